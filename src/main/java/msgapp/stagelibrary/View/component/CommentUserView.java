/*
 * Shows a dub author's header: name, date, comment count, praise count, score, role and photo, all
 * filled from one Dubing. initData stores the dub, fills the texts, then gives CommentPraiseIcon
 * the dub id, the id of the dub's user and the praiseNumber TextView, so praise taps edit the same
 * count shown here. updateCommentNumber later refreshes the comment count in both this view's text
 * and the CommentNumberView.
 */
package msgapp.stagelibrary.View.component;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import msgapp.stagelibrary.R;

import privanor.Bean.Dubing;
import privanor.Util.data.DateFormat;

/**
 * 配音用户基本信息
 */
public class CommentUserView extends LinearLayout{

    private TextView roleName;
    private TextView userName;
    private TextView createTime;
    private TextView commentNumber;
    private TextView account;
    private TextView praiseNumber;

    private SimpleDraweeView commentUserPhoto;

    private CommentPraiseIcon praiseView;
    private CommentNumberView numberView;

    private Dubing dubing;

    public CommentUserView(Context context) {
        super(context);
        init();
    }

    public CommentUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init(){
        LayoutInflater.from(getContext()).inflate(R.layout.comment_user_view,this);
        initView();
    }

    private void initView(){
        roleName = (TextView) findViewById(R.id.dub_rolename);
        userName = (TextView) findViewById(R.id.comment_dub_username);
        createTime = (TextView) findViewById(R.id.comment_dub_createtime);
        commentNumber = (TextView) findViewById(R.id.comment_dub_commentnumber);
        account = (TextView) findViewById(R.id.comment_dub_account);
        praiseNumber = (TextView) findViewById(R.id.comment_dub_praisenumber);
        praiseView = (CommentPraiseIcon) findViewById(R.id.comment_dub_praise_view);
        numberView = (CommentNumberView) findViewById(R.id.comment_number_view);
        commentUserPhoto = (SimpleDraweeView) findViewById(R.id.comment_user_photo);
    }

    /**
     * The Dubing and its user must be non-null. setDataToView runs first so praiseNumber already
     * holds the server's count when the praise icon starts adding to or taking from it.
     */
    public void initData(Dubing dubing){
        this.dubing = dubing;
        setDataToView();
        praiseView.initData(dubing.getId(), dubing.getUser().getId(),praiseNumber);
    }

    public void updateCommentNumber(String commentNumber){
        this.commentNumber.setText(commentNumber);
        numberView.setData(commentNumber);
    }

    private void setDataToView(){
        userName.setText(dubing.getUser().getRealname());
        createTime.setText(DateFormat.yearMonthDay(dubing.getCreatetime()));
        commentNumber.setText(dubing.getCommentnum()+"");
        praiseNumber.setText(dubing.getPraisenum()+"");
        // The score is shown with a 分 suffix, e.g. a score of 85 becomes "85分".
        account.setText(dubing.getSorce()+"分");
        roleName.setText(dubing.getRolename());
        // With no photo URL the drawee keeps whatever image the layout gives it.
        if(dubing.getUser().getPhotoUrl() != null)
            commentUserPhoto.setImageURI(Uri.parse(dubing.getUser().getPhotoUrl()));
    }
}
