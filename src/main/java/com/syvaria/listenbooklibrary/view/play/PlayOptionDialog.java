/*
 * Untitled, cancelable dialog of playback options. Its entries open the current book's details,
 * collections, recent plays and downloads, and a seek bar sets the music stream volume as a
 * percentage. The constructor builds the views and listeners, then obtains the AudioManager and
 * fills the bar. That order works because setDataToView reads the volume at once, while the
 * listeners use the AudioManager only later. Volume key presses while the dialog has focus re-read
 * the volume into the bar.
 */
package com.syvaria.listenbooklibrary.view.play;

import android.app.Dialog;
import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.syvaria.listenbooklibrary.BookActivity;
import com.syvaria.listenbooklibrary.BookCollectActivity;
import com.syvaria.listenbooklibrary.MyDownLoadActivity;
import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.RecentPlayActivity;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.component.AudioEngine;

import privanor.Util.view.LogUtil;
import privanor.Util.view.Toastu;

public class PlayOptionDialog extends Dialog {
    /**
     * Constructor context; the download entry starts its activity with this, while the other
     * entries use getContext().
     */
    private Context context;

    private LinearLayout gushiLinear;
    private LinearLayout shoucangLinear;
    private LinearLayout zuijinLinear;
    private LinearLayout mydownloadLinear;
    private SeekBar seekBar;

    private AudioManager audioManager;

    public PlayOptionDialog(Context context) {
        super(context, R.style.update_dialog);
        this.context = context;

        init();

        audioManager = (AudioManager)context.getSystemService(Context.AUDIO_SERVICE);

        setDataToView();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.play_option_view_dialog);
        setCanceledOnTouchOutside(true);
        setCancelable(true);

        initView();
        initListener();
    }

    private void initView() {
        gushiLinear = (LinearLayout) findViewById(R.id.play_option_view_dialog_gushixiangqing_linear);
        shoucangLinear = (LinearLayout) findViewById(R.id.play_option_view_dialog_wodeshoucang_linear);
        zuijinLinear = (LinearLayout) findViewById(R.id.play_option_view_dialog_zuijinbofang_linear);
        mydownloadLinear = (LinearLayout) findViewById(R.id.play_option_view_dialog_mydownload_linear);
        seekBar = (SeekBar) findViewById(R.id.play_option_view_dialog_seek_bar);
    }

    private void setDataToView() {
        seekBar.setProgress(getProgress());
    }

    private void initListener() {
        gushiLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing current book, or any exception while looking it up, shows the same
                // not-ready toast instead of opening the book page.
                try {
                    Book book = AudioEngine.getInstance().getList().getNowBook();
                    if (book != null)
                        BookActivity.actionStart(getContext(), book);
                    else
                        Toastu.show(getContext(), getContext().getResources().getString(R.string.data_not_ready));
                } catch (Exception e) {
                    Toastu.show(getContext(), getContext().getResources().getString(R.string.data_not_ready));
                }
            }
        });

        shoucangLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BookCollectActivity.actionStart(getContext());
            }
        });

        zuijinLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecentPlayActivity.actionStart(getContext());
            }
        });

        mydownloadLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyDownLoadActivity.actionStart(context);
            }
        });

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags change the volume, so the setProgress calls in setDataToView and
                // onKeyDown do not write the volume back. Progress 0 to 100 maps onto 0 to the
                // maximum and is truncated: with a maximum of 15, progress 50 gives 7.
                if (fromUser) {
                    int volume = (int)((float)progress / 100 * getMaxVolume());
                    // Flag 0 sets the volume without showing the system volume panel.
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Both volume keys only resync the bar from the stream volume and return false without
        // calling super; all other keys get the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                seekBar.setProgress(getProgress());
                break;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                seekBar.setProgress(getProgress());
                break;
            default:
                result = super.onKeyDown(keyCode, event);
                break;
        }
        return result;
    }

    private int getProgress() {
        // Integer percentage of the maximum, multiplied before dividing so it is not truncated to
        // 0: a volume of 7 out of 15 gives 700 / 15 = 46.
        return getCurrentVolume() * 100 / getMaxVolume();
    }

    private int getCurrentVolume() {
        // The stream is queried twice, once for the log line and once for the returned value.
        LogUtil.log("getCurrentVolume" + audioManager.getStreamVolume(AudioManager.STREAM_MUSIC));
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    private int getMaxVolume() {
        LogUtil.log("getMaxVolume" + audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }
}
