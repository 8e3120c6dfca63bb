/*
 * Player event that hands its Audio to the PlayerEvent constructor.
 */
package com.syvaria.listenbooklibrary.event.player;

import com.syvaria.listenbooklibrary.bean.Audio;

public class CompletedEvent extends PlayerEvent {

    public CompletedEvent(Audio audio) {
        super(audio);
    }
}
