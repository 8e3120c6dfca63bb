/*
 * Field-free event whose type alone carries the meaning.
 */
package com.syvaria.listenbooklibrary.event.user;

/**
 * 退出音频事件
 */

public class ExitAudioEvent {
    public ExitAudioEvent(){

    }
}
