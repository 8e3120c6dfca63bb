/*
 * Base for handlers of seven event types on the default EventBus. The constructor registers each
 * instance. Each @Subscribe method passes its event to a matching abstract method, so a subclass
 * only implements the seven handlers.
 */
package privanor.Interface;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Event.ClassEvent;
import privanor.Event.InitDataEvent;
import privanor.Event.LoginEvent;
import privanor.Event.PeiyinEvent;
import privanor.Event.RegisterEvent;
import privanor.Event.UserEvent;
import privanor.Event.WorkEvent;

public abstract class IEventHandler {
    public IEventHandler() {
        // Registering here means events can arrive before a subclass constructor has set its
        // fields. EventBus requires at least one @Subscribe method, and the seven below provide
        // them.
        EventBus.getDefault().register(this);
    }

    /**
     * Default thread mode, so each handler runs on whichever thread posted the event.
     */
    @Subscribe
    public void workEvent(WorkEvent workEvent) {
        workEventHandler(workEvent);
    }

    @Subscribe
    public void classEvent(ClassEvent classEvent) {
        classEventHandler(classEvent);
    }

    @Subscribe
    public void registerEven(RegisterEvent registerEvent) {
        registerEventHandler(registerEvent);
    }

    @Subscribe
    public void loginEvent(LoginEvent loginEvent) {
        loginEventHandler(loginEvent);
    }

    @Subscribe
    public void initDataEvent(InitDataEvent initDataEvent) {
        initDataEventHandler(initDataEvent);
    }

    @Subscribe
    public void peiyinEvent(PeiyinEvent peiyinEvent) {
        peiyinEventHandler(peiyinEvent);
    }

    @Subscribe
    public void userEvent(UserEvent userEvent) {
        userEventHandler(userEvent);
    }

    public abstract void workEventHandler(WorkEvent workEvent);

    public abstract void classEventHandler(ClassEvent classEvent);

    public abstract void registerEventHandler(RegisterEvent registerEvent);

    public abstract void loginEventHandler(LoginEvent loginEvent);

    public abstract void initDataEventHandler(InitDataEvent initEvent);

    public abstract void peiyinEventHandler(PeiyinEvent peiyinEvent);

    public abstract void userEventHandler(UserEvent userEvent);
}
