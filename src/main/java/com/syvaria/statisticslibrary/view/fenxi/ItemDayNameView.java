/*
 * Single tappable day label used by DaysContainerView. The constructor resolves the colors,
 * inflates the label and installs a click handler on the whole item, which passes the tap, with
 * this item as argument, to the OnDayClickListener if one is set. active and unactive switch
 * between a blue background with white text and a white background with black text. The item keeps
 * no selected flag of its own, so the container decides which item is highlighted.
 */
package com.syvaria.statisticslibrary.view.fenxi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.statisticslibrary.R;

public class ItemDayNameView extends AutoLinearLayout{
    private int bluecolor;
    private int whitecolor;
    private int textblack;
    private TextView textView;
    private OnDayClickListener onDayClickListener;
    public ItemDayNameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColor();
        initView();
        initListener();
    }
    private void initColor(){
        bluecolor=getResources().getColor(R.color.default_blue);
        whitecolor=getResources().getColor(R.color.white);
        textblack=getResources().getColor(R.color.text_black);
    }
    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_dayname,this);
        textView=(TextView)findViewById(R.id.item_dayname_daynametext);
    }
    public void setDataVoView(String text){
        textView.setText(text);
    }
    public void active(){
        textView.setBackgroundColor(bluecolor);
        textView.setTextColor(whitecolor);
    }
    public void unactive(){
        textView.setBackgroundColor(whitecolor);
        textView.setTextColor(textblack);
    }
    private void initListener(){
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that arrive before a listener is set are ignored instead of failing.
                if (onDayClickListener!=null){
                    onDayClickListener.onDayClick(ItemDayNameView.this);
                }
            }
        });
    }
    public void setOnDayClickListener(OnDayClickListener onDayClickListener){
        this.onDayClickListener=onDayClickListener;
    }
    public interface OnDayClickListener{
        void onDayClick(ItemDayNameView dayNameView);
    }
}
