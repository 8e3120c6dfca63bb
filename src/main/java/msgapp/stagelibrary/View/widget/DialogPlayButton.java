/*
 * Icon button that plays one recorded audio file with a MediaPlayer and switches between a play
 * icon and a stop icon. Each click either stops the current playback or starts a new one.
 * startTime and stopTime bracket a recording period, and clicks in between are ignored. Every stop
 * path goes through release, which drops the player, so each playback builds a fresh player.
 */
package msgapp.stagelibrary.View.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import java.io.File;

import msgapp.stagelibrary.R;

import privanor.Util.view.LogUtil;
import privanor.customview.IconText;

/**
 * 播放配音卡片录好的台词。点击在播放与停止之间切换；录音期间（startTime到stopTime）不响应。
 */
public class DialogPlayButton extends IconText {

    private String audioPath;
    private MediaPlayer player;
    /**
     * True only between startTime and stopTime.
     */
    private boolean recording;

    public DialogPlayButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recording) {
                    return;
                }
                // Counts as playing only while a player exists and reports playing; after
                // completion the player is already released, so the next click starts again.
                if (player != null && player.isPlaying()) {
                    stopPlay();
                } else {
                    startPlay();
                }
            }
        });
        playIcon();
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    /**
     * 有录音文件时可点击播放，否则置灰
     */
    public void updateShowState() {
        // The file is checked on disk on every call, so a path whose file no longer exists is
        // shown disabled.
        boolean exist = audioPath != null && new File(audioPath).exists();
        setEnabled(exist);
        playIcon();
        if (!exist) {
            // Replaces the blue colour that playIcon just set, to mark that there is no recording.
            setTextColor(getResources().getColor(R.color.text_gray));
        }
    }

    private void startPlay() {
        if (audioPath == null || !new File(audioPath).exists()) {
            Toast.makeText(getContext(), "还没有录音", Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // Releases any earlier player first, so at most one player exists at a time.
            release();
            player = new MediaPlayer();
            player.setDataSource(audioPath);
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    // When playback ends on its own, the player is released and the icon returns
                    // to play.
                    stopPlay();
                }
            });
            player.prepare();
            player.start();
            stopIcon();
        } catch (Exception e) {
            LogUtil.log("录音播放失败");
            release();
            playIcon();
        }
    }

    public void stopPlay() {
        release();
        playIcon();
    }

    /**
     * 开始录音：停止播放，录音结束前点击无效
     */
    public void startTime() {
        // Any running playback is stopped before the flag goes up, so nothing plays while
        // recording.
        stopPlay();
        recording = true;
    }

    /**
     * 结束录音：按新的录音文件刷新状态
     */
    public void stopTime() {
        recording = false;
        updateShowState();
    }

    private void release() {
        try {
            if (player != null) {
                if (player.isPlaying()) {
                    player.stop();
                }
                player.release();
            }
        } catch (Exception ignored) {
        }
        // Cleared even when stop or release throws, so the next start builds a new player.
        player = null;
    }

    private void playIcon() {
        setText(getResources().getString(R.string.fa_play_circle_o));
        setTextColor(getResources().getColor(R.color.default_blue));
    }

    private void stopIcon() {
        setText(getResources().getString(R.string.fa_stop_circle_o));
        setTextColor(getResources().getColor(R.color.pink_red));
    }
}
