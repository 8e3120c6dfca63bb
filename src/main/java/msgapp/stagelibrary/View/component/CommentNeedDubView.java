/*
 * Shows the panel offered when a dub has no comments yet, with three tap targets inflated from one
 * layout: a comment area, a start-dub button and a share button. The comment area hands off to the
 * linked CommentView and raises the soft keyboard on that view's input. The dub button opens role
 * selection only once DubData holds a script player, and the share button shares through
 * ShareUtil. setCommentView must be called before the comment area is tapped.
 */
package msgapp.stagelibrary.View.component;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import msgapp.stagelibrary.R;
import msgapp.stagelibrary.SelectRoleActivity;
import msgapp.stagelibrary.Util.DubData;
import msgapp.stagelibrary.View.module.CommentView;

import privanor.Util.user.ShareUtil;
import privanor.customview.SoftKeyBord;

/**
 * 暂无评论，需要配音
 */
public class CommentNeedDubView extends LinearLayout{

    private LinearLayout linearComment;
    private TextView startDubBtn;
    private TextView shareBtn;

    private CommentView commentView;

    public CommentNeedDubView(Context context) {
        super(context);
        init();
    }

    public CommentNeedDubView(Context context,AttributeSet attrs) {
        super(context,attrs);
        init();
    }

    /**
     * Inflation has to come first, because initView looks up children of the inflated layout and
     * initListener attaches to those children.
     */
    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.comment_need_dub_view,this);
        initView();
        initListener();
    }

    private void initView(){
        linearComment = (LinearLayout)findViewById(R.id.my_dub_detail_linear_comment);
        startDubBtn = (TextView)findViewById(R.id.comment_startdub_btn);
        shareBtn = (TextView)findViewById(R.id.comment_share);
    }

    private void initListener(){
        linearComment.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // commentView stays null until setCommentView runs, so a tap before that throws a
                // NullPointerException. The keyboard is aimed at the edit text owned by the
                // CommentView's speak view.
                commentView.showSaySomthingView();
                SoftKeyBord.showSoftKeyBord(commentView.getCommentSpeakView().getSpeakEditText());
            }
        });

        startDubBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null script player means the dub data is still loading, so the toast asks the
                // user to wait instead of opening role selection.
                if(DubData.getScriptPlayer() == null){
                    Toast.makeText(getContext(),"数据还没有准备好 请稍等哦",Toast.LENGTH_SHORT).show();
                }else{
                    //启动配音角色分配界面
                    SelectRoleActivity.actionStart(getContext(), DubData.getScriptInfo().getRoles());
                }
            }
        });

        shareBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast requires this view to sit in an Activity context, or the tap throws
                // ClassCastException.
                ShareUtil shareUtil = new ShareUtil();
                shareUtil.shareActivity((Activity) getContext(),"裤兜语文配音","快来围观裤兜语文配音大作吧",
                        "http://v.dubbing.example/resource/dub_student.jpg");
            }
        });
    }

    public void setCommentView(CommentView commentView) {
        this.commentView = commentView;
    }
}
