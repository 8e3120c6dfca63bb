/*
 * Shows articles related to one article, fetched with the ident passed in the intent. onCreate
 * reads the ident, finds the list view and requests the related articles. A non-null response is
 * shown on the UI thread, with the list's no-footer flag set first.
 */
package com.syvaria.articlelibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvaria.articlelibrary.Filter.ArticleList;
import com.syvaria.articlelibrary.bean.Article;
import com.syvaria.articlelibrary.util.DataNetHelper;

import java.util.ArrayList;

public class RecommendActivity extends ArticleActivity{

    private String ident;
    private ArticleList articleList;

    public static void actionStart(Context context,String ident){
        Intent intent = new Intent(context,RecommendActivity.class);
        intent.putExtra("ident",ident);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_articlelibrary);
        // initData runs before initView here. That order works because initData only reads the
        // intent and touches no views.
        initData();
        initView();
        setDataAndShow();
    }

    @Override
    protected void initData() {
        ident = getIntent().getStringExtra("ident");
    }

    @Override
    protected void initView(){
        articleList = (ArticleList) findViewById(R.id.recommend_article_list);
    }

    private void setDataAndShow(){
        // Without an ident no request is made, and the list stays empty.
        if (ident!=null){
            DataNetHelper.getRelativeArticles(new DataNetHelper.OnArticleListener() {
                @Override
                public void onResponse(final ArrayList<Article> data) {
                    // Null data is dropped before anything is posted, and the views are touched
                    // only inside runOnUiThread.
                    if (data!=null){
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                articleList.setNoFooter(true);
                                articleList.initDataAndShow(data);
                            }
                        });
                    }
                }
            },ident);
        }
    }
}
