/*
 * Shows the player's cover, play button and loading spinner, and keeps them in step with the
 * shared playback controller's state. The constructor registers with the default EventBus and
 * reads the current state once. After that, each preparing, playing, paused or stop event calls a
 * helper that posts its view changes to the UI thread. Taps go the other way: the cover toggles
 * playback through the controller, and the two buttons open the play activity on a named page. The
 * view stays registered until an ActivityDestroyEvent arrives for its own context.
 */
package com.syvaria.listenbooklibrary.view.play;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.github.ybq.android.spinkit.SpinKitView;
import com.syvaria.listenbooklibrary.PlayActivity;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.bean.State;
import com.syvaria.listenbooklibrary.component.AudioEngine;
import com.syvaria.listenbooklibrary.component.PlayController;
import com.syvaria.listenbooklibrary.component.PlayList;
import com.syvaria.listenbooklibrary.event.player.BufferEvent;
import com.syvaria.listenbooklibrary.event.player.PareingEvent;
import com.syvaria.listenbooklibrary.event.player.PausedEvent;
import com.syvaria.listenbooklibrary.event.player.PlayingEvent;
import com.syvaria.listenbooklibrary.event.player.ProgressEvent;
import com.syvaria.listenbooklibrary.event.player.StopEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Event.ActivityDestroyEvent;
import privanor.Util.view.Toastu;

/**
 * 播放器视图
 */
public class PlayerView extends LinearLayout implements PlayController.OnStateChangeListener {

    private PlayController controller;
    private PlayList playList;
    private Book book;
    private SpinKitView spinKitView;
    private ImageView playBtn;
    private FrameLayout photoFrame;
    private PlayerCenterPhoto photo;
    private ImageView listBtn;
    private ImageView chevronBtn;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        EventBus.getDefault().register(this);
        playList = AudioEngine.getInstance().getList();
        // Order matters: the cover's click listener and setDataToView both need the controller,
        // and the views must be inflated before listeners are attached or the state is shown.
        initData();
        initView();
        initListener();
        setDataToView();
    }

    private void initData() {
        controller = AudioEngine.getInstance().getController();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.book_player_view, this);

        listBtn = (ImageView) findViewById(R.id.book_play_view_listbtn);
        chevronBtn = (ImageView) findViewById(R.id.book_play_view_chevronbtn);
        playBtn = (ImageView) findViewById(R.id.player_view_playbtn);

        photoFrame = (FrameLayout) findViewById(R.id.book_player_view_photo_frame);
        spinKitView = (SpinKitView) findViewById(R.id.book_player_view_spin_kit);
        spinKitView.setVisibility(GONE);

        photo = (PlayerCenterPhoto) findViewById(R.id.book_player_view_photo);
    }

    private void initListener() {
        listBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayActivity.actionStart(getContext(), "list_view");
            }
        });

        chevronBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayActivity.actionStart(getContext(), "option_view");
            }
        });

        photoFrame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing in the play list a toast is shown instead of toggling; otherwise
                // the controller's playToggle is called, and this view's icons change only when a
                // player event arrives or setDataToView runs.
                if (PlayList.hasAudios() == false) {
                    Toastu.show(getContext(), "播放列表空空如也 快去添加一本吧");
                } else {
                    controller.playToggle();
                }
            }
        });
    }

    /**
     * 根据播放状态设置图标
     */
    private void setDataToView() {
        State state = controller.getState();
        // Sets the initial look from the controller's current state, because events only report
        // later changes; a state other than these four leaves the spinner, button and rotation as
        // inflated.
        switch (state) {
            case PAREING:
                preparing();
                break;
            case PAUSED:
                paused();
                break;
            case PLAYING:
                playing();
                break;
            case STOP:
                stop();
                break;
        }
        showPhoto();
    }

    /**
     * 设置成加载中
     */
    private void preparing() {
        // Posting runs the change on this view's UI thread; greenrobot subscribers with the
        // default thread mode run on whichever thread posted the event.
        post(new Runnable() {
            @Override
            public void run() {
                // While loading, the spinner shows over the cover, which is refreshed to the
                // current book and held still.
                if (spinKitView != null) {
                    spinKitView.setVisibility(VISIBLE);
                }
                showPhoto();
                stopRotate();
            }
        });
    }

    private void playing() {
        post(new Runnable() {
            @Override
            public void run() {
                if (spinKitView != null) {
                    // playing(), paused() and stop() all hide the spinner.
                    spinKitView.setVisibility(GONE);
                }
                if (playBtn != null) {
                    // During playback the button shows the pause icon and the cover spins.
                    playBtn.setImageDrawable(getResources().getDrawable(R.drawable.zanting_btn));
                }
                startRotate();
            }
        });
    }

    /**
     * Paused looks the same as stopped.
     */
    private void paused() {
        stop();
    }

    private void stop() {
        post(new Runnable() {
            @Override
            public void run() {
                if (spinKitView != null) {
                    spinKitView.setVisibility(GONE);
                }
                if (playBtn != null) {
                    // Shows the play icon and halts the spin; clearing the animation returns the
                    // cover to its unrotated angle.
                    playBtn.setImageDrawable(getResources().getDrawable(R.drawable.player_btn));
                }
                stopRotate();
            }
        });
    }

    private void showPhoto() {
        // Takes the cover from the play list's current book; when there is none, the photo keeps
        // whatever image it last had.
        book = playList.getNowBook();
        if (book != null) {
            photo.setImageURI(Uri.parse(book.getCoverurl()));
        }
    }

    private void startRotate() {
        if (photo != null) {
            photo.startRotate();
        }
    }

    private void stopRotate() {
        if (photo != null) {
            photo.stopRotate();
        }
    }

    @Subscribe
    @Override
    public void onPreparing(PareingEvent event) {
        preparing();
    }

    /**
     * Buffering and progress leave this view unchanged.
     */
    @Override
    public void onBuffer(BufferEvent event) {

    }

    @Subscribe
    @Override
    public void onPlaying(PlayingEvent event) {
        playing();
    }

    @Subscribe
    @Override
    public void onPaused(PausedEvent event) {
        paused();
    }

    @Subscribe
    @Override
    public void onStop(StopEvent event) {
        stop();
    }

    @Override
    public void onProgress(ProgressEvent event) {

    }


    @Subscribe
    public void onDestory(ActivityDestroyEvent event) {
        // Only a destroy event for the activity that hosts this view unregisters it, so other
        // activities closing leave it subscribed.
        if (event.getContext() == getContext()) {
            EventBus.getDefault().unregister(this);
        }
    }
}
