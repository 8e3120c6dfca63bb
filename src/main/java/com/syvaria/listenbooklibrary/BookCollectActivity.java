/*
 * Lists the user's collected books. setDatToView loads them through DataNetHelper.collectList and
 * hands the same list to the list view and the search view; the sort pop window leads to
 * SortEvents that reorder the list here, and the batch area opens CollectManagerActivity with the
 * current list. When the manager returns RESULT_OK, the edited list comes back in onActivityResult
 * and replaces books in both views. The books field is the single list shared by sorting,
 * searching and batch management.
 */
package com.syvaria.listenbooklibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.event.user.SortEvent;
import com.syvaria.listenbooklibrary.util.DataNetHelper;
import com.syvaria.listenbooklibrary.view.collect.CollectListView;
import com.syvaria.listenbooklibrary.view.collect.CollectPopWindow;
import com.syvaria.listenbooklibrary.view.common.CollectSearchView;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;

import privanor.Interface.BaseActivity;

/**
 * {@link com.syvaria.listenbooklibrary.bean.Book}的收藏之列表。
 */

public class BookCollectActivity extends BaseActivity {

    /**
     * Empty until the collect list arrives, so opening batch management before that passes an
     * empty list.
     */
    private ArrayList<Book> books = new ArrayList<>();

    private TextView topTitle;
    private ImageView topLeftBtn;
    private ImageView topRightBtn;
    private CollectSearchView searchView;
    private CollectListView bookListView;
    private AutoLinearLayout piliangLinear;

    public static void actionStart(Context context){
           Intent intent = new Intent(context,BookCollectActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_collect);
        initData();
        initView();
        setDatToView();
        initListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the search view's keyboard whenever the screen leaves the foreground.
        searchView.hideKeyBord();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        topTitle = ((TextView) findViewById(R.id.top_title_text));
        topLeftBtn = ((ImageView) findViewById(R.id.top_right_btn_left));
        topRightBtn = ((ImageView) findViewById(R.id.top_right_btn_right));
        bookListView = ((CollectListView) findViewById(R.id.activity_book_collect_list_view));
        searchView = ((CollectSearchView) findViewById(R.id.activity_book_collect_search_view));
        piliangLinear = ((AutoLinearLayout) findViewById(R.id.piliangguanli_container_linear));
    }

    private void setDatToView() {
        loadingDialog.show();
        topTitle.setText("我的收藏");
        // The left button opens search and the right one opens sorting, as wired in initListener.
        topLeftBtn.setImageDrawable(getResources().getDrawable(R.drawable.sousuo_white));
        topRightBtn.setImageDrawable(getResources().getDrawable(R.drawable.paixu_white));

        DataNetHelper.collectList(new DataNetHelper.BooksLisener() {
            @Override
            public void onSuccess(final ArrayList<Book> books) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Replaces the field with the received list, and gives that same list to
                        // both views, so later sorts and the batch manager all see it.
                        BookCollectActivity.this.books = books;
                        bookListView.init(books);
                        searchView.initListData(books);
                        loadingDialog.miss();
                    }
                });
            }
        });

    }

    @Override
    protected void initListener() {
        topRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CollectPopWindow popWindow = new CollectPopWindow(BookCollectActivity.this);
                popWindow.showPopupWindow(topRightBtn);
            }
        });
        topLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.show();
            }
        });
        piliangLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen offers three batch actions; their order here is the order of the
                // buttons CollectManagerActivity builds.
                CollectManagerActivity.BatchFunction[] batchFunctions = {CollectManagerActivity.BatchFunction.DELETE_UNCOLLECT, CollectManagerActivity.BatchFunction.DOWNLOAD, CollectManagerActivity.BatchFunction.ADDLIST};
                CollectManagerActivity.actionStart(BookCollectActivity.this, books, batchFunctions);
            }
        });
    }
    @Subscribe
    public void onSort(SortEvent event){
        // Only sort events that name this activity are handled, so sort events from other screens
        // are ignored.
        if(event.getActivity()==this){
            if(event.getSortType()== SortEvent.SortType.BOOK_COLLECT_TIME)
                Collections.sort(books, new Comparator<Book>() {
                    @Override
                    public int compare(Book lhs, Book rhs) {
                        // Larger collect time comes first, so the newest favourites are at the
                        // top. For example, times 200 and 100 compare 100 with 200, which puts
                        // the 200 item first.
                        return Long.compare(rhs.getCollecttime(), lhs.getCollecttime());
                    }
                });
            // Sort types other than the two handled here leave the order as it was, but the list
            // view is still refreshed.
            if(event.getSortType() == SortEvent.SortType.BOOK_NAME){
                // A Collator for the Chinese locale compares names by that locale's rules instead
                // of raw character codes.
                final Collator cmp = Collator.getInstance(Locale.CHINESE);
                Collections.sort(books, new Comparator<Book>() {
                    @Override
                    public int compare(Book lhs, Book rhs) {
                        return cmp.compare(lhs.getName(),rhs.getName());
                    }
                });
            }
            bookListView.refresh(books);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled; with it, the manager always puts the edited list in the
        // "books" extra, so data is present.
        switch (resultCode){
            case RESULT_OK:
                books = ((ArrayList<Book>) data.getSerializableExtra("books"));
                bookListView.refresh(books);
                searchView.initListData(books);
                break;
        }
    }

}
