/*
 * Player event that hands its Audio to the PlayerEvent constructor.
 */
package com.syvaria.listenbooklibrary.event.player;

import com.syvaria.listenbooklibrary.bean.Audio;

public class PausedEvent extends PlayerEvent {
    public PausedEvent(Audio audio) {
        super(audio);
    }
}
