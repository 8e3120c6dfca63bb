/*
 * Field-free event whose type alone carries the meaning.
 */
package com.syvaria.listenbooklibrary.event.controll;

public class StopAudioEvent {
    public StopAudioEvent() {
        super();
    }
}
