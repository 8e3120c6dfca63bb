/*
 * Recommendation section for one article: a list of articles with the same title and a list of
 * related articles, each under a header, plus a "more" link to RecommendActivity. The constructor
 * inflates and binds the views, starts both network requests through DataNetHelper, sets the
 * header texts and wires the link. Each reply is moved to the UI thread. There it either fills its
 * list view or, when it is empty or null, a no-data text is inserted into the root layout.
 */
package com.syvaria.articlelibrary.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.RecommendActivity;
import com.syvaria.articlelibrary.bean.Article;
import com.syvaria.articlelibrary.util.DataNetHelper;

import java.util.ArrayList;

public class EssayDetailTuiJian extends LinearLayout {

    private TextView more;
    private AutoLinearLayout rootLinear;
    private SimpleEssayListView simpleEssayListView;
    private EssayRelativeListView relativeListView;
    private SimpleHeaderView sameTitleHeader;
    private SimpleHeaderView tuiJianHeader;

    private ArrayList<Article> simpleEssays = new ArrayList<Article>();
    private ArrayList<Article> tuiJianEssays = new ArrayList<Article>();

    private Article article;

    /**
     * The article may be null; then no request is made and "more" does nothing. The context must
     * be an Activity because the callbacks cast it.
     */
    public EssayDetailTuiJian(Context context,Article article) {
        super(context);
        this.article = article;
        LayoutInflater.from(context).inflate(R.layout.essay_detail_tui_jian,this);
        initView();
        initData();
        setDataToView();
        initListener();
    }

    protected void initView(){
        more = (TextView) findViewById(R.id.recommend_article_more);
        simpleEssayListView = (SimpleEssayListView) findViewById(R.id.essay_detail_simple_list_view);
        relativeListView = (EssayRelativeListView) findViewById(R.id.essay_detail_relative_list_view);
        sameTitleHeader = (SimpleHeaderView) findViewById(R.id.essay_detail_same_title_head);
        tuiJianHeader = (SimpleHeaderView) findViewById(R.id.essay_detail_tui_jian_tuijian_head);
        rootLinear = (AutoLinearLayout) findViewById(R.id.essay_detail_tui_jian_root_linear);
    }

    protected void initData(){
        if (article != null) {
            DataNetHelper.getDetailSameTitleArticles(new DataNetHelper.OnArticleListener() {
                @Override
                public void onResponse(final ArrayList<Article> data) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            simpleEssays = data;
                            if (simpleEssays!=null&&simpleEssays.size()!=0){
                                simpleEssayListView.initDataAndShow(simpleEssays);
                            }else {
                                // Inserted at child position 1 of the root layout. Positions count
                                // the children present at that moment, so an insertion by the
                                // other callback, which can arrive first, shifts what position 5
                                // below refers to.
                                rootLinear.addView(new SimpleNoDataText(getContext()),1);
                            }
                        }
                    });
                }
            }, article.getIdent());
            DataNetHelper.getRelativeArticles(new DataNetHelper.OnArticleListener() {
                @Override
                public void onResponse(final ArrayList<Article> data) {
                    ((Activity) getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tuiJianEssays = data;
                            if (tuiJianEssays!=null&&tuiJianEssays.size()!=0){
                                // A null header is passed, so the list adds no header of its own;
                                // the section header comes from the layout.
                                relativeListView.initDataAndShow(tuiJianEssays,null);
                            }else {
                                rootLinear.addView(new SimpleNoDataText(getContext()),5);
                            }
                        }
                    });
                }
            }, article.getIdent());
        }
    }

    private void setDataToView(){
        sameTitleHeader.setText("相同题目文章");
        tuiJianHeader.setText("相关文章推荐");
    }

    private void initListener(){
        more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (article != null) {
                    RecommendActivity.actionStart(getContext(),article.getIdent());
                }
            }
        });
    }
}
