/*
 * Shows a Toastu message from any thread, posting to the main looper when not already on it.
 */
package privanor.Util.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * 与Toastu相同的提示, 但可在任意线程调用: 不在主线程时转到主线程显示
 */
public class ToastUtil extends Toastu {
    private static Handler mainHandler;

    public static void toast(final Context context, final String text) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(context, text);
            return;
        }
        // Builds one shared main-thread Handler on first use; the lock stops two background
        // threads from each making one.
        synchronized (ToastUtil.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The posted call runs later, so the toast appears after toast has returned.
                show(context, text);
            }
        });
    }
}
