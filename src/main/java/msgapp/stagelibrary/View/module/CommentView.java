/*
 * Combines three child views into the comment area for a dub: a comment list, a prompt asking the
 * user to dub first, and a speech input. During inflation it looks up each child and hands it a
 * reference to itself, so the children can call back to switch panels. It starts with the prompt
 * visible and the input hidden. init(dubing) passes the dub to the list, which starts its network
 * load, and to the speech input.
 */
package msgapp.stagelibrary.View.module;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import msgapp.stagelibrary.R;
import msgapp.stagelibrary.View.component.CommentNeedDubView;
import msgapp.stagelibrary.View.component.CommentSpeakView;
import msgapp.stagelibrary.View.component.UserCommentListView;

import privanor.Bean.Dubing;

/**
 * The dub stored here is passed on to the list view and the speech input in init(Dubing).
 */
public class CommentView extends LinearLayout {
    private Dubing dubing;

    private UserCommentListView userCommentListView;//我的配音信息列表
    private CommentNeedDubView commentNeedDubView;//配一段才能评论
    private CommentSpeakView commentSpeakView; //我要说两句

    public CommentView(Context context) {
        super(context);
        init();
    }
    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.comment_view,this);
        initView();
        initListener();
    }

    /**
     * Call this after construction. Each call starts a new comment fetch in the list view.
     */
    public void init(Dubing dubing){
        this.dubing=dubing;
        userCommentListView.initData(dubing);
        commentSpeakView.setDubing(dubing);
    }

    private void initView(){
        //我的配音评论
        userCommentListView= (UserCommentListView) findViewById(R.id.user_comment_listview);
        // The list view needs this back-reference so that tapping a comment can call
        // showNeedDubView.
        userCommentListView.setCommentView(this);

        //配一段才能说话
        commentNeedDubView=(CommentNeedDubView) findViewById(R.id.comment_need_dub_view);
        commentNeedDubView.setCommentView(this);

        //我要说两句
        commentSpeakView=(CommentSpeakView) findViewById(R.id.comment_speak_view);
        commentSpeakView.setCommentView(this);
        // The initial state shows the need-dub prompt and hides the speech input.
        showNeedDubView();
    }

    private void initListener(){

    }

    public void showNeedDubView(){
        commentNeedDubView.setVisibility(VISIBLE);
        commentSpeakView.setVisibility(GONE);
    }
    /**
     * Swaps the panels so that the speech input shows, then moves focus to its edit text.
     */
    public void showSaySomthingView(){
        commentNeedDubView.setVisibility(GONE);
        commentSpeakView.setVisibility(VISIBLE);
        // The edit text is made focusable, including in touch mode, before requestFocus is called,
        // because requestFocus fails on a view that cannot take focus.
        getCommentSpeakView().getSpeakEditText().setFocusable(true);
        getCommentSpeakView().getSpeakEditText().setFocusableInTouchMode(true);
        getCommentSpeakView().getSpeakEditText().requestFocus();
    }
    /**
     * This gives the same visibility state as showNeedDubView.
     */
    public void showNeedSpeakView(){
        commentNeedDubView.setVisibility(VISIBLE);
        commentSpeakView.setVisibility(GONE);
    }

    public CommentSpeakView getCommentSpeakView(){
        return commentSpeakView;
    }

}
