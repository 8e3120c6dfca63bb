/*
 * Shows the audio tracks of one book as a list, loads them from the network and hands a tapped
 * track to the shared play list. The constructor registers the view on the default EventBus, and
 * it stays registered until an ActivityDestroyEvent with the same Context arrives. init(Book) must
 * be called to load the data and install the click listener. Play events redraw the rows, and sort
 * events from the sort popup reorder the loaded list in place.
 */
package com.syvaria.listenbooklibrary.view.book;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.adapter.AudioAdapter;
import com.syvaria.listenbooklibrary.bean.Audio;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.component.AudioEngine;
import com.syvaria.listenbooklibrary.component.PlayList;
import com.syvaria.listenbooklibrary.event.controll.PlayAudioEvent;
import com.syvaria.listenbooklibrary.event.user.SortEvent;
import com.syvaria.listenbooklibrary.util.DataNetHelper;
import com.syvaria.listenbooklibrary.util.SortUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import privanor.Event.ActivityDestroyEvent;

public class AudiosListView extends ListView {

    private AudioAdapter adapter;
    /**
     * Starts empty and is replaced by the loaded list, so sort events and clicks that come before
     * loading see zero items.
     */
    private ArrayList<Audio> audios=new ArrayList<>();
    private Book book;
    private PlayList playList;

    public AudiosListView(Context context) {
        super(context);

        EventBus.getDefault().register(this);
    }

    /**
     * A null book is ignored, which leaves the view with no data and no click listener.
     */
    public void init(Book book){
        if (book!=null){
            this.book=book;

            init();
            setDataToView(book.getId());
            initListener();
        }
    }

    private void init() {
        playList=AudioEngine.getInstance().getList();
    }

    private void setDataToView(String bookid) {
        // The callback may arrive off the main thread, so the view work is posted through the
        // Activity; this cast requires the view to have been built with an Activity context.
        DataNetHelper.audios(new DataNetHelper.AudioListener() {
            @Override
            public void onSuccess(final ArrayList<Audio> audios) {
                ((Activity)getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The guard keeps repeated loads from stacking a second footer. Passing
                        // false as selectable means a tap on the footer produces no item click.
                        if (getFooterViewsCount() == 0) {
                            View footerView = LayoutInflater.from(getContext()).inflate(R.layout.book_list_view_footer, AudiosListView.this, false);
                            addFooterView(footerView, null, false);
                            setFooterDividersEnabled(false);
                        }
                        AudiosListView.this.audios=audios;
                        // Every load gets a new adapter on the new list.
                        adapter = new AudioAdapter(getContext(), audios);
                        setAdapter(adapter);
                    }
                });
            }
        }, bookid);
    }

    private void initListener() {
        setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list position is passed unchanged as the track index. The size check blocks
                // clicks before any audio has loaded.
                if (book!=null && audios.size()>0){
                    book.setAudios(audios);
                    playList.playBook(book,position);
                }
            }
        });


    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayAudioEvent(PlayAudioEvent event){
        // the adapter only exists once the audio list has loaded
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Without a thread mode, EventBus calls this on the posting thread. The context check makes
     * only views of the destroyed Activity unregister.
     */
    @Subscribe
    public void onActivityDestroyEvent(ActivityDestroyEvent event){
        if (event!=null && event.getContext()==getContext()){
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe
    public void onSortEvent(SortEvent event){
        if (event!=null){
            switch (event.getSortType()){
                case AUDIO_CHAPTER_UP:
                    SortUtil.audio_chapter_num_up(audios);
                    notifyAdapter();
                    break;
                case AUDIO_TIME_DOWN:
                    SortUtil.audio_time_down(audios);
                    notifyAdapter();
                    break;
                case AUDIO_PLAY_NUM_DOWN:
                    SortUtil.audio_play_num_down(audios);
                    notifyAdapter();
                    break;
            }
        }
    }

    private void notifyAdapter() {
        if (adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    public ArrayList<Audio> getAudios() {
        return audios;
    }
}
