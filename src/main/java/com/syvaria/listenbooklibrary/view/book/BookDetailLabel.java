package com.syvaria.listenbooklibrary.view.book;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 书籍详情中的标签行，每个标签一个 {@link ItemDetilLabel}
 */
public class BookDetailLabel extends LinearLayout {

    public BookDetailLabel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Replaces the labels shown. Null or empty labels (a book may lack category, topic or country)
     * are skipped.
     */
    public void initDataAndShow(String[] labels) {
        removeAllViews();
        if (labels == null) {
            return;
        }
        for (String label : labels) {
            if (label != null && label.trim().length() > 0) {
                addView(new ItemDetilLabel(getContext(), label));
            }
        }
    }
}
