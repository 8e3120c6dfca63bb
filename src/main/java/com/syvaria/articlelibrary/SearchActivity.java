/*
 * Shows search results for a keyword passed through the intent. setDataToView puts the keyword
 * into the search box, the title and the shared Condition, then posts OkCondition. The resulting
 * bean arrives in onSearchArticle and is kept so that SortEvents can reorder and refresh its
 * articles.
 */
package com.syvaria.articlelibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.syvaria.articlelibrary.Filter.ArticleList;
import com.syvaria.articlelibrary.Filter.SimpleTopSearch;
import com.syvaria.articlelibrary.bean.ArticleSearchBean;
import com.syvaria.articlelibrary.bean.Condition;
import com.syvaria.articlelibrary.event.OkCondition;
import com.syvaria.articlelibrary.event.SortEvent;
import com.syvaria.articlelibrary.util.SortCollection;

import org.greenrobot.eventbus.EventBus;

public class SearchActivity extends ArticleActivity {
    private ArticleList articleList;
    private TextView topTitle;
    private SimpleTopSearch topSearch;
    private String keyword;
    private ArticleSearchBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_searche_result);
        initView();
        initData();
        setDataToView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Condition.setNowKeyword(keyword);
    }

    /**
     * 被启动
     */
    public static void actionStart(Context context, String keyword) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    /**
     * 初始化组件
     */
    @Override
    protected void initView() {
        topTitle = (TextView) findViewById(R.id.top_title_text_title_text);
        topSearch = (SimpleTopSearch) findViewById(R.id.search_search_bar);
        articleList = (ArticleList) findViewById(R.id.activity_search_result_essay_list);
    }

    /**
     * 初始化数据
     */
    @Override
    protected void initData() {
        // May be null when the starter passed none. In that case setDataToView does nothing and no
        // OkCondition is posted.
        keyword = getIntent().getStringExtra("keyword");
    }

    private void setDataToView() {
        //传递给搜索框
        if (keyword != null) {
            topSearch.showKeyword(keyword);
            // Set before the event is posted, so Condition already holds the keyword when
            // OkCondition goes out.
            Condition.setNowKeyword(keyword);
            //发送条件确定事件
            EventBus.getDefault().post(new OkCondition(this));
            topTitle.setText(keyword);
        }
    }

    @Override
    protected void onSearchArticle(ArticleSearchBean bean) {
        if (bean != null) {
            this.bean = bean;
            articleList.initDataAndShow(bean);
        }
    }

    @Override
    protected void onSort(SortEvent event) {
        super.onSort(event);
        // With no result yet there is nothing to sort, so only super.onSort runs.
        if (bean == null) {
            return;
        }
        // Each case sorts the kept bean's articles with the matching SortCollection helper, then
        // refreshes the list with that same list. Values not listed change nothing.
        switch (event) {
            case RECENT:
                SortCollection.time_desc(bean.getArticles());
                articleList.refresh(bean.getArticles());
                break;
            case COLLECT_DESC:
                SortCollection.collect_desc(bean.getArticles());
                articleList.refresh(bean.getArticles());
                break;
            case READNUM_DESC:
                SortCollection.readnum_desc(bean.getArticles());
                articleList.refresh(bean.getArticles());
                break;
            case READNUM_ASC:
                SortCollection.readnum_asc(bean.getArticles());
                articleList.refresh(bean.getArticles());
                break;
        }
    }
}
