/*
 * Player event that passes its Audio to PlayerEvent and adds two mutable ints, len and now. Both
 * are copied unchanged from the constructor and have getters and setters.
 */
package com.syvaria.listenbooklibrary.event.player;

import com.syvaria.listenbooklibrary.bean.Audio;

public class ProgressEvent extends PlayerEvent {

    private int len;
    private int now;

    public ProgressEvent(Audio audio, int len, int now) {
        super(audio);
        this.len = len;
        this.now = now;
    }

    public int getLen() {
        return len;
    }

    public void setLen(int len) {
        this.len = len;
    }

    public int getNow() {
        return now;
    }

    public void setNow(int now) {
        this.now = now;
    }
}
