/*
 * Acts as the app-wide playback remote: its commands only post user events on the default
 * EventBus, which PlayList handles, while it listens for player events to keep the latest progress
 * and buffer values for callers. A finished track is turned into a next command. An exit event
 * unregisters it, after which commands still post but completion, progress and buffer updates no
 * longer reach it.
 */
package com.syvaria.listenbooklibrary.component;

import com.syvaria.listenbooklibrary.bean.State;
import com.syvaria.listenbooklibrary.event.player.BufferEvent;
import com.syvaria.listenbooklibrary.event.player.CompletedEvent;
import com.syvaria.listenbooklibrary.event.player.PareingEvent;
import com.syvaria.listenbooklibrary.event.player.PausedEvent;
import com.syvaria.listenbooklibrary.event.player.PlayingEvent;
import com.syvaria.listenbooklibrary.event.player.ProgressEvent;
import com.syvaria.listenbooklibrary.event.player.StopEvent;
import com.syvaria.listenbooklibrary.event.user.ExitAudioEvent;
import com.syvaria.listenbooklibrary.event.user.LastEvent;
import com.syvaria.listenbooklibrary.event.user.NextEvent;
import com.syvaria.listenbooklibrary.event.user.PauseEvent;
import com.syvaria.listenbooklibrary.event.user.PlayEvent;
import com.syvaria.listenbooklibrary.event.user.SkipEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 播放状态全局控制
 */
public class PlayController {

    public PlayController() {
        // Each instance starts receiving events as soon as it is built and keeps receiving them
        // until an ExitAudioEvent unregisters it.
        EventBus.getDefault().register(this);
    }

    public void play() {
        EventBus.getDefault().post(new PlayEvent());
    }

    public void pause() {
        EventBus.getDefault().post(new PauseEvent());
    }

    public void playToggle() {
        // Only PLAYING pauses and only PAUSED or STOP starts playback; any other state the player
        // reports leaves playback untouched.
        State state = getState();
        if (state == State.PLAYING) {
            pause();
        } else if (state == State.PAUSED || state == State.STOP) {
            play();
        }
    }

    public void next() {
        EventBus.getDefault().post(new NextEvent());
    }

    public void last() {
        EventBus.getDefault().post(new LastEvent());
    }

    public void skip(int time) {
        EventBus.getDefault().post(new SkipEvent(time));
    }

    @Subscribe
    public void onCompleteEvent(CompletedEvent event) {
        // Auto-advance uses the same NextEvent as a user tap, so the play mode and a count-based
        // sleep timer both apply to it.
        next();
    }

    @Subscribe
    public void onExitEvent(ExitAudioEvent event) {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Latest values copied from player events; they stay zero until the first event arrives.
     */
    private int len;
    private int now;
    private int buffer;


    @Subscribe
    public void onProgressEvent(ProgressEvent event) {
        len = event.getLen();
        now = event.getNow();
    }

    @Subscribe
    public void onBufferEvent(BufferEvent event) {
        buffer = event.getPercent();
    }

    public interface OnStateChangeListener {
        void onStop(StopEvent e);

        void onPaused(PausedEvent e);

        void onPreparing(PareingEvent e);

        void onPlaying(PlayingEvent e);

        void onProgress(ProgressEvent e);

        void onBuffer(BufferEvent e);
    }

    public State getState() {
        State state;
        // Any exception while asking the engine for its player or state is reported as STOP, so
        // playToggle then posts a play command.
        try {
            state = AudioEngine.getInstance().getPlayer()
                    .getState();
        } catch (Exception e) {
            state = State.STOP;
        }

        return state;
    }

    public int getLen() {
        return len;
    }

    public int getNow() {
        return now;
    }

    public int getBuffer() {
        return buffer;
    }
}
