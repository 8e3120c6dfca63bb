/*
 * Compound layout with a book list and a hint text. setDataAndShow copies the records into its own
 * list. On first use it creates the adapter over that list; on later calls it only notifies the
 * adapter. It then shows the list when records exist and the hint when the list is empty.
 */
package com.syvaria.tasklibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.tasklibrary.R;
import com.syvaria.tasklibrary.adapter.BookStatisticsAdapter;

import java.util.ArrayList;

import privanor.Bean.party.ReadpartyRecord;

/**
 * 空的listview时的提示
 */

public class BookStatisticsListViewAndHint extends AutoLinearLayout {

    private ListView lvBook;
    private TextView tvHint;
    private BookStatisticsAdapter adapter;
    /**
     * The adapter is bound to this exact list instance, so later calls clear and refill it instead
     * of assigning a new list, which would leave the adapter showing the old data.
     */
    private ArrayList<ReadpartyRecord> readpartyRecords=new ArrayList<>();
    public BookStatisticsListViewAndHint(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.book_statistics_list_and_hint, this);
        lvBook = (ListView) findViewById(R.id.lv_book);
        tvHint = (TextView) findViewById(R.id.tv_hint);
    }

    public void setDataAndShow(ArrayList<ReadpartyRecord> readpartyRecords) {
        this.readpartyRecords.clear();
        this.readpartyRecords.addAll(readpartyRecords);
        // The adapter is created only once. Later calls depend on the adapter field set here to
        // push the refilled list to the ListView.
        if (lvBook.getAdapter() == null) {
            adapter = new BookStatisticsAdapter(getContext(), this.readpartyRecords);
            lvBook.setAdapter(adapter);
        }else {
            adapter.notifyDataSetChanged();
        }
        toggleShow();
    }

    private void toggleShow() {
        // An empty record list, for example after a call with no records, hides the list and shows
        // the hint instead.
        if (readpartyRecords == null || readpartyRecords.size() == 0) {
            lvBook.setVisibility(GONE);
            tvHint.setVisibility(VISIBLE);
        } else {
            lvBook.setVisibility(VISIBLE);
            tvHint.setVisibility(GONE);
        }
    }
}
