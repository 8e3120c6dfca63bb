/*
 * Posts an ExitEvent on the default EventBus, then kills the current process outright.
 */
package privanor.Event;

import org.greenrobot.eventbus.EventBus;

/**
 * 退出应用
 */
public class ExitEvent extends IEvent {
  //退出app
  public static void exitApp(){
    EventBus.getDefault().post(new ExitEvent());
    //杀死进程
    android.os.Process.killProcess(android.os.Process.myPid());//获取PID
  }
}
