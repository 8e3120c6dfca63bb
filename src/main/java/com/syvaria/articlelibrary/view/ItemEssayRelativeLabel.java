/*
 * Inflates a single label chip and shows the given text in it; the class has no method to change
 * that text after construction.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;

/**
 * 相关文章item页面中的label的Item
 */

public class ItemEssayRelativeLabel extends LinearLayout{
    public ItemEssayRelativeLabel(Context context, String label) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_essay_relative_label, this);
        textView = (TextView) findViewById(R.id.item_essay_relative_label_text);
        textView.setText(label);
    }
    
    private TextView textView;

}
