/*
 * Registers the app's shared EventBus subscribers, mostly base screen types, a calendar view and
 * dialogs, with their handler names and event types. The map is filled once in a static block and
 * read through getSubscriberInfo. Only the two onDataEvent handlers name a thread mode. All other
 * handlers run on the posting thread with priority 0 and no sticky delivery.
 */
package org.syvaria;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

import privanor.Bean.ResourceEvent;
import privanor.Event.ActivityDestroyEvent;
import privanor.Event.ChangeDataEvent;
import privanor.Event.ClassEvent;
import privanor.Event.ExitEvent;
import privanor.Event.InitDataEvent;
import privanor.Event.LoginEvent;
import privanor.Event.PeiyinEvent;
import privanor.Event.RegisterEvent;
import privanor.Event.ShareEvent;
import privanor.Event.UserEvent;
import privanor.Event.WorkEvent;
import privanor.Event.calendar.CellClickEvent;
import privanor.Event.img.WeChatImgCheckEvent;
import privanor.Interface.BaseActivity;
import privanor.Interface.BaseFragment;
import privanor.Interface.IEventHandler;
import privanor.Util.user.ShareUtil;
import privanor.customview.calendar.SuperCalAndGoTodayView;
import privanor.customview.dialog.WeChatImgDialog;

public class SyvariaEventBusIndex implements SubscriberInfoIndex {
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        // Built before the putIndex calls. Each entry's true flag lets EventBus keep walking up a
        // subscriber's superclasses, which is how entries for base types such as BaseActivity are
        // reached.
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        putIndex(new SimpleSubscriberInfo(ShareUtil.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUpload", ResourceEvent.class),
        }));

        // SuperCalAndGoTodayView and WeChatImgDialog both listen for ActivityDestroyEvent through
        // a method named onDestroyEvent.
        putIndex(new SimpleSubscriberInfo(SuperCalAndGoTodayView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onCellClickEvent", CellClickEvent.class),
            new SubscriberMethodInfo("onDestroyEvent", ActivityDestroyEvent.class),
        }));

        // Seven handlers, one per event type; names are matched exactly, so the handler method
        // must keep the spelling registerEven.
        putIndex(new SimpleSubscriberInfo(IEventHandler.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("workEvent", WorkEvent.class),
            new SubscriberMethodInfo("classEvent", ClassEvent.class),
            new SubscriberMethodInfo("registerEven", RegisterEvent.class),
            new SubscriberMethodInfo("loginEvent", LoginEvent.class),
            new SubscriberMethodInfo("initDataEvent", InitDataEvent.class),
            new SubscriberMethodInfo("peiyinEvent", PeiyinEvent.class),
            new SubscriberMethodInfo("userEvent", UserEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(BaseFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onDataEvent", ChangeDataEvent.class, ThreadMode.MAIN),
        }));

        // BaseActivity and BaseFragment both take ChangeDataEvent through onDataEvent on the main
        // thread, so a screen of either kind handles data changes on the UI thread.
        putIndex(new SimpleSubscriberInfo(BaseActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onExitEvent", ExitEvent.class),
            new SubscriberMethodInfo("onDataEvent", ChangeDataEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onShareEvent", ShareEvent.class),
        }));

        putIndex(new SimpleSubscriberInfo(WeChatImgDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onWeChatEvent", WeChatImgCheckEvent.class),
            new SubscriberMethodInfo("onDestroyEvent", ActivityDestroyEvent.class),
        }));

    }

    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A miss returns null, and EventBus then scans that class by reflection.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
