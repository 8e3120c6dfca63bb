/*
 * Shows the articles for one label. The label from the intent is recorded in Condition, an
 * OkCondition event is posted, and any ArticleSearchBean passed to onSearchArticle is stored and
 * displayed. After initData, setDataToView sets the title and the filter bar's category button
 * from the label, and initListener wires the collection button. The stored bean is what later sort
 * events reorder and refresh.
 */
package com.syvaria.articlelibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.syvaria.articlelibrary.Filter.ArticleList;
import com.syvaria.articlelibrary.Filter.CollectFolderBtn;
import com.syvaria.articlelibrary.Filter.SimpleTopSearch;
import com.syvaria.articlelibrary.Filter.TopicFilterBar;
import com.syvaria.articlelibrary.Filter.ZuowenbenBtn;
import com.syvaria.articlelibrary.bean.ArticleSearchBean;
import com.syvaria.articlelibrary.bean.Condition;
import com.syvaria.articlelibrary.bean.Label;
import com.syvaria.articlelibrary.event.OkCondition;
import com.syvaria.articlelibrary.event.SortEvent;
import com.syvaria.articlelibrary.util.SortCollection;
import com.syvaria.articlelibrary.util.UserData;

import org.greenrobot.eventbus.EventBus;

public class LabelActivity extends ArticleActivity{
    private TextView topTitle;
    private TopicFilterBar topicFilterBar;
    private ArticleList articleList;
    private Label label;
    /**
     * One shared key, so actionStart writes and initData reads the same extra.
     */
    private static final String LABEL = "label";
    /**
     * The last search result shown; it stays null until onSearchArticle receives a non-null one.
     */
    private ArticleSearchBean bean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label);
        initView();
        initData();
        setDataToView();
        initListener();
    }

    public static void actionStart(Context context,Label label){
        Intent intent = new Intent(context,LabelActivity.class);
        intent.putExtra(LABEL,label);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        topTitle = (TextView) findViewById(R.id.top_title_text_title_text);
        zuowenbenBtn = (ZuowenbenBtn) findViewById(R.id.zuowenbtn);
        collectFolderBtn = (CollectFolderBtn) findViewById(R.id.collectfolderbtn);
        topicFilterBar = (TopicFilterBar) findViewById(R.id.activity_label_topic_filter_bar);
        articleList = (ArticleList) findViewById(R.id.activity_label_essay_list);
        simpleTopSearch = (SimpleTopSearch) findViewById(R.id.simple_top_search);
        showTopRightBtn();
    }

    @Override
    protected void initData() {

        label = (Label) getIntent().getSerializableExtra(LABEL);
        if (label!=null){
            // The label is added to Condition before OkCondition is posted, so whatever handles
            // the event already sees it. The event is built with this activity.
            Condition.addLabel(label);
            EventBus.getDefault().post(new OkCondition(this));
        }
    }

    private void setDataToView(){
        // Without a label, the title and filter bar keep their layout defaults.
        if (label!=null){
            topicFilterBar.initFenleiBtn(label);
            topTitle.setText(label.getName());
        }
    }

    @Override
    protected void initListener() {
        zuowenbenBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EssayBookCollectActivity.actionStart(LabelActivity.this,true, UserData.getStudent());
            }
        });
    }

    @Override
    protected void onSearchArticle(ArticleSearchBean bean) {
        // A null result is dropped, so the list and the stored bean keep the previous search.
        if (bean!=null){
            this.bean = bean;
            articleList.initDataAndShow(bean);
        }
    }

    /**
     * Sorts reorder bean's article list in place, so nothing is sorted until onSearchArticle sets bean.
     * Only the cases listed are handled.
     */
    @Override
    protected void onSort(SortEvent event) {
        // The base handler always runs, even when no result is stored yet.
        super.onSort(event);
        if (bean==null){
            return;
        }
        switch (event){
            case RECENT:
                // Each case sorts the same list object that refresh is then given.
                SortCollection.time_desc(bean.getArticles());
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
            case COLLECT_DESC:
                SortCollection.collect_desc(bean.getArticles());
                articleList.refresh(bean.getArticles());
                break;
            default:
                break;
        }
    }
}
