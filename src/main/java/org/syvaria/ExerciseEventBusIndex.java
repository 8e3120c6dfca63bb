/*
 * Maps each listed subscriber class to the handler method names and event types EventBus should
 * use for it, so registration can read this table instead of scanning the class by reflection. The
 * static block fills the map once when the class loads, and getSubscriberInfo only reads it
 * afterwards.
 */
package org.syvaria;

import java.util.HashMap;
import java.util.Map;

import msgapp.exerciselibrary.Event.AnswerEvent;
import msgapp.exerciselibrary.Event.PositionEvent;
import msgapp.exerciselibrary.Event.SlideEvent;
import msgapp.exerciselibrary.ExercisePager;
import msgapp.exerciselibrary.Interface.IExerciseView;
import msgapp.exerciselibrary.View.Exercise.ReadExerciseView;
import msgapp.exerciselibrary.View.Other.ExerciseAccount;
import msgapp.exerciselibrary.View.Other.Indicator;
import msgapp.exerciselibrary.View.Stem.AudioStemView;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class ExerciseEventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // The map must exist before the putIndex calls below. Each entry's true flag lets EventBus
        // keep walking to superclasses, and methods given no extra arguments use POSTING, priority
        // 0 and non-sticky delivery.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        putIndex(new SimpleSubscriberInfo(ExerciseAccount.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", AnswerEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(Indicator.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPositionEvent", PositionEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(ExercisePager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPosition", SlideEvent.class),
        }));

        // The trailing true makes this subscription sticky, so on registration ReadExerciseView at
        // once receives the last SlideEvent sent with postSticky.
        putIndex(new SimpleSubscriberInfo(ReadExerciseView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPosition", SlideEvent.class, ThreadMode.POSTING, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(IExerciseView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onAnswerEvent", AnswerEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(AudioStemView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPositionChanged", PositionEvent.class),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        // Keyed by subscriber class, so adding the same class twice keeps only the later entry.
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Classes not listed get null, and EventBus then finds their handlers by reflection
        // instead.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
