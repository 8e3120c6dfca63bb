/*
 * Two-value signal type with the constants CHANGE and END and no other state.
 */
package com.syvaria.listenbooklibrary.event.user;

public enum SleepEvent {
    CHANGE,
    END
}
