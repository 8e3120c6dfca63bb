/*
 * Groups the intro, label and comment sections of a book detail page and forwards each call to the
 * matching child found in its layout. The children exist once the constructor returns, so the show
 * methods can be called in any order. commentRefresh relies on showComments having run first.
 */
package com.syvaria.listenbooklibrary.view.book;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.bean.BookComment;

import java.util.ArrayList;

/**
 * 图书详情
 */
public class BookDetailView extends LinearLayout{
    private BookDetailIntro intro;
    private BookDetailComment commentView;
    private BookDetailLabel labelView;
    private Book book;


    public BookDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.book_detail_view,this);
        intro= (BookDetailIntro) findViewById(R.id.book_detail_view_intro);
        labelView= (BookDetailLabel) findViewById(R.id.book_detail_view_label);
        commentView= (BookDetailComment) findViewById(R.id.book_detail_view_comment);

    }

    public void showIntro(Book book){
        intro.init(book);
    }

    public void showLabels(String[] labels){
        labelView.initDataAndShow(labels);
    }

    public void showComments(ArrayList<BookComment> comments,Book book){
        commentView.initDataAndShow(comments,book);
    }

    /**
     * A null comment is stopped here, so it never reaches the child view.
     */
    public void commentRefresh(BookComment bookComment) {
        if (bookComment!=null){
            commentView.refresh(bookComment);
        }
    }
}
