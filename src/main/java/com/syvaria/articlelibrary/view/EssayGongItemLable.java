/*
 * Builds one shared-label chip in code showing the given string; EssayListLabelContainer fills
 * itself with these.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;

/**
 * 公共标签，用于文章公共标签
 */
public class EssayGongItemLable extends LinearLayout {
    private TextView label;
    public EssayGongItemLable(Context context, String labelString) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_gong_label_essay,this);
        label = (TextView) findViewById(R.id.item_lable_text);
        label.setText(labelString);
    }
}
