/*
 * Forwards each event kind to its own static handler class, so this class only routes and the work
 * happens in those classes. A PeiyinEvent is accepted, but nothing is done with it.
 */
package org.syvaria.teacherapp.EventHandler;

import org.greenrobot.eventbus.Subscribe;

import privanor.Event.ClassEvent;
import privanor.Event.InitDataEvent;
import privanor.Event.LoginEvent;
import privanor.Event.PageSkipEvent;
import privanor.Event.PeiyinEvent;
import privanor.Event.RegisterEvent;
import privanor.Event.UserEvent;
import privanor.Event.WorkEvent;
import privanor.Interface.IEventHandler;

public class EventHandler extends IEventHandler {

    @Override
    public void classEventHandler(ClassEvent classEvent) {
        ClassEventHandler.classHandler(classEvent);
    }

    @Override
    public void workEventHandler(WorkEvent workEvent) {
        WorkEventHandler.workEventHandler(workEvent);
    }

    @Override
    public void loginEventHandler(LoginEvent loginEvent) {
        LoginEventHandler.loginEventHandler(loginEvent);
    }

    @Override
    public void registerEventHandler(RegisterEvent registerEvent) {
        RegisterEventHandler.registerEventHandler(registerEvent);
    }

    @Override
    public void initDataEventHandler(InitDataEvent initDataEvent) {
        initDataHanlder.initDataEventHandler(initDataEvent);
    }

    @Override
    public void userEventHandler(UserEvent userEvent) {
        UserEventHandler.userEvnetHandler(userEvent);
    }

    @Subscribe
    public void pageSkipHandler(PageSkipEvent pageSkipEvent) {
        PageSkipHandler.handlerSkipEvent(pageSkipEvent);
    }

    @Override
    public void peiyinEventHandler(PeiyinEvent peiyinEvent) {

    }
}
