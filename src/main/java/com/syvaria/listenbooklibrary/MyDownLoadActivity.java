/*
 * Shows the user's downloads on two swipeable tabs, one for finished books and one for audio still
 * downloading. A hidden search view sits over the finished list, and a batch button acts according
 * to the current tab. Views and listeners are set up once in onCreate, while onStart reloads both
 * lists from the DownloadCache singleton and pushes them into the tab views and the search view
 * each time the screen becomes visible. Leaving the screen calls cacheDownloadingAudios on the
 * downloading tab, and a RESULT_OK result from another screen replaces the finished list.
 */
package com.syvaria.listenbooklibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.listenbooklibrary.bean.Audio;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.util.DownloadCache;
import com.syvaria.listenbooklibrary.view.common.CollectSearchView;
import com.syvaria.listenbooklibrary.view.download.DownloadedView;
import com.syvaria.listenbooklibrary.view.download.DownloadingView;

import java.util.ArrayList;

import privanor.Util.ResourceUtil;
import privanor.Util.view.ViewPagerUtil;

/**
 * 我的下载
 */
public class MyDownLoadActivity extends BookSuperActivity {

    private DownloadCache downloadCache;

    private ArrayList<Book> books = new ArrayList<>();
    private ArrayList<Audio> audios = new ArrayList<>();

    private TextView topTitle;
    private ImageView topRight;
    private AutoLinearLayout piliangLinear;
    private TextView piliangText;
    /**
     * Page 0 holds downloadedView and page 1 holds downloadingView, in the order passed to
     * initDataAndShow; the click and page listeners rely on that order.
     */
    private ViewPagerUtil tabPager;
    private CollectSearchView searchView;

    private DownloadedView downloadedView;
    private DownloadingView downloadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_down_load);
        initView();
        initListener();
        setDataToView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloading here rather than in onCreate means the lists are refreshed every time the user
        // returns from another screen.
        initData();
        setDataToDownloadView();
        setDataToSearchView();
    }

    @Override
    protected void onPause() {
        super.onPause();
        searchView.hideKeyBord();
    }

    @Override
    protected void onStop() {
        super.onStop();
        downloadingView.cacheDownloadingAudios();
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyDownLoadActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        topTitle = (TextView) findViewById(R.id.top_title_text);
        topRight = (ImageView) findViewById(R.id.top_right_btn);
        piliangLinear = (AutoLinearLayout) findViewById(R.id.piliangguanli_container_linear);
        piliangText = (TextView) findViewById(R.id.piliangguanli_container_textview);
        tabPager = (ViewPagerUtil) findViewById(R.id.activity_my_down_load_viewpagerutil);
        searchView = (CollectSearchView) findViewById(R.id.activity_my_down_load_collectsearchview);
        // Stays hidden until the top-right search icon is tapped.
        searchView.setVisibility(View.GONE);

        initTabPager();
    }

    private void initTabPager() {
        downloadedView = new DownloadedView(this, null);
        downloadingView = new DownloadingView(this, null);
        tabPager.initDataAndShow("已下载","下载中", downloadedView, downloadingView);
    }

    private void setDataToView() {
        topTitle.setText("我的下载");
        topRight.setImageResource(R.drawable.search_white);
    }

    @Override
    protected void initData() {
        downloadCache = DownloadCache.getInstance();
        if (books != null) {
            if (books.size() > 0) {
                books.clear();
            }
            // The field is replaced by the list the cache returns; the clear above acts on the
            // list the field held before.
            books = downloadCache.getBooks();
        }

        if (audios != null) {
            if (audios.size() > 0) {
                audios.clear();
            }
            audios = downloadCache.getDownloadingAudios();
        }
    }

    private void setDataToDownloadView() {
        downloadedView.setDataToView(books);
        downloadingView.setDataToView(audios);
    }

    private void setDataToSearchView() {
        if (books != null) {
            searchView.initListData(books);
        }

    }

    @Override
    protected void initListener() {
        piliangLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab 0 opens batch management for finished books; tab 1 opens batch deletion of
                // audio that is still downloading.
                if (tabPager.getCurrentItem() == 0) {
                    actionCollectManagerActivity();
                } else if (tabPager.getCurrentItem() == 1) {
                    actionAudioBatchManagerActivity();
                }
            }
        });
        topRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                searchView.show();
            }
        });

        tabPager.setOnPagerChangeListener(new ViewPagerUtil.OnPagerChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the button label matched to the action that the click handler will take on
                // this tab.
                if (position == 0) {
                    piliangText.setText("批量管理");
                } else if (position == 1) {
                    piliangText.setText("批量删除");
                }
            }
        });
    }

    /**
     * 批量管理 事件
     */
    private void actionCollectManagerActivity() {
        // Only these three actions are offered for the finished books.
        CollectManagerActivity.BatchFunction[] batchFunctions = {
                CollectManagerActivity.BatchFunction.DELETE_DOWNLOAD,
                CollectManagerActivity.BatchFunction.COLLECT,
                CollectManagerActivity.BatchFunction.ADDLIST,
        };
        CollectManagerActivity.actionStart(this, books, batchFunctions);
    }

    /**
     * 批量删除
     */
    private void actionAudioBatchManagerActivity() {
        //先终止当前正在下载的音频
        ResourceUtil.stopDownload();
        // The current download is stopped and cleared, the downloading list is cached, and the tab
        // is redrawn before the batch page opens, so nothing is mid-download when that page
        // starts.
        DownloadCache.getInstance().setNowAudio(null);
        downloadingView.cacheDownloadingAudios();
        downloadingView.refreshAndShow();

        //开启批量管理页面
        BatchAudioManagerActivity.actionStart(this);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so any screen returning RESULT_OK with a books extra
        // replaces the finished list. Android delivers this result before onResume and after any
        // onStart reload, so the returned list is the one shown.
        switch (resultCode) {
            case RESULT_OK:
                books = (ArrayList<Book>) data.getSerializableExtra("books");
                downloadedView.setDataToView(books);
                searchView.initListData(books);
                break;
            default:
                break;
        }

    }
}
