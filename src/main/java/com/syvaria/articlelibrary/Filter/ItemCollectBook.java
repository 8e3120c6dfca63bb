/*
 * Selectable text chip built in code from one string. The constructor inflates the shared chip
 * layout, loads the two backgrounds and two text colours, finds the views, starts unselected, sets
 * the text and attaches the click toggle. Selecting shows the check image and the selected style
 * and posts the chip itself on the default EventBus. Deselecting, by click or by dismissBorder,
 * restores the normal style and posts nothing.
 */
package com.syvaria.articlelibrary.Filter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;

import org.greenrobot.eventbus.EventBus;

public class ItemCollectBook extends LinearLayout {

    private TextView textView;
    private ImageView imageView;

    private boolean select;

    private String text;
    private Drawable normalBg;
    private Drawable selectBg;
    private int normalColor;
    private int themecolor;


    public ItemCollectBook(Context context, String text) {
        super(context);
        this.text=text;
        LayoutInflater.from(context).inflate(R.layout.item_collect_shaixuan,this);
        // initResource has to run before initView, because initView calls dismissBorder, which
        // applies normalBg and normalColor; in the reverse order those would still be null and
        // zero.
        initResource();
        initView();
        setDataToView();
        initListener();
    }

    private void initResource(){
        normalBg=getResources().getDrawable(R.drawable.simple_item_pop_grid_normal);
        selectBg=getResources().getDrawable(R.drawable.simple_item_pop_grid_select);
        normalColor=getResources().getColor(R.color.simple_item_pop_grid_text);
        themecolor=getResources().getColor(R.color.themecolor);
    }

    private void initView(){
        textView= (TextView) findViewById(R.id.item_collect_shaixuan_text);
        imageView= (ImageView) findViewById(R.id.item_collect_shaixuan_img);
        dismissBorder();
    }

    private void setDataToView(){
        textView.setText(text);
    }

    private void initListener(){
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(isSelect()) {
                    dismissBorder();
                }else{
                    showBorder();
                    // The event is posted after showBorder, so a subscriber reading isSelect sees
                    // true.
                    EventBus.getDefault().post(ItemCollectBook.this);
                }
            }
        });
    }

    private void showBorder(){
        setSelect(true);
        imageView.setVisibility(VISIBLE);
        textView.setBackground(selectBg);
        textView.setTextColor(themecolor);
    }

    /**
     * Public so code outside the chip can reset it without a click; it posts no event.
     */
    public void dismissBorder(){
        setSelect(false);
        imageView.setVisibility(GONE);
        textView.setBackground(normalBg);
        textView.setTextColor(normalColor);
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public String getText() {
        return text;
    }
}
