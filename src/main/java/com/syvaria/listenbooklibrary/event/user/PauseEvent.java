/*
 * Field-free event whose type alone carries the meaning.
 */
package com.syvaria.listenbooklibrary.event.user;

/**
 * 暂停事件
 */

public class PauseEvent {
    public PauseEvent(){

    }
}
