/*
 * Plays one Audio at a time with MediaPlayer and is driven entirely through EventBus.
 * PlayAudioEvent, PauseAudioEvent, StopAudioEvent and ExitAudioEvent come in; Pareing, Playing,
 * Paused, Buffer, Progress, Completed and Stop events go out. The state field is shared by the
 * preparation thread, the seek and completion listeners, and onPlayEvent, which uses it to choose
 * between resuming, seeking and reloading. A background timer thread posts progress each second
 * while audio plays and counts listening minutes until an exit event releases everything.
 */
package com.syvaria.listenbooklibrary.component;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.net.Uri;

import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Audio;
import com.syvaria.listenbooklibrary.bean.State;
import com.syvaria.listenbooklibrary.event.controll.PauseAudioEvent;
import com.syvaria.listenbooklibrary.event.controll.PlayAudioEvent;
import com.syvaria.listenbooklibrary.event.controll.StopAudioEvent;
import com.syvaria.listenbooklibrary.event.player.BufferEvent;
import com.syvaria.listenbooklibrary.event.player.CompletedEvent;
import com.syvaria.listenbooklibrary.event.player.PareingEvent;
import com.syvaria.listenbooklibrary.event.player.PausedEvent;
import com.syvaria.listenbooklibrary.event.player.PlayingEvent;
import com.syvaria.listenbooklibrary.event.player.ProgressEvent;
import com.syvaria.listenbooklibrary.event.player.StopEvent;
import com.syvaria.listenbooklibrary.event.user.ExitAudioEvent;
import com.syvaria.listenbooklibrary.util.DataNetHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Event.BehaviorEvent;
import privanor.Util.view.LogUtil;

/**
 * 音频播放器
 */

public class AudioPlayer {

    private MediaPlayer player;
    private SoundPool soundPool;
    private int logoId;
    private Audio nowAudio;
    private Context context;
    private int bufferPercent;
    private State state = State.STOP;
    /**
     * Keeps the timer loop alive; only onExitEvent clears it.
     */
    private boolean isExist = true;
    /**
     * Counts timer ticks of about one second each while playing, across all audios; it is never
     * reset.
     */
    private int playTime;

    public AudioPlayer(Context context) {
        // Registered for the object's whole life; onExitEvent unregisters it.
        EventBus.getDefault().register(this);
        this.context = context;
        initPlayer();
    }

    private void initPlayer() {
        // A one-stream SoundPool preloaded with the short logo sound that plays before each
        // prepared track.
        soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        logoId = soundPool.load(context, R.raw.logo, 1);

        player = new MediaPlayer();

        // 自定义原件监听
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // 准备完成后才能去开始播放音频
                if (state == State.PAUSED) {
                    return;
                }
                state = State.PLAYING;
                EventBus.getDefault().post(new PlayingEvent(nowAudio));

                // Plays the logo and waits 2.5 seconds on its own thread so the listener thread is
                // not blocked. It starts the track only if nothing paused or stopped playback in
                // the meantime, so PlayingEvent is posted before sound actually begins.
                new Thread() {
                    @Override
                    public void run() {
                        super.run();
                        soundPool.play(logoId, 0.6f, 0.6f, 1, 0, 1f);
                        try {
                            Thread.sleep(2500);
                        } catch (Exception e) {
                        }

                        // Thread.State shadows the bean State inside a Thread subclass
                        if (state == com.syvaria.listenbooklibrary.bean.State.PLAYING) {
                            player.start();
                        }
                    }
                }.start();
            }
        });

        player.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Stored so getBufferPercent can answer without waiting for the next callback.
                bufferPercent = percent;
                EventBus.getDefault().post(new BufferEvent(nowAudio, percent));
            }
        });


        // 播放完成监听

        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                state = State.STOP;
                // CompletedEvent is posted before StopEvent, so subscribers on the posting thread
                // see completion first.
                EventBus.getDefault().post(new CompletedEvent(nowAudio));
                EventBus.getDefault().post(new StopEvent(nowAudio));

            }
        });

        // 跳转完成后才能播放
        player.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                // Every finished seek starts playback, even if the seek was issued while paused.
                mp.start();
                state = State.PLAYING;
                EventBus.getDefault().post(new PlayingEvent(nowAudio));
            }
        });

        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                LogUtil.log("音频播放错误");
                // Returning false makes MediaPlayer call the completion listener, so an error ends
                // in CompletedEvent and StopEvent.
                return false;
            }
        });

        // The timer field initializer runs before the constructor body, so the thread already
        // exists here; a Thread can be started only once, so initPlayer must not run twice.
        timer.start();

    }


    // 计时器
    private Thread timer = new Thread() {
        @Override
        public void run() {
            super.run();
            while (isExist) {
                try {
                    if (player != null) {
                        if (player.isPlaying()) {
                            int now = player.getCurrentPosition();
                            int len = player.getDuration();
                            // Posts the duration and position in milliseconds once per loop while
                            // playing.
                            EventBus.getDefault().post(new ProgressEvent(nowAudio, len, now));
                            sleep(1000);
                            playTime++;

                            // playTime goes up after each one-second sleep, so at 60, 120 and so
                            // on a play-time report and a one-minute listening event are sent.
                            if (playTime % 60 == 0) {
                                DataNetHelper.playTimeCount();
                                EventBus.getDefault().post(BehaviorEvent.LISTENER_ONE_MIN);
                            }

                        } else {
                            sleep(1000);
                        }
                    } else {
                        // After onExitEvent sets player to null, the thread returns at once.
                        return;
                    }
                } catch (Exception e) {
                    // Calls on a player that onExitEvent has already released can throw; they are
                    // logged and the loop retries until player becomes null or isExist turns
                    // false.
                    LogUtil.log("计时器错误");
                }
            }
            LogUtil.log("计时器线程停止");
        }
    };


    private void play(Audio audio) {
        if (audio != null) {
            nowAudio = audio;
            try {
                Uri uri;
                // A finished download is read from the local cache file; anything else streams
                // from the remote URL.
                if (nowAudio.getDownloadState() == Audio.DownloadState.DOWNLOADED) { // 如果音频已经下载完成，那么读缓存
                    uri = Uri.fromFile(nowAudio.getCacheFile(context));
                } else { // 读取网络链接
                    uri = Uri.parse(nowAudio.getUrl());
                }
                // Code 1 marks loading a new track; skip posts code 2 for a seek.
                EventBus.getDefault().post(new PareingEvent(nowAudio, 1));
                state = State.PAREING;
                // Reset returns MediaPlayer to its idle state, which setDataSource needs when a
                // track was already loaded.
                player.reset(); // 重置播放器
                player.setDataSource(context, uri);
                // Returns immediately; playback continues in the prepared listener.
                player.prepareAsync();
            } catch (Exception e) {
                LogUtil.log("音频播放失败");
                // Any failure, such as a missing cache file, ends in STOP with a StopEvent, so
                // listeners do not stay in the preparing state.
                state = State.STOP;
                EventBus.getDefault().post(new StopEvent(nowAudio));
            }
        }
    }

    private void pause() {
        try {
            // Guarded so pause is called only while playing; state still becomes PAUSED, which
            // also cancels a pending start in the preparation thread.
            if (player.isPlaying()) {
                player.pause();
            }

            // Also pauses the logo sound if it is still playing.
            soundPool.autoPause();
            state = State.PAUSED;
            EventBus.getDefault().post(new PausedEvent(nowAudio));
        } catch (Exception e) {
            LogUtil.log("音频暂停失败");
        }
    }

    private void resume() {
        try {
            player.start();
            state = State.PLAYING;
            EventBus.getDefault().post(new PlayingEvent(nowAudio));
        } catch (Exception e) {
            LogUtil.log("音频恢复失败");
        }

    }

    private void skip(int time) {
        try {
            EventBus.getDefault().post(new PareingEvent(nowAudio, 2));
            state = State.PAREING;
            // The seek position is in milliseconds; onSeekComplete starts playback and posts
            // PlayingEvent.
            player.seekTo(time);

        } catch (Exception e) {
            LogUtil.log("音频跳转失败");
        }

    }

    private void stop() {
        try {
            // State is set before stopping, so the timer and the preparation thread see STOP even
            // if stop throws.
            state = State.STOP;
            player.stop();
            player.reset();
            EventBus.getDefault().post(new StopEvent(nowAudio));
        } catch (Exception e) {
            LogUtil.log("音频停止失败");
        }
    }


    @Subscribe
    public void onPlayEvent(PlayAudioEvent event) {
        Audio audio = event.getAudio();
        Integer start = event.getStart();
        // Same audio by id and not stopped: a null start resumes and a start position seeks. A
        // different audio, or a stopped one, is loaded from scratch, and the start position is
        // then ignored.
        if (nowAudio != null && nowAudio.equals(audio) && state != State.STOP) {
            if (start == null) {
                resume();
            } else {
                skip(start);
            }

        } else {
            play(audio);
        }
    }

    @Subscribe
    public void onPauseEvent(PauseAudioEvent event) {
        pause();
    }

    @Subscribe
    public void onStopEvent(StopAudioEvent event) {
        stop();
    }

    @Subscribe
    public void onExitEvent(ExitAudioEvent event) {
        // Releases both players, then nulls player and clears isExist so the timer thread ends,
        // and finally stops receiving events.
        player.release();
        soundPool.release();
        player = null;
        isExist = false;
        EventBus.getDefault().unregister(this);
    }


    public int getBufferPercent() {
        return bufferPercent;
    }

    public Audio getNowAudio() {
        return nowAudio;
    }

    public int getLength() {
        int length = -1;
        try {
            // Returns -1 when player is null or the query throws in its current state.
            length = player.getDuration();
        } catch (Exception e) {
        }
        return length;
    }

    public int getNowPos() {
        int pos = -1;
        try {
            // Returns -1 when player is null or the query throws in its current state.
            pos = player.getCurrentPosition();
        } catch (Exception e) {
        }
        return pos;
    }

    public State getState() {
        return state;
    }
}
