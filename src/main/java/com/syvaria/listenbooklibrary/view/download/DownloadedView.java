/*
 * A frame that lists downloaded books or, when there are none, shows a hint instead. It inflates
 * its layout and wires the click listener in the constructor; callers then pass the data through
 * setDataToView. Tapping a row opens that book's page.
 */
package com.syvaria.listenbooklibrary.view.download;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.listenbooklibrary.BookActivity;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.adapter.BookAdapter;
import com.syvaria.listenbooklibrary.bean.Book;

import java.util.ArrayList;

public class DownloadedView extends AutoFrameLayout {

    private AutoLinearLayout hintLinear;
    private ListView listView;
    private BookAdapter adapter;
    /**
     * Holds the last non-empty list shown; the click listener reads from it by position.
     */
    private ArrayList<Book> books = new ArrayList<>();

    public DownloadedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initListener();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.downloaded_view, this);
        hintLinear = (AutoLinearLayout) findViewById(R.id.no_download_hint);
        listView = (ListView) findViewById(R.id.downloaded_view_listview);
    }

    public void setDataToView(ArrayList<Book> books) {
        // A null or empty list only swaps in the hint and leaves books and the old adapter as they
        // were.
        if (books == null || books.size() == 0) {
            hintLinear.setVisibility(VISIBLE);
            listView.setVisibility(GONE);
        } else {
            this.books = books;
            hintLinear.setVisibility(GONE);
            listView.setVisibility(VISIBLE);
            // A new adapter is built on every non-empty call instead of refreshing the old one.
            adapter = new BookAdapter(getContext(), books);
            listView.setAdapter(adapter);
        }
    }

    private void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has no header or footer, so the tapped position is the index into
                // books.
                BookActivity.actionStart(getContext(), books.get(position));
            }
        });
    }
}
