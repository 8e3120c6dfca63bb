/*
 * Reports how far the current audio has buffered, adding a percentage to what PlayerEvent carries.
 */
package com.syvaria.listenbooklibrary.event.player;

import com.syvaria.listenbooklibrary.bean.Audio;

/**
 * 缓冲进度，percent 为 0-100
 */
public class BufferEvent extends PlayerEvent {

    private int percent;

    public BufferEvent(Audio audio, int percent) {
        super(audio);
        this.percent = percent;
    }

    public int getPercent() {
        return percent;
    }
}
