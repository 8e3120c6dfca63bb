/*
 * Shows an article's upvote and downvote buttons in two grids. init stores the article and user
 * id, then asks DataNetHelper for the votes. The response is moved onto the UI thread before
 * setDataAndShow builds one VoteItemView per vote. Each vote goes into the good or the bad grid by
 * its isGood flag.
 */
package com.syvaria.articlelibrary.Filter;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.GridLayout;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Article;
import com.syvaria.articlelibrary.bean.Vote;
import com.syvaria.articlelibrary.util.DataNetHelper;
import com.syvaria.articlelibrary.view.VoteItemView;

import java.util.ArrayList;

/**
 * 文章的赞与踩 界面
 */

public class ArticleVoteView extends FrameLayout
{
    private Article article;
    private int userid;
    private ArrayList<Vote> votes = new ArrayList<>();
    private GridLayout goodLayout;
    private GridLayout badLayout;
    public ArticleVoteView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.article_vote_view,this);
        initView();
    }

    private void initView()
    {
        goodLayout = (GridLayout) findViewById(R.id.vote_good_layout);
        badLayout = (GridLayout) findViewById(R.id.vote_bad_layout);
    }

    /**
     * Views are appended to whatever the grids already hold; each item also gets the stored
     * article.
     */
    private void setDataAndShow(ArrayList<Vote> votes)
    {
        this.votes = votes;
        for(Vote vote:votes)
        {
            VoteItemView item = new VoteItemView(getContext());
            item.init(vote,article);
            if(vote.isGood())
            {
                goodLayout.addView(item);
            }
            else
            {
                badLayout.addView(item);
            }
        }
    }
    /**
     * 第一个请求，显示出所有赞或踩的按钮
     * @param article
     */
    public void init(Article article, int userid)
    {
        // A null article sends no request and leaves both grids empty.
        if(article != null)
        {
            this.article = article;
            this.userid = userid;
            DataNetHelper.getArticleVotes(new DataNetHelper.OnVoteListener()
            {
                @Override
                public void onResponse(final ArrayList<Vote> data)
                {
                    ((Activity)(getContext())).runOnUiThread(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // A null response leaves the grids untouched.
                            if(data != null)
                            {
                                setDataAndShow(data);
                            }
                        }
                    });
                }
            },article.getIdent(),userid);
        }
    }
}
