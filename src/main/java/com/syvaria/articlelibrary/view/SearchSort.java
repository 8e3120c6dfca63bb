/*
 * Sort bar that inflates its layout and looks up four text views for the sort options. It attaches
 * no listeners and exposes none of these fields, so tapping them does nothing here.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;

public class SearchSort extends LinearLayout {
    private TextView sortZhiNeng;
    private TextView sortReadNumber;
    private TextView sortCollect;
    private TextView sortTime;

    public SearchSort(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.search_list_sort,this);
        sortZhiNeng = (TextView) findViewById(R.id.sort_zhineng);
        sortReadNumber = (TextView) findViewById(R.id.sort_read_number);
        sortCollect = (TextView) findViewById(R.id.sort_collect_number);
        sortTime = (TextView) findViewById(R.id.sort_time);
    }
}
