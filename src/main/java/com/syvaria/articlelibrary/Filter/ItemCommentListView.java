/*
 * Builds one comment row in code from an ArticleComment. The constructor inflates the row layout,
 * looks up its child views, and then fills in the commenter's real name and photo, the creation
 * date and the comment text. Data is applied once, at construction, so a row shows a single
 * comment for its whole life.
 */
package com.syvaria.articlelibrary.Filter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.ArticleComment;

import privanor.Bean.User;
import privanor.Util.data.DateFormat;

public class ItemCommentListView extends LinearLayout {

    TextView userName;
    TextView commentTime;
    TextView platform;
    TextView content;
    TextView dingNumber;
    TextView caiNumber;
    TextView huifuNumber;
    SimpleDraweeView photo;

    ImageView dingImg;
    ImageView caiImg;
    ImageView huifuImg;
    private ArticleComment comment;

    /**
     * comment may be null; the row then keeps whatever its layout shows.
     */
    public ItemCommentListView(Context context, ArticleComment comment) {
        super(context);
        this.comment = comment;
        // Inflation must come before initView, since findViewById searches the inflated children.
        LayoutInflater.from(context).inflate(R.layout.item_essay_detail_comment, this);
        initView();
        setDataToView();
    }

    private void initView(){
        userName = (TextView) findViewById(R.id.item_essay_detail_comment_user_name);
        commentTime = (TextView) findViewById(R.id.item_essay_detail_comment_comment_time);
        platform = (TextView) findViewById(R.id.item_essay_detail_comment_from_share_platform);
        photo = (SimpleDraweeView) findViewById(R.id.item_essay_detail_comment_user_photo);
        content = (TextView) findViewById(R.id.item_essay_detail_comment_content);
        dingImg = (ImageView) findViewById(R.id.item_essay_detail_comment_ding_img);
        dingNumber = (TextView) findViewById(R.id.item_essay_detail_comment_ding_number);
        caiImg= (ImageView) findViewById(R.id.item_essay_detail_comment_cai_img);
        caiNumber= (TextView) findViewById(R.id.item_essay_detail_comment_cai_number);
        huifuImg= (ImageView) findViewById(R.id.item_essay_detail_comment_huifu_img);
        huifuNumber= (TextView) findViewById(R.id.item_essay_detail_comment_huifu_number);
    }

    private void setDataToView(){
        if(comment!=null){
            User user = comment.getUser();
            // Name and photo come from the user, so a comment without a user gets neither, while
            // its date and content are still set.
            if(user!=null) {
                userName.setText(user.getRealname());
                // The photo is loaded into the SimpleDraweeView only when a URL string exists;
                // otherwise the view keeps its layout image.
                if(user.getPhotoUrl()!=null) {
                    photo.setImageURI(Uri.parse(user.getPhotoUrl()));
                }
            }
            commentTime.setText(DateFormat.yearMonthDay(comment.getCreatetime()));
            content.setText(comment.getContent());
        }
    }
}
