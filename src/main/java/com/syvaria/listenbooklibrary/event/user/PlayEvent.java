/*
 * Field-free event whose type alone carries the meaning.
 */
package com.syvaria.listenbooklibrary.event.user;

/**
 * 播放按钮事件
 */

public class PlayEvent {
    public PlayEvent(){

    }
}
