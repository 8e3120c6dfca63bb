/*
 * Download button for the audio the play list is currently on. It keeps that audio, its book and a
 * cached download state, and shows one of three icons from that state. These are refreshed at
 * construction, on each PlayAudioEvent and on qualifying ResourceEvents. A tap shows a toast based
 * on the cached state; only for an audio not yet downloaded does it register the book in
 * DownloadCache and ask the engine's download utility to fetch the audio. It stays subscribed to
 * the default EventBus until an ActivityDestroyEvent for its own context arrives.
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
import com.syvaria.listenbooklibrary.event.controll.PlayAudioEvent;
import com.syvaria.listenbooklibrary.util.AudioDownloadUtil;
import com.syvaria.listenbooklibrary.util.DownloadCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Bean.ResourceEvent;
import privanor.Event.ActivityDestroyEvent;
import privanor.Util.view.Toastu;

public class PlayDownloadBtn extends ImageView {
    private Audio audio;
    private Book book;
    /**
     * Cached copy read by the click handler. It is refreshed only by updateState, so it can lag
     * behind the audio's own state between refreshes.
     */
    private Audio.DownloadState state = Audio.DownloadState.UNDOWNLOAD;

    public PlayDownloadBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        EventBus.getDefault().register(this);
        initListener();
        // The audio and book are taken from the play list. Later PlayAudioEvents replace the
        // audio and re-read the book.
        audio = AudioEngine.getInstance().getList().getNowAudio();
        book = AudioEngine.getInstance().getList().getNowBook();
        updateState();
    }

    private void updateState() {

        // With no current audio the button shows the undownloaded icon, though a tap only shows a
        // toast.
        if (audio == null) {
            state = Audio.DownloadState.UNDOWNLOAD;
        } else {
            state = audio.getDownloadState();
        }

        // The audio's download state must be non-null, since switching on a null enum throws
        // NullPointerException.
        switch (state) {
            case DOWNLOADED:
                downloaded();
                break;
            case DOWNLOADING:
                downloading();
                break;
            case UNDOWNLOAD:
                unDownload();
                break;
        }
    }

    /**
     * Init Listener
     */
    private void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (audio == null) {
                    Toastu.show(getContext(), "暂无音频可以下载");
                } else {
                    switch (state) {
                        case DOWNLOADED:
                            Toastu.show(getContext(), "该音频已经下载好啦");
                            break;
                        case DOWNLOADING:
                            Toastu.show(getContext(), "正在下载中哦 请稍后");
                            break;
                        case UNDOWNLOAD:

                            Toastu.show(getContext(), "加入下载队列 请稍后");

                            // The book is added to the cache before the download starts, using
                            // whichever book was last read from the play list.
                            DownloadCache.getInstance().addBook(book);
                            AudioDownloadUtil downloadUtil = AudioEngine.getInstance().getDownloadUtil();
                            downloadUtil.download(audio);
                            // Re-reads the audio's own state, so the icon moves to downloading
                            // only if download() already changed that state.
                            updateState();
                            break;
                    }
                }
            }
        });
    }

    private void downloaded() {
        setImageResource(R.drawable.option_downloaded);
    }

    private void unDownload() {
        setImageResource(R.drawable.option_undownload);
    }

    private void downloading() {
        setImageResource(R.drawable.option_downloading);
    }

    @Subscribe
    public void onPlayEvent(PlayAudioEvent event) {
        // The audio comes from the event but the book comes from the play list, so the two are
        // read from different sources.
        audio = event.getAudio();
        book = AudioEngine.getInstance().getList().getNowBook();
        updateState();
    }

    @Subscribe
    public void onResource(ResourceEvent event) {
        int type = event.getType();
        // Only DOWNLOAD notifications with a URL and at least one completed resource trigger a
        // refresh. The refresh re-reads the current audio without matching it against the URL.
        if ((type == ResourceEvent.DOWNLOAD) && event.getDownloadUrl() != null && event.getResDownloadCompleteNumber() > 0) {
            updateState();
        }
    }

    @Subscribe
    public void onActivityDestory(ActivityDestroyEvent event) {
        if (event.getContext() == getContext()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
