/*
 * A single article label view built only in code: it inflates its own layout and shows the given
 * string in its text view.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;

/**
 * 自定义的文章标签
 */
public class EssayItemLable extends LinearLayout {
    private TextView label;
    public EssayItemLable(Context context, String labelString) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_lable_essay,this);
        label = (TextView) findViewById(R.id.item_lable_text);
        label.setText(labelString);
    }
}
