/*
 * Lists the stage screen's EventBus subscribers with their handler names, event types, thread
 * modes and priorities. The map is filled once in a static block and read through
 * getSubscriberInfo. Group.Step reaches seven of the classes, and its priorities set the order in
 * which background, role handler, role, scene, dialogue and chapter subscribers see each step.
 * StageEvent.ExitStage reaches nine classes.
 */
package org.syvaria;

import java.util.HashMap;
import java.util.Map;

import msgapp.stagelibrary.Bean.Group;
import msgapp.stagelibrary.Bean.PositionEvent;
import msgapp.stagelibrary.Bean.StageEvent;
import msgapp.stagelibrary.Handler.AudioHandler;
import msgapp.stagelibrary.Handler.RoleHandler;
import msgapp.stagelibrary.View.Stage.BackgroundView;
import msgapp.stagelibrary.View.Stage.ChapterIndicatorView;
import msgapp.stagelibrary.View.Stage.DialogueView;
import msgapp.stagelibrary.View.Stage.RoleView;
import msgapp.stagelibrary.View.Stage.SceneImageView;
import msgapp.stagelibrary.View.Stage.StageControllerView;
import msgapp.stagelibrary.View.Stage.StageView;
import msgapp.stagelibrary.View.component.CommentSpeakView;
import msgapp.stagelibrary.View.component.ShadeView;
import msgapp.stagelibrary.View.component.UserCommentListView;
import msgapp.stagelibrary.View.module.DubView;
import msgapp.stagelibrary.View.widget.DubSorceDialog;
import msgapp.stagelibrary.View.widget.PlayBtnShade;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import privanor.Bean.ResourceEvent;

public class StageEventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Created before any putIndex call, since a put on a null map would fail class
        // initialisation.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // AudioHandler takes Group.Step at the default POSTING mode and priority 0, so it runs on
        // the posting thread after RoleHandler's priority 10 handler.
        putIndex(new SimpleSubscriberInfo(AudioHandler.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onStep", Group.Step.class),
            new SubscriberMethodInfo("onStartRecord", StageEvent.StartRecord.class),
            new SubscriberMethodInfo("onFinishRecord", StageEvent.FinishRecord.class),
            new SubscriberMethodInfo("onExitStage", StageEvent.ExitStage.class),
            new SubscriberMethodInfo("onStop", StageEvent.Stop.class),
            new SubscriberMethodInfo("onPause", StageEvent.Pause.class),
        }));

        // ThreadMode.MAIN with priority 0 puts this after the other main-thread Step subscribers:
        // BackgroundView at 11, RoleView at 5, and SceneImageView and DialogueView at 4.
        putIndex(new SimpleSubscriberInfo(ChapterIndicatorView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onStep", Group.Step.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onExitStage", StageEvent.ExitStage.class),
        }));

        putIndex(new SimpleSubscriberInfo(RoleView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onStep", Group.Step.class, ThreadMode.MAIN, 5, false),
            new SubscriberMethodInfo("onExitStage", StageEvent.ExitStage.class),
        }));

        // SceneImageView and DialogueView share priority 4, and EventBus orders equal priorities
        // by registration, so which of them handles a step first depends on which registered
        // first.
        putIndex(new SimpleSubscriberInfo(SceneImageView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onStep", Group.Step.class, ThreadMode.MAIN, 4, false),
            new SubscriberMethodInfo("onExitStage", StageEvent.ExitStage.class),
        }));

        // ShadeView, StageView and DubSorceDialog all handle ResourceEvent on the main thread.
        putIndex(new SimpleSubscriberInfo(ShadeView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onResourceEvent", ResourceEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onExitStage", StageEvent.ExitStage.class),
        }));

        // PlayBtnShade and StageControllerView both follow Play, Stop and Pause on the posting
        // thread.
        putIndex(new SimpleSubscriberInfo(PlayBtnShade.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPlay", StageEvent.Play.class),
            new SubscriberMethodInfo("onStop", StageEvent.Stop.class),
            new SubscriberMethodInfo("onPause", StageEvent.Pause.class),
        }));

        // The event type is the CommentSpeakView class itself, so posted CommentSpeakView objects
        // are delivered here; despite the method name, no thread mode is given, so it runs on the
        // posting thread.
        putIndex(new SimpleSubscriberInfo(UserCommentListView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", CommentSpeakView.class),
        }));

        putIndex(new SimpleSubscriberInfo(DialogueView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onStep", Group.Step.class, ThreadMode.MAIN, 4, false),
            new SubscriberMethodInfo("onExitStage", StageEvent.ExitStage.class),
        }));

        // Only onPlayPosition is moved to the main thread; the six StageEvent handlers run on
        // whatever thread posts them.
        putIndex(new SimpleSubscriberInfo(StageControllerView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPlayPosition", PositionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onPlay", StageEvent.Play.class),
            new SubscriberMethodInfo("onStop", StageEvent.Stop.class),
            new SubscriberMethodInfo("onRePlay", StageEvent.Replay.class),
            new SubscriberMethodInfo("onPause", StageEvent.Pause.class),
            new SubscriberMethodInfo("onDialogStart", StageEvent.DialogStart.class),
            new SubscriberMethodInfo("onDialogEnd", StageEvent.DialogEnd.class),
        }));

        // DubView shares the record start and finish events with AudioHandler and takes
        // PositionEvent on the main thread like StageControllerView.
        putIndex(new SimpleSubscriberInfo(DubView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onPlayPosition", PositionEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onStartRecord", StageEvent.StartRecord.class),
            new SubscriberMethodInfo("onFinishRecord", StageEvent.FinishRecord.class),
            new SubscriberMethodInfo("onExitStage", StageEvent.ExitStage.class),
            new SubscriberMethodInfo("onStop", StageEvent.Stop.class),
        }));

        putIndex(new SimpleSubscriberInfo(StageView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onResourceEvent", ResourceEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onExitStage", StageEvent.ExitStage.class),
        }));

        // With priority 11, the highest Step priority in this index, BackgroundView is the first
        // main-thread subscriber to see each step.
        putIndex(new SimpleSubscriberInfo(BackgroundView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onStep", Group.Step.class, ThreadMode.MAIN, 11, false),
        }));

        putIndex(new SimpleSubscriberInfo(DubSorceDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onResourceEvent", ResourceEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onExitStage", StageEvent.ExitStage.class),
        }));

        // RoleHandler is the only posting-thread Step subscriber with a raised priority, so it
        // handles a step before AudioHandler.
        putIndex(new SimpleSubscriberInfo(RoleHandler.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onStep", Group.Step.class, ThreadMode.POSTING, 10, false),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Returns null for any class not listed, and EventBus then falls back to reflection for
        // that class.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
