/*
 * Fills SuperBookListView with a BookAdapter built over the inherited books list and redraws it on
 * change.
 */
package com.syvaria.listenbooklibrary.view.common;

import android.content.Context;
import android.util.AttributeSet;

import com.syvaria.listenbooklibrary.adapter.BookAdapter;
import com.syvaria.listenbooklibrary.bean.Book;

import java.util.ArrayList;

public class BookListView extends SuperBookListView{

    private BookAdapter adapter;

    public BookListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initAdapter(){
        // super runs first, then the adapter is built over books and attached.
        super.initAdapter();
        adapter = new BookAdapter(getContext(),books);
        setAdapter(adapter);
    }

    @Override
    protected void adapterNotify() {
        // adapter is null until initAdapter runs, so early notifies are skipped.
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    public void refresh(ArrayList<Book> books){
        // Ignored when books is null or no adapter exists yet; otherwise it swaps the field and
        // notifies the adapter.
        if(books != null && adapter != null){
            this.books = books;
            adapter.notifyDataSetChanged();
        }
    }

}
