/*
 * Shows a student's reading history for one book. setDataToView drops records whose start and end
 * pages are both zero, and shows the hint if nothing remains. Otherwise it sorts the records with
 * TaskSort, shows the first and last days, rebuilds one ItemHistoryView per record and writes the
 * day-count summary. isComplete and bookPageNum are stored first because showTvDayNum reads them.
 */
package com.syvaria.tasklibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.tasklibrary.R;
import com.syvaria.tasklibrary.util.TaskSort;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import privanor.Bean.party.ReadbookRecord;

public class ReadHistoryView extends AutoLinearLayout {
    private TextView tvHint;
    private AutoLinearLayout llTextContainer;
    private TextView tvDayNum;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private AutoLinearLayout llViewContainer;

    private boolean isComplete;
    private int bookPageNum;

    public ReadHistoryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.read_history_view, this);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        llTextContainer = (AutoLinearLayout) findViewById(R.id.ll_text_container);
        tvDayNum = (TextView) findViewById(R.id.tv_day_num);
        tvStartTime = (TextView) findViewById(R.id.tv_start_time);
        tvEndTime = (TextView) findViewById(R.id.tv_end_time);
        llViewContainer = (AutoLinearLayout) findViewById(R.id.ll_view_container);
    }

    public void setDataToView(boolean isComplete, int bookPageNum, ArrayList<ReadbookRecord> readBookRecords) {
        this.isComplete = isComplete;
        this.bookPageNum = bookPageNum;
        if (readBookRecords == null) {
            tvHint.setVisibility(VISIBLE);
            llTextContainer.setVisibility(GONE);
        } else {
            Iterator<ReadbookRecord> it = readBookRecords.iterator();
            while (it.hasNext()) {
                ReadbookRecord next = it.next();
                // A record with start 0 and end 0 carries no pages and is removed in place through
                // the iterator, so the caller's list changes too. Removing it through the list
                // during a for-each loop would throw ConcurrentModificationException.
                if (next.getStart() == 0 && next.getEnd() == 0)
                    it.remove();
            }
            if (readBookRecords==null||readBookRecords.size() <= 0) {
                tvHint.setVisibility(VISIBLE);
                llTextContainer.setVisibility(GONE);
                return;
            }
            TaskSort.sortReadBookRecord(readBookRecords);
            tvHint.setVisibility(GONE);
            llTextContainer.setVisibility(VISIBLE);
            // The start date is taken from the last element and the end date from the first, so
            // this expects sortReadBookRecord to put the newest record first.
            ReadbookRecord startR = readBookRecords.get(readBookRecords.size() - 1);
            ReadbookRecord endR = readBookRecords.get(0);
            tvStartTime.setText(startR.getDay());
            tvEndTime.setText(endR.getDay());

            // Clearing the old rows keeps repeated calls from appending a second copy of the
            // history.
            if (llViewContainer.getChildCount() > 0) {
                llViewContainer.removeAllViews();
            }
            for (ReadbookRecord record : readBookRecords) {
                ItemHistoryView itemHistoryView = new ItemHistoryView(getContext(), null);
                itemHistoryView.setDataAndShow(record);
                llViewContainer.addView(itemHistoryView);
            }
            showTvDayNum(readBookRecords);
        }
    }

    /**
     * Counts distinct day strings and skips null records: records on days A, A and B give 2.
     */
    private int getReadDayNum(ArrayList<ReadbookRecord> readBookRecords) {
        if (readBookRecords == null)
            return 0;
        HashSet<String> days = new HashSet<>();
        for (ReadbookRecord r : readBookRecords) {
            if (r == null)
                continue;
            String day = r.getDay();
            days.add(day);
        }
        return days.size();
    }

    private void showTvDayNum(ArrayList<ReadbookRecord> readBookRecords) {
        int readDayNum = getReadDayNum(readBookRecords);
        // When complete, 120 pages over 5 distinct days reads "共120页   您用了5天完成阅读"; otherwise only
        // the day count is shown.
        if (isComplete) {
            tvDayNum.setText("共" + bookPageNum + "页   您用了" + readDayNum + "天完成阅读");
        } else {
            tvDayNum.setText("您已经阅读了" + readDayNum + "天");
        }
    }
}
