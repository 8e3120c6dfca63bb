/*
 * One option row built from the answer_text_item layout, with an indicator, a content text, a
 * divider and an icon slot. It has three looks: the default none, right and wrong. The constructor
 * inflates the layout, finds the child views, fills in the option's text and applies the default
 * look, and that order matters because each later step uses fields set by initView. showMyState
 * picks one of the three looks from the option's state. A separate ifSelect flag, set by the list
 * views, only changes the indicator colour through selectState and unSelectState.
 */
package msgapp.exerciselibrary.View.Option;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.example.msi.exerciselibrary.R;
import com.zhy.autolayout.AutoLinearLayout;

import msgapp.exerciselibrary.Bean.Option;
import msgapp.exerciselibrary.Interface.IOptionView;

import privanor.customview.IconText;

public class TextOptionView extends IOptionView {
    private TextView indicatorText;
    private IconText emo;
    private TextView contentText;
    private AutoLinearLayout optionLayout;
    private View dividerView;
    /**
     * Kept so none() can restore a fresh copy of the divider's starting background after right()
     * or wrong() replaced it with a plain colour.
     */
    private Drawable.ConstantState dividerDefaultState;
    private Option option;
    private boolean ifSelect;

    public TextOptionView(Context context, Option option) {
        super(context, option);
        LayoutInflater.from(context).inflate(R.layout.answer_text_item, this);
        this.option = option;
        initView();
        showOption();
        // Starts in the default look so the icon is hidden and the indicator shows.
        none();
    }

    @Override
    public void initView() {
        optionLayout = (AutoLinearLayout) findViewById(R.id.text_option_layout);
        indicatorText = (TextView) findViewById(R.id.option_text_indicator);
        contentText = (TextView) findViewById(R.id.option_text_content);
        dividerView = findViewById(R.id.divider_view);
        Drawable dividerBackground = dividerView.getBackground();
        // A null background stays null, and none() then clears the divider background instead of
        // copying it.
        dividerDefaultState = dividerBackground == null ? null : dividerBackground.getConstantState();
        emo = (IconText) findViewById(R.id.emo);
    }

    public int getLineCount(){
        return contentText.getLineCount();
    }

    public void setMinLine(int minLine){
        // setLines fixes the content to exactly minLine lines, which is how equalHeight makes the
        // rows the same height.
        contentText.setLines(minLine);
    }

    @Override
    public void none() {
        optionLayout.setBackground(this.getResources().getDrawable(R.drawable.option_item_border));
        indicatorText.setTextColor(this.getResources().getColor(R.color.default_blue));
        // newDrawable gives each reset its own drawable rather than sharing the saved one.
        dividerView.setBackground(dividerDefaultState == null ? null : dividerDefaultState.newDrawable());
        emo.setVisibility(GONE);
        indicatorText.setVisibility(VISIBLE);
    }

    @Override
    public void right() {
        optionLayout.setBackground(this.getResources().getDrawable(R.drawable.option_item_boder_right));
        indicatorText.setTextColor(this.getResources().getColor(R.color.option_green));
        dividerView.setBackgroundColor(this.getResources().getColor(R.color.option_green));
        emo.setVisibility(VISIBLE);
        emo.setText(this.getResources().getString(R.string.fa_check));
        emo.setTextColor(this.getResources().getColor(R.color.option_green));
       // The icon takes the indicator's place: right and wrong hide the indicator, and none shows
       // it again.
       indicatorText.setVisibility(GONE);
    }

    @Override
    public void wrong() {
        optionLayout.setBackground(this.getResources().getDrawable(R.drawable.option_item_border_wrong));
        indicatorText.setTextColor(this.getResources().getColor(R.color.themecolor));
        dividerView.setBackgroundColor(this.getResources().getColor(R.color.themecolor));
        emo.setVisibility(VISIBLE);
        emo.setText(this.getResources().getString(R.string.fa_times));
        emo.setTextColor(this.getResources().getColor(R.color.themecolor));
        indicatorText.setVisibility(GONE);
    }

    @Override
    public void showOption() {
        indicatorText.setText(option.getIndicator());
        contentText.setText(option.getContent());
    }

    @Override
    public void showMyState() {
        // State 0 gives wrong, 1 gives right, and any other value gives the default look.
        if (option.getState() == 0) {
            wrong();
        } else if ((option.getState().byteValue() == 1)) {
            right();
        } else{
            none();
        }

    }

    public TextView getIndicatorText() {
        return indicatorText;
    }

    @Override
    public Option getOption() {
        return option;
    }

    public boolean isIfSelect() {
        return ifSelect;
    }

    public void setIfSelect(boolean ifSelect) {
        this.ifSelect = ifSelect;
    }

    public void selectState(){
        // Changes only the indicator colour; the ifSelect flag is separate, and callers set both.
        indicatorText.setTextColor(getResources().getColor(R.color.grace_gray));
    }

    public void unSelectState(){
        indicatorText.setTextColor(getResources().getColor(R.color.default_blue));
    }
}
