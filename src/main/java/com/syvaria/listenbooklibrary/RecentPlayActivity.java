/*
 * Lists recently played books from the play record cache and lets the user search them or open
 * batch management. The same list feeds both the list view and the search view, the top right
 * button opens the search, and the batch container starts the manager screen with four batch
 * operations. When the manager returns RESULT_OK, its returned list replaces the current one and
 * both views are refreshed from it.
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
import com.syvaria.listenbooklibrary.util.PlayRecordCache;
import com.syvaria.listenbooklibrary.view.common.CollectSearchView;
import com.syvaria.listenbooklibrary.view.recent.RecentListView;

import java.util.ArrayList;

import privanor.Interface.BaseActivity;

/**
 * 最近播放
 */

public class RecentPlayActivity extends BaseActivity {
    private RecentListView bookListView;
    private CollectSearchView searchView;
    private TextView topTitle;
    private ImageView topRightBtn;
    private ArrayList<Book> books = new ArrayList<>();
    /**
     * Container tapped to open batch management for the books shown.
     */
    private AutoLinearLayout piliangLinear;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_play);
        initData();
        initView();
        setDatToView();
        initListener();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the search keyboard whenever the screen is paused.
        searchView.hideKeyBord();
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, RecentPlayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        books = PlayRecordCache.recordBooks();//最近播放
    }

    @Override
    protected void initView() {
        topTitle = (TextView) findViewById(R.id.top_title_text);
        topRightBtn = (ImageView) findViewById(R.id.top_right_btn);
        bookListView = (RecentListView) findViewById(R.id.activity_recent_play_list_view);
        searchView = (CollectSearchView) findViewById(R.id.activity_recent_play_search_view);
        piliangLinear = (AutoLinearLayout) findViewById(R.id.piliangguanli_container_linear);
    }

    private void setDatToView() {
        topTitle.setText("最近播放");
        topRightBtn.setImageDrawable(getResources().getDrawable(R.drawable.sousuo_white));
        bookListView.init(books);
        // The search view gets the same list, so a search covers exactly the books listed.
        searchView.initListData(books);
    }

    @Override
    protected void initListener() {
        topRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchView.show();
            }
        });
        piliangLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Batch operations offered for recent items: delete from recent, download, collect
                // and add to list.
                CollectManagerActivity.BatchFunction[] batchs={CollectManagerActivity.BatchFunction.DELETE_RECENT,
                        CollectManagerActivity.BatchFunction.DOWNLOAD, CollectManagerActivity.BatchFunction.COLLECT,
                        CollectManagerActivity.BatchFunction.ADDLIST};
                CollectManagerActivity.actionStart(RecentPlayActivity.this, books,batchs);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On RESULT_OK the returned books replace the current list, and both the list view and the
        // search data are reloaded so they stay in step.
        switch (resultCode) {
            case RESULT_OK:
                books = (ArrayList<Book>) data.getSerializableExtra("books");
                bookListView.refresh(books);
                searchView.initListData(books);
                break;
        }
    }
}
