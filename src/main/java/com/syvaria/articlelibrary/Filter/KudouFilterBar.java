/*
 * Filter bar with two drop-down buttons, inflated from its own layout and registered with the
 * FilterBar base through addBtn.
 */
package com.syvaria.articlelibrary.Filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.syvaria.articlelibrary.R;

public class KudouFilterBar extends FilterBar {

    private FilterBtn topic, grade;

    public KudouFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.kudo_filter_bar, this);
        initView();
    }

    private void initView() {
        topic = (FilterBtn) findViewById(R.id.kudo_filter_topic);
        grade = (FilterBtn) findViewById(R.id.kudo_filter_grade);

        // Each button gets a title, the up and down chevron icons, this bar as owner and one or
        // more string keys; the grade button takes two keys.
        topic.init("体裁",R.drawable.simple_drop_chevron_up, R.drawable.simple_drop_chevron_down,this,"issue_ticai");
        grade.init("年级" ,R.drawable.simple_drop_chevron_up, R.drawable.simple_drop_chevron_down,this,"kudou_grade","kudou_zhuanxiang");
        addBtn(topic);
        addBtn(grade);
    }

    }
