/*
 * Shows playback position as elapsed and total mm:ss labels plus a SeekBar whose progress is
 * treated as a 0–100 percentage, with secondary progress used for buffering. Callers push
 * positions in through setPlayProgress, which caches now and length in fields. User drags run the
 * other way: the percentage is converted back to milliseconds against the cached length and posted
 * as a SkipEvent on the default EventBus.
 */
package com.syvaria.listenbooklibrary.view.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zhy.autolayout.AutoFrameLayout;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.event.user.SkipEvent;

import org.greenrobot.eventbus.EventBus;

import privanor.Util.view.LogUtil;

public class PlayBarView extends AutoFrameLayout {

    private SeekBar progressBar;
    private TextView nowText;
    private TextView lengthText;

    /**
     * Both are in milliseconds; length stays 0 until the first setPlayProgress, so a seek before
     * then computes 0.
     */
    private int now;
    private int length;

    public PlayBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initListener();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.play_bar_view, this);
        nowText = (TextView) findViewById(R.id.play_bar_view_now_text_view);
        lengthText = (TextView) findViewById(R.id.play_bar_view_length_text_view);
        progressBar = (SeekBar) findViewById(R.id.play_bar_view_seek_bar);
    }

    private void initListener() {
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls arrive with fromUser false and post nothing. A
                // drag posts on each step, e.g. progress 25 with length 120000 gives now 30000.
                if (fromUser) {
                    now = (int) (progress / (float) 100 * length);
                    EventBus.getDefault().post(new SkipEvent(now));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                LogUtil.log("onStartTrackingTouch");
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                LogUtil.log("onStopTrackingTouch");
                // The final thumb position is posted again on release, after any per-step posts
                // from onProgressChanged.
                int progress = seekBar.getProgress();
                now = (int) (progress / (float) 100 * length);
                EventBus.getDefault().post(new SkipEvent(now));
            }
        });
    }

    /**
     * @param now   当前播放的毫秒
     * @param length 音频总长度
     */
    private void setProgress(int now, int length) {
        // Guards the division below; with no known length the bar keeps its previous position.
        if (length == 0) {
            return;
        }

        // Integer percentage truncated toward zero: now 30000 of length 120000 gives 25, and
        // 119999 of 120000 gives 99.
        int percent = now * 100 / length;
        progressBar.setProgress(percent);
    }

    private void setNow(int now) {
        nowText.setText(formatString(now));
    }

    private void setLength(int length) {
        lengthText.setText(formatString(length));
    }

    private void play(int now, int length) {
        this.now = now;
        this.length = length;

        setNow(now);
        setLength(length);
        setProgress(now, length);
    }

    public void setBufferProgerss(int progress) {
        progressBar.setSecondaryProgress(progress);
    }

    /**
     * The length comes first here and the position second; they are swapped into play(now,
     * length).
     */
    public void setPlayProgress(int len, int now) {
        play(now, len);
    }

    /**
     * 将毫秒格式化成00:00形式
     *
     * @param time 毫秒时间
     * @return 00:00
     */
    private String formatString(int time) {
        // Whole seconds, dropping the millisecond remainder: 65900 ms gives 65 s, so 1 min 5 sec
        // and the text 01:05. Minutes above 99 keep all their digits.
        int length = time / 1000;
        int min = length / 60;
        int sec = length % 60;

        String smin = String.valueOf(min);
        smin = format(smin);

        String ssec = String.valueOf(sec);
        ssec = format(ssec);

        return smin + ":" + ssec;
    }

    private String format(String s) {
        if (s.length() == 1) {
            return "0" + s;
        }
        return s;
    }
}
