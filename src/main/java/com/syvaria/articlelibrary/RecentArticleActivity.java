/*
 * Displays a list of articles passed in the launching intent and makes no network request.
 * actionStart stores the list as a Serializable extra under "articles", initData reads it back,
 * and setDataToView shows it only when it is present.
 */
package com.syvaria.articlelibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.syvaria.articlelibrary.Filter.ArticleList;
import com.syvaria.articlelibrary.bean.Article;

import java.util.ArrayList;

public class RecentArticleActivity extends ArticleActivity{
    private TextView topTitle;
    private ArticleList articleList;

    private ArrayList<Article> articles = new ArrayList<Article>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_article);
        initView();
        initData();
        setDataToView();
    }

    public static void actionStart(Context context,ArrayList<Article> articles){
        Intent intent = new Intent(context,RecentArticleActivity.class);
        intent.putExtra("articles",articles);
        context.startActivity(intent);
    }

    @Override
    protected void initView(){
        // Unlike the other screens here, this one runs the base initView and initData before its
        // own steps.
        super.initView();
        topTitle = (TextView) findViewById(R.id.top_title_text_title_text);
        topTitle.setText("最新作文");
        articleList = (ArticleList) findViewById(R.id.activity_recent_article_article_list_view);
    }

    @Override
    protected void initData(){
        super.initData();
        // Unchecked cast back to the ArrayList that actionStart stored. If the extra is missing,
        // articles becomes null and setDataToView shows nothing.
        articles = (ArrayList<Article>) getIntent().getSerializableExtra("articles");
    }

    private void setDataToView(){
        if (articles!=null){
            // The no-footer flag is set before initDataAndShow, so it is in place when the list is
            // first drawn.
            articleList.setNoFooter(true);
            articleList.initDataAndShow(articles);
        }
    }
}
