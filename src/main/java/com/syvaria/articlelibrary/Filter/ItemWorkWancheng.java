/*
 * A selectable text tile that switches between a normal and a highlighted look each time it is
 * clicked. The constructor stores the text and state byte, loads both backgrounds and colors,
 * finds the child views, starts the tile unselected, fills in the text and then attaches the click
 * handler. initResource must run before initView because dismissBorder uses the loaded drawables
 * and colors. Selecting posts the tile itself on the default EventBus so a subscriber can read its
 * text and state; deselecting posts nothing.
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

public class ItemWorkWancheng extends LinearLayout {

    private TextView textView;
    private ImageView imageView;
    private String text;
    /**
     * Byte supplied by the caller and only returned through getState; nothing in this class reads
     * it.
     */
    private byte state;
    /**
     * Tracks the current look: true after showBorder, false after dismissBorder.
     */
    private boolean select;

    private int themecolor,normalColor;
    private Drawable selectBg,normalBg;

    public ItemWorkWancheng(Context context, String text, byte state) {
        super(context);
        this.text = text;
        this.state = state;

        LayoutInflater.from(context).inflate(R.layout.item_collect_shaixuan,this);
        initResource();
        initView();
        setDataToView();
        initListener();
    }

    private void initResource() {
        normalBg = getResources().getDrawable(R.drawable.simple_item_pop_grid_normal);
        selectBg = getResources().getDrawable(R.drawable.simple_item_pop_grid_select);

        normalColor = getResources().getColor(R.color.simple_item_pop_grid_text);
        themecolor = getResources().getColor(R.color.themecolor);
    }

    private void initView() {
        textView = (TextView) findViewById(R.id.item_collect_shaixuan_text);
        imageView = (ImageView) findViewById(R.id.item_collect_shaixuan_img);

        // Every tile starts unselected, with its image hidden.
        dismissBorder();
    }

    private void setDataToView() {
        textView.setText(text);
    }

    private void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A selected tile goes back to normal without posting anything, while an
                // unselected one highlights and then announces itself.
                if (isSelect()){
                            dismissBorder();
                }else{
                        showBorder();
                        EventBus.getDefault().post(ItemWorkWancheng.this);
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
     * Public so outside code can clear the highlight; it posts no event.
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

    /**
     * Only changes the flag and not the look, so calling it alone leaves the flag and the
     * appearance out of step.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }


    public String getText() {
        return text;
    }

    public byte getState() {
        return state;
    }

}
