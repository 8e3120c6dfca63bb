/*
 * An event carrying the destroyed Activity; getContext returns that same object typed as Context.
 */
package privanor.Event;

import android.app.Activity;
import android.content.Context;

/**
 * activity销毁事件, 其中的view据此释放资源
 */
public class ActivityDestroyEvent {
    private Activity activity;

    public ActivityDestroyEvent(Activity activity) {
        this.activity = activity;
    }

    public Context getContext() {
        return activity;
    }
}
