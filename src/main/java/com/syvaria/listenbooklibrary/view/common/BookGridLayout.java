/*
 * Lays books out as ItemBook tiles in a three-column grid. Each initDataAndShow call appends tiles
 * to any already present, and a null list adds nothing.
 */
package com.syvaria.listenbooklibrary.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridLayout;

import com.syvaria.listenbooklibrary.bean.Book;

import java.util.ArrayList;

public class BookGridLayout extends GridLayout {


    public BookGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    private void init() {

        setColumnCount(3);

    }


    public void initDataAndShow(ArrayList<Book> books){
        if(books != null){
            for (Book book : books){
                addView(new ItemBook(getContext(),book));
            }
        }
    }

    /*
    * 指定显示的数量
    * */
    public void initDataAndShow(ArrayList<Book> books,int showNum){
        if(books != null){
            // Stops at the list's end or when i reaches showNum: showNum 6 with 10 books adds 6
            // tiles, and 0 adds none. A negative showNum never equals i, so every book is shown.
            for (int i = 0; i < books.size() && i != showNum; i++) {
                addView( new ItemBook(getContext(), books.get(i) ));
            }
        }
    }
}
