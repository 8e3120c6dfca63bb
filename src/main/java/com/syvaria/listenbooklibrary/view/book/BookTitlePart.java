/*
 * Fills a header layout with one book's cover, name, collect count and play button, and keeps that
 * button's state in step with playback. The constructor inflates the views and registers the view
 * with the default EventBus. initDataAndShow stores the book and binds it to the views. Each
 * PlayAudioEvent then re-initialises the button with that stored book. The view unregisters itself
 * when an ActivityDestroyEvent carries the same Context that hosts it.
 */
package com.syvaria.listenbooklibrary.view.book;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.event.controll.PlayAudioEvent;
import com.syvaria.listenbooklibrary.view.play.PlayBookBtn;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import privanor.Event.ActivityDestroyEvent;

public class BookTitlePart extends LinearLayout {
    private SimpleDraweeView photo;
    private TextView bookNameText;
    private TextView collectNumText;
    private PlayBookBtn playBtn;
    /**
     * Only initDataAndShow sets this field, so it stays null until that call and onPlayEvent does
     * nothing before then.
     */
    private Book book;

    public BookTitlePart(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        // Registration happens after initView, so playBtn already exists when the first event can
        // arrive; the matching unregister depends on onDestory receiving an event for this view's
        // Context.
        EventBus.getDefault().register(this);
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.book_title_part, this);
        photo = (SimpleDraweeView) findViewById(R.id.book_title_part_photo);
        bookNameText = (TextView) findViewById(R.id.book_title_part_book_name_text_view);
        collectNumText = (TextView) findViewById(R.id.book_title_part_collect_num_text_view);
        playBtn = (PlayBookBtn) findViewById(R.id.book_title_part_play_btn);
    }

    public void initDataAndShow(Book book) {
        // A null book is ignored, so the views keep whatever they last showed.
        if (book != null) {
            this.book = book;
            photo.setImageURI(Uri.parse(book.getCoverurl()));
            bookNameText.setText(book.getName());
            collectNumText.setText(String.valueOf(book.getCollectnum()));
            playBtn.init(book);
        }
    }

    public Book getBook() {
        return book;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayEvent(PlayAudioEvent event) {
        // The field is read once into a local, so the null check and the init call use the same
        // reference.
        Book book=this.book;
        // Every play event reaches every registered title part, and the button is re-initialised
        // with this part's own book so that its state is refreshed.
        if (book != null) {
            playBtn.init(book);
        }
    }

    /**
     * No thread mode is given, so EventBus delivers this on the thread that posts the event.
     */
    @Subscribe
    public void onDestory(ActivityDestroyEvent event){
        // This compares Context references, so only parts hosted by the destroyed activity
        // unregister; parts in other activities stay subscribed.
        if(event.getContext()==getContext()){
            EventBus.getDefault().unregister(this);
        }
    }
}
