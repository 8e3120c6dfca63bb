/*
 * A list view base class that shows books, opens a book's page on tap and redraws when playback or
 * the list changes. init(...) is the required entry point: it subscribes the view to the default
 * EventBus, stores the book list, takes the shared play list from the AudioEngine singleton, adds
 * a footer and calls the initAdapter hook that subclasses fill in. removeBook and play events both
 * end in the adapterNotify hook. The subscription lasts until an ActivityDestroyEvent arrives for
 * this view's own context.
 */
package com.syvaria.listenbooklibrary.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvaria.listenbooklibrary.BookActivity;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.component.AudioEngine;
import com.syvaria.listenbooklibrary.component.PlayList;
import com.syvaria.listenbooklibrary.event.controll.PlayAudioEvent;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import privanor.Event.ActivityDestroyEvent;
import privanor.customview.SoftKeyBord;

/**
 * {@link #init(ArrayList)} as a initializer
 * {@link #adapterNotify()} to notify the adapter
 * {@link #onDestroy(ActivityDestroyEvent)} unregisters from the event bus
 */
public class SuperBookListView extends ListView {

    /**
     * Subclasses build their adapter over this same list, so removeBook's in-place removals show
     * up after adapterNotify.
     */
    protected ArrayList<Book> books = new ArrayList<>();
    protected PlayList playList;

    public SuperBookListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(ArrayList<Book> books) {
        // Registering here rather than in the constructor means events only arrive once init has
        // run; init should be called once per view.
        EventBus.getDefault().register(this);
        this.books = books;
        playList = AudioEngine.getInstance().getList();
        initView();
        initListener();
    }

    private void initView() {
        // With a null list no footer or adapter is set up, so the view stays empty.
        if (books != null) {
            View footerView = LayoutInflater.from(getContext()).inflate(R.layout.book_list_view_footer, this, false);
            // The footer is added as non-selectable, so tapping it never reaches the item click
            // listener.
            addFooterView(footerView, null, false);
            setFooterDividersEnabled(false);
            initAdapter();
        }
    }

    protected void initAdapter() {
        //必须实现
    }

    private void initListener() {
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read through the parent's adapter, which includes the footer, so
                // positions line up with what is shown.
                Book book = (Book) parent.getAdapter().getItem(position);
                BookActivity.actionStart(getContext(), book);
                SoftKeyBord.hideSoftKeyBord(SuperBookListView.this);
            }
        });
    }

    protected void adapterNotify() {}

    /**
     * Removes every entry equal to the given book, not just the first, then redraws; a null book
     * changes nothing.
     */
    public void removeBook(Book book) {
        if (book != null) {
            Iterator<Book> it = books.iterator();
            while (it.hasNext()) {
                Book book1 = it.next();
                if (book1.equals(book)) {
                    it.remove();
                }
            }
            adapterNotify();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayAudioEvent(PlayAudioEvent event) {
        adapterNotify();
    }

    @Subscribe
    public void onDestroy(ActivityDestroyEvent event) {
        // Only a destroy event for the same context object unregisters, so other screens closing
        // leave this view subscribed.
        if (event.getContext() == getContext()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
