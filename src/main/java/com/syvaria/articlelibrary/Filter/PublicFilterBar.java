/*
 * Filter bar with three drop-down buttons. Each button gets a title, the shared up and down
 * chevrons, this bar as owner and one string key, and is then registered with the FilterBar base.
 */
package com.syvaria.articlelibrary.Filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.syvaria.articlelibrary.R;

public class PublicFilterBar extends FilterBar {

    private FilterBtn book, topic, grade;

    public PublicFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.public_filter_bar, this);
        initView();
    }

    private void initView() {
        book = (FilterBtn) findViewById(R.id.public_filter_book);
        topic = (FilterBtn) findViewById(R.id.public_filter_topic);
        grade = (FilterBtn) findViewById(R.id.public_filter_grade);

        book.init("教材版本", R.drawable.simple_drop_chevron_up, R.drawable.simple_drop_chevron_down, this, "public_book");
        // The topic button uses the same "issue_ticai" key as KudouFilterBar, while the book and
        // grade buttons use keys of their own.
        topic.init("体裁", R.drawable.simple_drop_chevron_up, R.drawable.simple_drop_chevron_down, this, "issue_ticai");
        grade.init("年级", R.drawable.simple_drop_chevron_up, R.drawable.simple_drop_chevron_down, this, "public_grade");

        // Buttons are registered with the base in the same order they were set up.
        addBtn(book);
        addBtn(topic);
        addBtn(grade);
    }
}
