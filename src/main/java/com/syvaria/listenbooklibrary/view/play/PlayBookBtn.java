/*
 * Image button that starts playing a whole Book. A tap fetches the book's audio list by id through
 * DataNetHelper, stores it on the book and hands the book to the shared play list, which is
 * captured once at construction from AudioEngine. init sets the book and picks the icon by whether
 * the play list reports that book as playing.
 */
package com.syvaria.listenbooklibrary.view.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Audio;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.component.AudioEngine;
import com.syvaria.listenbooklibrary.component.PlayList;
import com.syvaria.listenbooklibrary.util.DataNetHelper;

import java.util.ArrayList;

public class PlayBookBtn extends ImageView {

    private Book book;
    private PlayList playList;

    public PlayBookBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        playList = AudioEngine.getInstance().getList();
        initListener();
    }

    public void init(Book book) {
        this.book = book;
        update();
    }

    private void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a book from init or setBook, a tap does nothing.
                if (null != book) {
                    DataNetHelper.audios(new DataNetHelper.AudioListener() {
                        @Override
                        public void onSuccess(ArrayList<Audio> audios) {
                            book.setAudios(audios);
                            // Playback starts only from the success callback, so no other path in
                            // this handler starts playback.
                            playList.playBook(book, null);
                        }
                    }, book.getId());
                }
            }
        });
    }

    private void update() {
        if (playList.isPlaying(book)) {
            setImageDrawable(getResources().getDrawable(R.drawable.yinyue_img));
        } else {
            setImageDrawable(getResources().getDrawable(R.drawable.book_item_play_img));
        }
    }


    public Book getBook() {
        return book;
    }

    public void setBook(Book book) {
        this.book = book;
    }
}
