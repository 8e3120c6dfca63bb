/*
 * A single book tile that inflates a cover-and-title layout, loads the cover URL and name from the
 * given book, and opens that book's detail screen when tapped. A null book leaves the layout
 * defaults and makes taps do nothing.
 */
package com.syvaria.listenbooklibrary.view.common;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.listenbooklibrary.BookActivity;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Book;

/**
 *
 * 单本书，主要显示在GridLayout里面
 */
public class ItemBook extends LinearLayout{

    private SimpleDraweeView imageView;
    private TextView textView;

    private Book book;

    public ItemBook(Context context,Book book) {
        super(context);

        // The book is stored before init, fill and listener run, since all three need it.
        this.book = book;
        init();
        setDataToView();
        initListener();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_audio_book,this);

        imageView = (SimpleDraweeView) findViewById(R.id.item_audiobook_img_view);
        textView = (TextView) findViewById(R.id.item_audiobook_text_view);

    }

    private void setDataToView(){
        if(book != null){
            // The cover URL is parsed to a Uri for the image view.
            imageView.setImageURI(Uri.parse(book.getCoverurl()));
            textView.setText(book.getName());
        }
    }

    private void initListener(){
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(book != null){
                    BookActivity.actionStart(getContext(),book);
                }
            }
        });
    }
}
