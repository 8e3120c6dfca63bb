/*
 * Shows two grids of related books on a book page, a like grid and a same grid. Each is filled
 * through BookGridLayout.initDataAndShow with the fixed count 3. A null list leaves its grid
 * unchanged.
 */
package com.syvaria.listenbooklibrary.view.book;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.view.common.BookGridLayout;

import java.util.ArrayList;

public class BookRelativeView extends LinearLayout{
    private BookGridLayout likeGrid,sameGrid;
    private static final int likeNum=3;
    private static final int sameNum=3;

    public BookRelativeView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.book_relative_view,this);
        likeGrid= (BookGridLayout) findViewById(R.id.book_relative_view_like_grid_layout);
        sameGrid= (BookGridLayout) findViewById(R.id.book_relative_view_same_grid_layout);
    }

    /**
     * The two show methods are independent, so either one can be called alone or in any order.
     */
    public void showLike(ArrayList<Book> books) {
        if (books!=null){
            likeGrid.initDataAndShow(books,likeNum);
        }
    }

    public void showSame(ArrayList<Book> books) {
        if (books!=null){
            sameGrid.initDataAndShow(books,sameNum);
        }
    }
}
