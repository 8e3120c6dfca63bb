/*
 * Lists the comments of a book passed in the Intent, together with the number of good comments,
 * the number of all comments and the good percentage. Comments load asynchronously through
 * DataNetHelper and replace the shared comments list on the UI thread. Comments delivered later
 * through an EventBus CommentEvent are appended to that same list, and the counts are recomputed.
 * The top-right button opens CommentActivity for the same book.
 */
package com.syvaria.listenbooklibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.bean.BookComment;
import com.syvaria.listenbooklibrary.event.user.CommentEvent;
import com.syvaria.listenbooklibrary.util.DataNetHelper;
import com.syvaria.listenbooklibrary.view.comment.CommentListView;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

import privanor.Interface.BaseActivity;

public class AllCommentActivity extends BaseActivity {
    /**
     * Threshold on half the score: a comment is good only when score / 2 is greater than this.
     */
    private static final int Good_Star = 3;

    private TextView topTitle;
    private ImageView dianpingBtn;

    private TextView goodNumText;
    private TextView goodPercentText;
    private TextView allNumText;

    private CommentListView listView;

    private Book book;
    private ArrayList<BookComment> comments = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_comment);
        // initData must run first so book is set before setDataToView reads it.
        initData();
        initView();
        setDataToView();
        initListener();
    }

    public static void actionStart(Context context, Book book) {
        Intent intent = new Intent(context, AllCommentActivity.class);
        intent.putExtra("book", book);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        book = (Book) getIntent().getSerializableExtra("book");
    }

    @Override
    protected void initView() {
        topTitle = (TextView) findViewById(R.id.top_title_text);
        dianpingBtn = (ImageView) findViewById(R.id.top_right_btn);
        dianpingBtn.setImageDrawable(getResources().getDrawable(R.drawable.dianping_img_white));

        listView = (CommentListView) findViewById(R.id.activity_all_comment_list_view);

        goodPercentText = (TextView) findViewById(R.id.activity_all_comment_good_percent_text_view);
        goodNumText = (TextView) findViewById(R.id.activity_all_comment_good_num_text_view);
        allNumText = (TextView) findViewById(R.id.activity_all_comment_all_num_text_view);
    }

    private void setDataToView() {
        // Without a book nothing is requested, and the title and counts stay at their layout
        // defaults.
        if (book != null) {
            topTitle.setText(book.getName() + "-" + "点评");
            DataNetHelper.bookComments(book.getId(), new DataNetHelper.BookCommentListener() {
                @Override
                public void onSuccess(final ArrayList<BookComment> bookComments) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The loaded list replaces the field, so comments appended by events
                            // before this point are dropped from the counted list.
                            comments = bookComments;
                            listView.initDataAndShow(comments);
                            goodPercent();
                        }
                    });

                }
            });
        }
    }

    private void goodPercent(){
        int goodNum = 0;
        if (comments != null){
            for(BookComment comment:comments){
                // With integer scores the halving truncates, so a score of 8 gives 4 and counts as
                // good, while 7 gives 3 and does not.
                if (comment.getScore() / 2 > Good_Star){
                    goodNum ++;
                }
            }
            goodNumText.setText(String.valueOf(goodNum));
            allNumText.setText(String.valueOf(comments.size()));

            // Example: 3 good out of 4 gives 300/4 = 75. With no comments, 0/0 in float is NaN,
            // which the int cast turns into 0.
            int goodp = (int) (goodNum * 100.0f/ comments.size());
            goodPercentText.setText(String.valueOf(goodp));
        }
    }

    @Override
    protected void initListener() {
        dianpingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentActivity.actionStart(AllCommentActivity.this, book);
            }
        });
    }

    @Subscribe
    public void onCommentEvent(CommentEvent event){
        // Appends a newly posted comment, recomputes the counts and adds the comment to the list
        // view; with EventBus's default thread mode this runs on the posting thread and touches
        // views directly.
        if (event != null){
            BookComment bookComment = event.getBookComment();
            if (bookComment != null){
                comments.add(bookComment);
                goodPercent();
                listView.refresh(bookComment);
            }
        }
    }

}
