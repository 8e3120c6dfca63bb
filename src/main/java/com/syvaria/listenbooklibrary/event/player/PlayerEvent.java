/*
 * Base of the player events; holds the audio the event concerns, set once at construction.
 */
package com.syvaria.listenbooklibrary.event.player;

import com.syvaria.listenbooklibrary.bean.Audio;

/**
 * 播放器发出的事件，携带当前的音频
 */
public class PlayerEvent {

    private Audio audio;

    public PlayerEvent(Audio audio) {
        this.audio = audio;
    }

    public Audio getAudio() {
        return audio;
    }
}
