/*
 * Shows a book's comment count in a bottom bar and opens the full comment screen for the stored
 * book when the bar is tapped. init(int, Book) sets the count and the book, and refresh() raises
 * the shown count by one, so refresh must follow init to start from the right number.
 */
package com.syvaria.listenbooklibrary.view.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.listenbooklibrary.AllCommentActivity;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Book;

public class CommentBottom extends LinearLayout {

    private Book book;


    private TextView commentNumText;

    private int commentNum;

    public CommentBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.detail_comment_bottom,this);

        commentNumText = (TextView) findViewById(R.id.detail_comment_bottom_comment_num_text_view);

        initListener();
    }

    /**
     * A null book leaves any earlier book in place, so taps keep opening that one; the count is
     * always replaced.
     */
    public void init(int commentNum,Book book) {
        if(book != null){
            this.book = book;
        }
        this.commentNum = commentNum;
        commentNumText.setText(String.valueOf(commentNum));
    }

    public void refresh(){
        // Counts up locally without reloading: a count of 5 becomes 6, and before init it starts
        // from 0.
        commentNum++;
        commentNumText.setText(String.valueOf(commentNum));
    }

    private void initListener(){
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                AllCommentActivity.actionStart(getContext(), book);
            }
        });
    }

}
