// Stand-in for the unserved JPush Android SDK: no push server is reached; the alias and tags set are kept (getAlias,
// getTags) and the callback gets success (0) on the main thread; onPause/onResume do nothing. Pushes arrive as the
// broadcasts named by the ACTION_ constants, with the extras under EXTRA_EXTRA.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class JPushInterface {
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    private static String alias;
    private static Set<String> tags = Collections.emptySet();

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        JPushInterface.alias = alias;
        reply(callback, alias, null);
    }

    public static void setTags(Context context, Set<String> tags, final TagAliasCallback callback) {
        JPushInterface.tags = tags == null ? Collections.<String>emptySet() : new LinkedHashSet<>(tags);
        reply(callback, null, JPushInterface.tags);
    }

    private static void reply(final TagAliasCallback callback, final String alias, final Set<String> tags) {
        if (callback == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static String getAlias() {
        return alias;
    }

    public static Set<String> getTags() {
        return tags;
    }
}
