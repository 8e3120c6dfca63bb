/*
 * Shows one image option: an indicator label, an image loaded from the option's jpg resource URL,
 * and a round icon that shows right or wrong. The constructor inflates the layout, loads all five
 * border drawables, binds the views, shows the option and then sets the unanswered state. none,
 * right and wrong set the image border and the icon together, and showMyState picks one of them
 * from the option's state. selectState and unSelectState change only the indicator's background,
 * and ifSelect is only stored.
 */
package msgapp.exerciselibrary.View.Option;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.example.msi.exerciselibrary.R;
import com.facebook.drawee.view.SimpleDraweeView;

import msgapp.exerciselibrary.Bean.Option;
import msgapp.exerciselibrary.Interface.IOptionView;
import msgapp.exerciselibrary.View.Other.EmoteIcon;

/**
 * 有图片的选项
 */

public class ImgOptionView extends IOptionView {
    /**
     * 图片选项的Indicator
     */
    private TextView indicator;
    /**
     * 图片选项的图片内容
     */
    private SimpleDraweeView content;
    /**
     * 选框上面的圆圈正确错误显示
     */
    private EmoteIcon emoteIcon;

    /**
     * The drawables are loaded once in the constructor, before initView. none is called at the end
     * of the constructor and needs both these drawables and the bound views.
     */
    private Drawable noneDrawable;
    private Drawable rightDrawable;
    private Drawable wrongDrawable;
    private Drawable blueBorder;
    private Drawable grayBorder;

    /**
     * The flag is not read inside this class. It is only set and returned.
     */
    private boolean ifSelect;

    public ImgOptionView(Context context, Option imgOption) {
        super(context, imgOption);
        LayoutInflater.from(getContext()).inflate(R.layout.answer_img_item, this);
        noneDrawable = getResources().getDrawable(R.drawable.noneimgborder);
        rightDrawable = getResources().getDrawable(R.drawable.rightimgborder);
        wrongDrawable = getResources().getDrawable(R.drawable.wrongimgborder);
        blueBorder = getResources().getDrawable(R.drawable.blue_small_circleborder);
        grayBorder = getResources().getDrawable(R.drawable.gray_small_circleborder);
        initView();
        showOption();
        none();
    }

    /**
     * 设置选项的状态为未作答
     */
    @Override
    public void none() {
        content.setBackground(noneDrawable);
        emoteIcon.none();
        // In the unanswered state the icon is reset and hidden. right and wrong make it visible
        // again before setting its look.
        emoteIcon.setVisibility(GONE);
    }

    /**
     * 设置选项为正确状态
     */
    @Override
    public void right() {
        content.setBackground(rightDrawable);
        emoteIcon.setVisibility(VISIBLE);
        emoteIcon.right();
    }

    /**
     * 设置选项为错误状态
     */
    @Override
    public void wrong() {
        content.setBackground(wrongDrawable);
        emoteIcon.setVisibility(VISIBLE);
        emoteIcon.wrong();
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
        content = (SimpleDraweeView) findViewById(R.id.option_img_content);
        indicator = (TextView) findViewById(R.id.option_img_indicator);
        emoteIcon = (EmoteIcon) findViewById(R.id.option_text_state);
    }

    /**
     * 展示选项内容
     */
    @Override
    public void showOption() {
        indicator.setText(option.getIndicator());
        // When getResUrl returns null, no image is set and only the indicator text shows.
        String url = option.getResUrl("jpg");
        if (url != null) {
            content.setImageURI(Uri.parse(url));
        }
    }

    public boolean isIfSelect() {
        return ifSelect;
    }

    public void setIfSelect(boolean ifSelect) {
        this.ifSelect = ifSelect;
    }

    public void selectState() {
        indicator.setBackground(grayBorder);

    }

    public void unSelectState() {
        indicator.setBackground(blueBorder);
    }

    @Override
    public void showMyState() {
        // A state of 0 shows wrong and 1 shows right. Any other value, such as 2, falls back to
        // none.
        if (option.getState().byteValue() == 0) {
            wrong();
        } else if (option.getState().byteValue() == 1) {
            right();
        } else {
            none();
        }

    }


}
