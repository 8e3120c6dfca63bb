/*
 * Player control strip made of sleep-timer, previous, play/pause and next buttons, a PlayBarView,
 * a loading spinner and a sleep-timer label. At construction it registers on the default EventBus,
 * takes the controller and sleep timer from the AudioEngine singleton, and paints the controller's
 * current buffer, position and state once. After that it repaints only in response to player
 * events (preparing, playing, paused, stop, buffer, progress) and sleep events. Button taps call
 * straight into the controller. The view unregisters from the bus when an ActivityDestroyEvent
 * names its own context.
 */
package com.syvaria.listenbooklibrary.view.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.State;
import com.syvaria.listenbooklibrary.component.AudioEngine;
import com.syvaria.listenbooklibrary.component.PlayController;
import com.syvaria.listenbooklibrary.component.SleepTimer;
import com.syvaria.listenbooklibrary.event.player.BufferEvent;
import com.syvaria.listenbooklibrary.event.player.PareingEvent;
import com.syvaria.listenbooklibrary.event.player.PausedEvent;
import com.syvaria.listenbooklibrary.event.player.PlayingEvent;
import com.syvaria.listenbooklibrary.event.player.ProgressEvent;
import com.syvaria.listenbooklibrary.event.player.StopEvent;
import com.syvaria.listenbooklibrary.event.user.SleepEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import privanor.Event.ActivityDestroyEvent;

public class PlayControllerView extends LinearLayout implements PlayController.OnStateChangeListener {

    private ImageView sleepmodeBtn;
    private ImageView lastBtn;
    private ImageView centerplayBtn;
    private ImageView nextBtn;

    private PlayController controller;
    private PlayBarView playBar;

    private SpinKitView spinKitView;

    private SleepModeView sleepModeView;
    private SleepTimer sleepTimer;
    private TextView sleepModeText;

    /**
     * initData must run before setDataToView, which reads the controller. initView must run before
     * initListener and setDataToView, which use the inflated views. sleepTimer is set here for the
     * same reason.
     */
    public PlayControllerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        EventBus.getDefault().register(this);
        sleepTimer = AudioEngine.getInstance().getSleepTimer();
        initData();
        initView();
        initListener();
        setDataToView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.play_controller_view, this);
        sleepmodeBtn = (ImageView) findViewById(R.id.play_controller_view_sleepmode_btn);
        lastBtn = (ImageView) findViewById(R.id.play_controller_view_previous_btn);
        centerplayBtn = (ImageView) findViewById(R.id.play_controller_view_centerplay_btn);
        nextBtn = (ImageView) findViewById(R.id.play_controller_view_next_btn);
        playBar = (PlayBarView) findViewById(R.id.play_controller_bar);

        spinKitView = (SpinKitView) findViewById(R.id.play_controller_view_spinkit);
        // Stays hidden until a preparing state or a PareingEvent shows it.
        spinKitView.setVisibility(GONE);

        sleepModeView = (SleepModeView) findViewById(R.id.play_controller_view_sleep_mode_view);
        sleepModeText = (TextView) findViewById(R.id.play_controller_view_sleep_mode_text_view);
    }

    private void initData() {
        controller = AudioEngine.getInstance().getController();
    }

    private void setDataToView() {
        sleepModeText.setText(sleepTimer.getShow());

        playBar.setBufferProgerss(controller.getBuffer());
        playBar.setPlayProgress(controller.getLen(), controller.getNow());
        // Any state other than PLAYING or PAREING, including stopped, is painted the same as
        // paused.
        if (controller.getState() == State.PLAYING) {
            playing();
        } else if (controller.getState() == State.PAREING) {
            preparing();
        } else {
            paused();
        }
    }

    private void initListener() {
        sleepmodeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label is refreshed by onSleepModeEvent, not by this tap.
                sleepModeView.showView();
            }
        });

        lastBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.last();
            }
        });

        centerplayBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon does not change on tap; only setDataToView and the player event
                // handlers repaint it.
                controller.playToggle();
            }
        });

        nextBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.next();
            }
        });
    }

    private void showLoading() {
        if (spinKitView != null) {
            spinKitView.setVisibility(VISIBLE);
        }
    }

    private void missLoading() {
        if (spinKitView != null && spinKitView.getVisibility() == VISIBLE)
            spinKitView.setVisibility(GONE);
    }

    /**
     * Only shows the spinner; the play/pause glyph keeps its previous image.
     */
    private void preparing() {
        showLoading();
    }

    private void playing() {
        missLoading();
        if (centerplayBtn != null)
            centerplayBtn.setImageDrawable(getResources().getDrawable(R.drawable.play_activity_bottom_pausetn));
    }

    /**
     * Paused looks the same as stopped: the spinner hides and the play glyph shows.
     */
    private void paused() {
        stop();
    }

    private void stop() {
        missLoading();
        if (centerplayBtn != null) {
            centerplayBtn.setImageDrawable(getResources().getDrawable(R.drawable.play_activity_bottom_playbtn));
        }
    }

    /**
     * Each handler marked ThreadMode.MAIN is delivered by EventBus on the main thread, whatever
     * thread posted the event, so the view updates happen there.
     */
    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPreparing(PareingEvent event) {
        preparing();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlaying(PlayingEvent event) {
        playing();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaused(PausedEvent event) {
        paused();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBuffer(BufferEvent event) {
        int buffer = event.getPercent();
        playBar.setBufferProgerss(buffer);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onProgress(ProgressEvent event) {
        // The event's length and position are forwarded unchanged; PlayBarView does the percentage
        // and mm:ss conversion.
        int len = event.getLen();
        int now = event.getNow();
        playBar.setPlayProgress(len, now);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStop(StopEvent event) {
        stop();
    }

    /**
     * The check compares contexts by reference, so only the activity that hosts this view
     * unregisters it. Without this the default bus would keep a reference to the view after the
     * screen is gone.
     */
    @Subscribe
    public void onDestory(ActivityDestroyEvent event) {
        if (event.getContext() == getContext()) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * A second subscriber for PareingEvent, delivered on the posting thread because it sets no
     * thread mode. Only type 1 resets the bar to 0 of 0. setProgress then returns early on the
     * zero length, so both labels show 00:00 while the bar keeps its position.
     */
    @Subscribe
    public void onPreare(PareingEvent event) {
        int type = event.getType();
        if (type == 1) {
            playBar.setPlayProgress(0, 0);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSleepModeEvent(SleepEvent event) {
        // END restores the fixed 睡眠定时 label; any other sleep event shows the timer's current text.
        if (event == SleepEvent.END) {
            sleepModeText.setText("睡眠定时");
        } else {
            sleepModeText.setText(sleepTimer.getShow());
        }
    }
}
