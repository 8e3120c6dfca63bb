/*
 * Main article tab: the content view, the vote grid, the comment input and the comment list. The
 * constructor registers with the default EventBus, stores the article, inflates and binds the
 * child views, starts loading comments and then fills the children. Comments arrive asynchronously
 * and are sorted newest first before they are shown. A DESC CommentEvent from the comment input
 * adds the new comment to the list. The owner must call unRegister when it is done with this view,
 * since the registration lasts until then.
 */
package com.syvaria.articlelibrary.view;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.syvaria.articlelibrary.Filter.ArticleVoteView;
import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Article;
import com.syvaria.articlelibrary.bean.ArticleComment;
import com.syvaria.articlelibrary.event.CommentEvent;
import com.syvaria.articlelibrary.util.DataNetHelper;
import com.syvaria.articlelibrary.util.SortCollection;
import com.syvaria.articlelibrary.util.UserData;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class EssayDetailYuanWen extends LinearLayout {

    private EssayDetailContentView detailContentView;
    private ArticleVoteView voteView;
    private SimpleHeaderView voteHeaderView;
    private SimpleHeaderView commentSimpleHeaderView;
    private EssayDetailCommentUser commentUser;
    private EssayDetailCommentListView commentListView;

    private ArrayList<ArticleComment> essayComments = new ArrayList<ArticleComment>();

    private Article article;

    public EssayDetailYuanWen(Context context, Article article) {
        super(context);
        // Registration happens first, in the constructor, and lasts until unRegister.
        EventBus.getDefault().register(this);
        this.article = article;
        LayoutInflater.from(context).inflate(R.layout.essay_detail_yuan_wen,this);
        initView();
        initData();
        setDataToView();
    }

    protected void initView(){
        commentUser = (EssayDetailCommentUser) findViewById(R.id.activity_detail_yuan_wen_comment_user);
        commentListView = (EssayDetailCommentListView) findViewById(R.id.activity_essay_detail_comment_list_view);
        voteView = (ArticleVoteView) findViewById(R.id.activity_essay_detail_vote_grid_view);
        detailContentView = (EssayDetailContentView) findViewById(R.id.activity_essay_detail_content_view);
        voteHeaderView = (SimpleHeaderView) findViewById(R.id.essay_detail_yuan_wen_vote_header);
    }

    protected void initData(){
        if (article != null) {
            DataNetHelper.getArticleComments(new DataNetHelper.OnCommentsListener() {
                @Override
                public void onResponse( ArrayList<ArticleComment> data) {
                    ((Activity)getContext()).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The fetched list replaces the field and is sorted in place by time,
                            // newest first. The context must be an Activity for the cast.
                            essayComments = data;
                            SortCollection.comment_time_desc(essayComments);
                            commentListView.initDataAndShow(essayComments);
                        }
                    });
                }
            }, article.getIdent());
        }
    }

    private void setDataToView(){
        // Gives the inflated comment input the article so its ident is set for publishing.
        commentUser.init(article);
        commentSimpleHeaderView = new SimpleHeaderView(getContext(), null);
        voteHeaderView.setText("我要投票（可多选）");
        if (article != null) commentSimpleHeaderView.setText("我要评论《"+ article.getTitle() +"》");
        voteHeaderView.setText("我要投票（可多选）");
        commentUser = new EssayDetailCommentUser(getContext(), null);
        // Shows the initial empty list; the network callback later supplies the real comments.
        commentListView.initDataAndShow(essayComments);
        // The vote view gets the article and the user id from UserData.
        voteView.init(article, UserData.getUserid());
        if (article != null) {
            commentSimpleHeaderView.setText("我要评论《" + article.getTitle() + "》");
            detailContentView.setDataAndShow(article);
        }

    }

    @Subscribe
    public void onCommentEvent(CommentEvent event){
        ArticleComment comment = event.getComment();
        // Only DESC events with a non-null comment are handled; any other event is ignored.
        if ((event.getType() == CommentEvent.CommentType.DESC)&&(comment!=null)) {
            commentListView.refresh(comment);
        }
    }

    public void unRegister(){
        EventBus.getDefault().unregister(this);
    }
}
