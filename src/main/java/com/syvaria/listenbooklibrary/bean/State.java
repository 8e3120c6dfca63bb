/*
 * Playback states of the player; PAREING covers loading a track or seeking before playback
 * resumes.
 */
package com.syvaria.listenbooklibrary.bean;

public enum State {

    STOP,
    PAUSED,
    PAREING,
    PLAYING
}
