/*
 * Field-free event whose type alone carries the meaning.
 */
package com.syvaria.listenbooklibrary.event.user;

public class LastEvent {
    public LastEvent(){

    }
}
