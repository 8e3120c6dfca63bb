/*
 * Shows a single title line for the related-recommendation section; the title is set in the
 * constructor and can be replaced later through initItem.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;

/**
 * 相关推荐模块的item
 */

public class ItemEssayDetailRelativeRecommend extends LinearLayout {
    public ItemEssayDetailRelativeRecommend(Context context, String title) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_esssay_relative_recommend, this);
        item = (TextView) findViewById(R.id.item_essay_relative_recommend_title);
        item.setText(title);
    }
    /**
     * This is looked up once in the constructor; initItem only changes its text.
     */
    private TextView item ;
    public void initItem(String title){
        item.setText(title);
    }
}
