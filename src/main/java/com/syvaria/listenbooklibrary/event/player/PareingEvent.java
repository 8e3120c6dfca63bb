/*
 * Reports that the player is preparing the given audio, with an int type that tells a new load
 * from a seek.
 */
package com.syvaria.listenbooklibrary.event.player;

import com.syvaria.listenbooklibrary.bean.Audio;

/**
 * 准备中；type 1 为加载新音频，2 为跳转
 */
public class PareingEvent extends PlayerEvent {

    private int type;

    public PareingEvent(Audio audio, int type) {
        super(audio);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
