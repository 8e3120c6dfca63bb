/*
 * Image button that shows and cycles the shared PlayList's play mode. On construction it takes the
 * PlayList from the AudioEngine singleton and draws the icon for the current mode. Each click asks
 * the PlayList for its next mode, redraws the icon from the mode read back afterwards and toasts
 * that mode's string form.
 */
package com.syvaria.listenbooklibrary.view.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.PlayMode;
import com.syvaria.listenbooklibrary.component.AudioEngine;
import com.syvaria.listenbooklibrary.component.PlayList;

import privanor.Util.view.Toastu;

public class PlayModeBtn extends ImageView {
    private PlayList playList;

    public PlayModeBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

        // initData must come before update, which reads playList.
        initData();
        initListener();

        update();
    }

    private void initData() {
        AudioEngine audioEngine = AudioEngine.getInstance();
        playList = audioEngine.getList();
    }

    private void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayMode current = playList.togglePlayMode();

                update();

                Toastu.show(getContext(), current.toString());
            }
        });
    }

    private void update() {
        PlayMode current = playList.getPlayMode();

        // Each of the three modes has its own icon; any other value leaves the image unchanged.
        switch (current) {
            case ALL_CIR:
                setImageResource(R.drawable.play_activity_bottom_shunxubtn);
                break;
            case SINGLE_CIR:
                setImageResource(R.drawable.play_activity_bottom_singlebtn);
                break;
            case RANDOM:
                setImageResource(R.drawable.play_activity_bottom_suijibtn);
                break;
        }
    }
}
