/*
 * Builds one comment row outside a list. The three-argument constructor stores the comment,
 * inflates the same row layout the comment list uses, fills it and can hide the divider. The XML
 * constructor only calls super, so a row made from layout has no inflated children and stays
 * empty.
 */
package com.syvaria.listenbooklibrary.view.comment;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.hedgehog.ratingbar.RatingBar;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.BookComment;

import privanor.Bean.User;
import privanor.Util.data.DateFormat;

/*
* 在评论里👆显示的评论详情
* */
public class ItemComment extends LinearLayout {

    private BookComment bookComment;


    private SimpleDraweeView photo;
    private TextView userName;
    private RatingBar ratingBar;
    private TextView publishTime;
    private TextView content;
    private View underLine;


    public ItemComment(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Steps run in order: views must be looked up before they are filled, and the line hidden.
     * noLine true hides the underline.
     */
    public ItemComment(Context context,BookComment bookComment,boolean noLine) {
        super(context);

        this.bookComment = bookComment;

        init();
        setDataToView();
        if(noLine){
            hideLine();
        }
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_audiobook_comment,this);

        photo = (SimpleDraweeView) findViewById(R.id.item_comment_list_view_photo);
        userName = (TextView) findViewById(R.id.item_comment_list_view_user_name);
        ratingBar = (RatingBar) findViewById(R.id.item_comment_list_view_rating_bar);
        publishTime = (TextView) findViewById(R.id.item_comment_list_publish_time);//创建的时间
        content = (TextView) findViewById(R.id.item_comment_list_comment_content);
        underLine = findViewById(R.id.item_comment_line);
    }

    private void setDataToView() {
        // A null comment leaves the layout defaults. A null user leaves photo and name unset,
        // while time, text and rating are still filled. The score is halved for the stars, so 6
        // shows 3.
        if(bookComment != null){
            User user = bookComment.getUser();
            if(user != null){
                //头像
                photo.setImageURI(Uri.parse(user.getPhotoUrl()));
                //姓名
                userName.setText(user.getRealname());
            }

            //评论时间
            publishTime.setText(DateFormat.yearMonthDay(bookComment.getCreatetime()));

            //评论内容
            content.setText(bookComment.getComment());

            //评分
            ratingBar.setStar(bookComment.getScore()/2);
        }
    }

    /**
     * INVISIBLE keeps the line's space in the layout, so the row height does not change.
     */
    private void hideLine() {
        underLine.setVisibility(INVISIBLE);
    }

}
