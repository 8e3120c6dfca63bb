/*
 * Supplies its own layout to the TextChevron base class by inflating it and filling the inherited
 * view fields from it. The fields are assigned before the inherited initListener is called.
 * initData, which BookDetailIntro calls, comes from the base class.
 */
package com.syvaria.listenbooklibrary.view.book;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.listenbooklibrary.R;

import privanor.customview.IconText;
import privanor.customview.TextChevron;

public class BookIntroTextChevron extends TextChevron{

    public BookIntroTextChevron(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.book_intro_text_chevron,this);
        chevronTextView= (TextView) findViewById(R.id.chevron_textview);
        showMore= (RelativeLayout) findViewById(R.id.show_more);
        chevronDown= (IconText) findViewById(R.id.chevron_down);
        chevronUp= (IconText) findViewById(R.id.chevron_up);
        chevronRootLinear= (AutoLinearLayout) findViewById(R.id.chevron_up_down_root_linear);

        initListener();
    }


}
