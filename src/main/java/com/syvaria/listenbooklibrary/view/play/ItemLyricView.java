/*
 * Shows one line of text inflated from item_lyric_view. The text constructor inflates the layout
 * and fills the TextView at once, and the view offers no way to change the text later.
 */
package com.syvaria.listenbooklibrary.view.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.listenbooklibrary.R;

public class ItemLyricView extends LinearLayout {

    private String textString;
    private TextView textView;

    public ItemLyricView(Context context, String text) {
        super(context);
        this.textString = text;
        init();
        setDataToView();
    }

    /**
     * Only calls the superclass, so no layout is inflated and textView stays null.
     */
    public ItemLyricView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_lyric_view, this);
        textView = (TextView) findViewById(R.id.item_lyric_view_text_view);
    }

    private void setDataToView() {
        textView.setText(textString);
    }
}
