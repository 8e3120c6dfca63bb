/*
 * Shows one entry in the related-articles area: the article title, then a grid of up to five
 * labels and a trailing "more" item. The labels field is parsed as a JSON array of strings, and a
 * null field is treated as an empty array. If the article is null, nothing is filled in.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Article;

import org.json.JSONArray;
import org.json.JSONException;

import privanor.Util.view.LogUtil;

/**
 * 相关文章中的item
 */

public class ItemEssayRelativeListView extends LinearLayout {

    TextView textView;
    GridLayout gridLayout;

    private Article essayRelative;
    /**
     * This is the most labels placed in the grid, not counting the "more" item.
     */
    private static final int DEFAULT_SIZE = 5;

    public ItemEssayRelativeListView(Context context, Article essayRelative) {
        super(context);
        this.essayRelative = essayRelative;

        LayoutInflater.from(context).inflate(R.layout.item_relative_essay, this);
        initView();
        setDataToView();
    }

    private void initView() {
        textView = (TextView) findViewById(R.id.item_relative_essay_text);
        gridLayout = (GridLayout) findViewById(R.id.item_relative_essay_grid_layout);
    }

    private void setDataToView() {
        if (essayRelative != null) {
            textView.setText(essayRelative.getTitle());
            try {
                // Labels here are a JSON array string such as ["a","b"], not the comma-separated
                // form that ItemArticleList splits.
                JSONArray jsonArray = new JSONArray(essayRelative.getLabels() == null ? "[]" : essayRelative.getLabels());
                //需要先判断是否之前会有复用的item,如果有则需要先将里面的标签全部删除
                if (gridLayout.getChildCount() > 0) {
                    gridLayout.removeAllViews();
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    // With seven labels, indices 0 to 4 are added and the loop stops at 5, giving
                    // five labels plus the "more" item: six children in all.
                    if (i == DEFAULT_SIZE) {
                        break;
                    }
                    gridLayout.addView(new ItemEssayRelativeLabel(getContext(), jsonArray.getString(i)));
                }
            } catch (JSONException e) {
                LogUtil.log("ItemEssayRelativeListView异常！");
            }
            // This call sits outside the try block, so the "more" item still appears when the
            // labels fail to parse.
            gridLayout.addView(new ItemEssayRelativeMore(getContext(), null));
        }
    }
}
