/*
 * Carries one int, skipTime, which is set at construction and can be changed through its setter.
 */
package com.syvaria.listenbooklibrary.event.user;

public class SkipEvent {
    private int skipTime;

    public SkipEvent(int skipTime){
        this.skipTime = skipTime;
    }

    public int getSkipTime() {
        return skipTime;
    }

    public void setSkipTime(int skipTime) {
        this.skipTime = skipTime;
    }
}
