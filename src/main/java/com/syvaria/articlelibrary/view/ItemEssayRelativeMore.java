/*
 * Shows the trailing "more" cell of a related-article label grid; it only inflates its layout and
 * takes whatever AttributeSet it is given, which its caller passes as null.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.syvaria.articlelibrary.R;

/**
 * 相关文章的item的最后一个更多
 */

public class ItemEssayRelativeMore extends LinearLayout{
    public ItemEssayRelativeMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.item_essay_relative_more, this);
    }
}
