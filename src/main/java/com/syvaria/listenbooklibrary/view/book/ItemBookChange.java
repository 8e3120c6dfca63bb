/*
 * Draws a tab-like item with a text, an underline and an optional image, and switches between a
 * normal and a pressed look. initDataAndShow sets the text and starts in the normal look. active
 * and inActive then switch the look. Items marked isPaixu show the image and keep the normal text
 * colour even when active, so only the underline marks them.
 */
package com.syvaria.listenbooklibrary.view.book;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.listenbooklibrary.R;

public class ItemBookChange extends LinearLayout {
    private TextView textView;
    private ImageView line;
    private ImageView imgView;
    private int normalColor;
    private int pressColor;
    /**
     * Only the two-argument initDataAndShow sets this field, and only to true; passing false
     * leaves the earlier value in place.
     */
    private boolean isPaixu;
    public ItemBookChange(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate( R.layout.item_book_chage,this);
        textView=(TextView)findViewById(R.id.item_book_change_text_view);
        line=(ImageView)findViewById(R.id.item_book_change_line);
        imgView=(ImageView)findViewById(R.id.item_book_change_img_view);
        // Both colours are read once here and reused by each state change.
        normalColor=getResources().getColor(R.color.text_color);
        pressColor=getResources().getColor(R.color.themecolor);
    }

    public void initDataAndShow(String textString){
        // The image is hidden on every call, including a null text; the two-argument overload
        // shows it again afterwards.
        imgView.setVisibility(GONE);
        if(textString!=null){
            textView.setText(textString);
            normalState();
        }
    }

    public void initDataAndShow(String textString,boolean isPaixu){
        initDataAndShow(textString);
        if(isPaixu){
            this.isPaixu=isPaixu;
            imgView.setVisibility(VISIBLE);
        }
    }

    private void normalState(){
        textView.setTextColor(normalColor);
        // INVISIBLE rather than GONE keeps the underline's space, so the item does not change
        // height when it becomes active.
        line.setVisibility(INVISIBLE);
    }

    private void pressState(){
        // Sort-type items stay in the normal colour when active, and the visible underline alone
        // shows their selection.
        if(isPaixu){
            textView.setTextColor(normalColor);
        }else{
            textView.setTextColor(pressColor);
        }
        line.setVisibility(VISIBLE);
    }

    public void active(){
        pressState();
    }

    public void inActive(){
        normalState();
    }

    public boolean isPaixu() {
        return isPaixu;
    }
}
