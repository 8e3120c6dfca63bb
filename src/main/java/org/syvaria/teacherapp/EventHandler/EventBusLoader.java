/*
 * Builds the default EventBus with two generated subscriber indexes; it must run before the first
 * EventBus.getDefault() call, or installing fails.
 */
package org.syvaria.teacherapp.EventHandler;

import org.greenrobot.eventbus.EventBus;
import org.syvaria.ExerciseEventBusIndex;
import org.syvaria.SyvariaEventBusIndex;

public class EventBusLoader {

    public static void init() {
        EventBus.builder()
                .addIndex(new SyvariaEventBusIndex())
                .addIndex(new ExerciseEventBusIndex())
                .installDefaultEventBus();
    }
}
