/*
 * Displays a play-state icon for a single Audio: init stores the audio and picks the icon by
 * asking the shared play list from AudioEngine whether that audio is playing.
 */
package com.syvaria.listenbooklibrary.view.play;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.bean.Audio;
import com.syvaria.listenbooklibrary.component.AudioEngine;
import com.syvaria.listenbooklibrary.component.PlayList;

public class PlayAudioBtn extends ImageView {

    private Audio audio;

    public PlayAudioBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Audio audio) {
        this.audio = audio;
        update();
    }

    /**
     * Runs only from init, so the icon reflects the play state at that moment; setAudio replaces
     * the audio without re-running this check.
     */
    private void update() {
        PlayList playList = AudioEngine.getInstance().getList();
        if (playList.isPlaying(audio)) {
            setImageDrawable(getResources().getDrawable(R.drawable.yinyue_img));
        } else {
            setImageDrawable(getResources().getDrawable(R.drawable.book_item_play_img));
        }
    }

    public Audio getAudio() {
        return audio;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }
}
