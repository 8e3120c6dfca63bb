/*
 * One reading-history row: it shows a record's start and end page and a line with the relative
 * time and the number of pages read.
 */
package com.syvaria.tasklibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.tasklibrary.R;

import privanor.Bean.party.ReadbookRecord;
import privanor.Util.data.DateFormat;

public class ItemHistoryView extends AutoLinearLayout {
    private TextView tvTime;
    private TextView tvStartNum;
    private TextView tvEndNum;

    public ItemHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext())
                .inflate(R.layout.item_history_view, this);
        tvStartNum = (TextView) findViewById(R.id.tv_start_num);
        tvEndNum = (TextView) findViewById(R.id.tv_end_num);
        tvTime = (TextView) findViewById(R.id.tv_time);
    }

    public void setDataAndShow(ReadbookRecord r) {
        tvStartNum.setText(String.valueOf(r.getStart()));
        tvEndNum.setText(String.valueOf(r.getEnd()));
        // The relative time text comes first in the line, and "阅读了N页" is appended after it.
        String timeFromNow = DateFormat.getTimeFromNow(r.getCreatetime());
        // Pages are counted inclusively: start 10 and end 12 give 12 - 10 + 1 = 3 pages.
        int readNum = Integer.valueOf(r.getEnd()) - Integer.valueOf(r.getStart()) + 1;
        tvTime.setText(timeFromNow + "阅读了" + readNum + "页");
    }
}
