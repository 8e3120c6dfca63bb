/*
 * Field-free event whose type alone carries the meaning.
 */
package com.syvaria.listenbooklibrary.event.user;

/**
 *播放列表里下一首音频事件
 */

public class NextEvent {
    public NextEvent(){

    }
}
