/*
 * Builds the comment section of a book page: one row per comment, a CommentBottom footer and a
 * good-rating percentage. initDataAndShow must run before refresh, because it stores the book and
 * creates the CommentBottom that refresh updates. The text and the image both open CommentActivity
 * for the stored book.
 */
package com.syvaria.listenbooklibrary.view.book;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.listenbooklibrary.CommentActivity;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.bean.BookComment;
import com.syvaria.listenbooklibrary.view.comment.CommentBottom;
import com.syvaria.listenbooklibrary.view.comment.ItemComment;

import java.util.ArrayList;

public class BookDetailComment extends LinearLayout{
    private LinearLayout commentLinearContainer;
    private TextView dianpingText,goodPercentText;
    private ImageView dianpingImg;

    private ArrayList<BookComment> comments=new ArrayList<>();
    /**
     * Half of a comment's score must exceed this value for the comment to count as good.
     */
    private static final int Good_Star=3;
    private Book book;
    private CommentBottom commentBottom;

    public BookDetailComment(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.detail_comment_view,this);

        commentLinearContainer= (AutoLinearLayout) findViewById(R.id.detail_comment_view_comment_linear_container);
        dianpingText= (TextView) findViewById(R.id.detail_comment_view_dian_ping_text_view);
        dianpingImg= (ImageView) findViewById(R.id.detail_comment_view_dian_ping_img_view);
        goodPercentText= (TextView) findViewById(R.id.detail_comment_view_good_percent_text_view);

        initListener();
    }

    /**
     * The list is kept by reference, so refresh adds new comments to the caller's list. Only the
     * last row gets true as its third argument. An empty list adds no rows but still adds the
     * bottom and the footer.
     */
    public void initDataAndShow(ArrayList<BookComment> comments, Book book) {
        if (comments!=null && book !=null){
            this.comments=comments;
            this.book =book;

            goodPercent();

            for (int i=0;i<comments.size();i++){
                if (i==comments.size()-1){
                    commentLinearContainer.addView(new ItemComment(getContext(),comments.get(i),true));
                }else {
                    commentLinearContainer.addView(new ItemComment(getContext(),comments.get(i),false));
                }
            }

            commentBottom=new CommentBottom(getContext(),null);
            commentBottom.init(comments.size(),book);

            commentLinearContainer.addView(commentBottom);
            commentLinearContainer.addView(LayoutInflater.from(getContext()).inflate(R.layout.book_list_view_footer,null));
        }
    }

    View.OnClickListener onClickListener=new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CommentActivity.actionStart(getContext(),book);
        }
    };

    /**
     * The new comment goes to the top of the container but to the end of the list, so list order
     * and screen order differ after a refresh.
     */
    public void refresh(BookComment bookComment) {
        if (bookComment!=null){
            commentLinearContainer.addView(new ItemComment(getContext(),bookComment,false),0);
            comments.add(bookComment);
            goodPercent();

            commentBottom.refresh();
        }
    }

    /**
     * Example: scores 8, 8, 8 and 6 give halves of 4, 4, 4 and 3, so three of four count as good
     * and 75 is shown. For an empty list the float division yields NaN, which the int cast turns
     * into 0.
     */
    private void goodPercent() {
        int goodNum=0;
        for (BookComment comment:comments){
            if (comment.getScore()/2>Good_Star){
                goodNum++;
            }
        }
        goodPercentText.setText(String.valueOf((int)(100f*goodNum/comments.size())));
    }

    private void initListener() {
        dianpingText.setOnClickListener(onClickListener);
        dianpingImg.setOnClickListener(onClickListener);
    }
}
