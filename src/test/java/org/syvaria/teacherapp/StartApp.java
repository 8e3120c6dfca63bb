/*
 * Starts a StandinServer, on the port given by start.port or on any free port, and opens the app
 * the way a launcher would. It resolves the manifest's launcher activity, builds it with
 * Robolectric and waits up to five seconds for it to start another activity. It then repeats with
 * that intent, for at most five screens. For each screen it prints the class name and the
 * non-empty visible texts in view-tree order.
 */
package org.syvaria.teacherapp;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.syvaria.standin.StandinServer;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * 启动示例（README）：先起替身服务器，再像 Android 那样从清单的启动意图打开应用，
 * 跟着应用打开的每个界面，打印界面的类名和看得见的文字。不是测试，surefire 默认不跑它。
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        StandinServer server = StandinServer.start(Integer.getInteger("start.port", 0));
        System.setProperty("apiservice.url", server.baseUrl());
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // Uses the first activity the launcher query returns.
        ResolveInfo launcher = context.getPackageManager().queryIntentActivities(intent, 0).get(0);
        intent.setClassName(context, launcher.activityInfo.name);
        // Stops after five screens, or when a screen starts nothing within its wait.
        for (int screens = 0; intent != null && screens < 5; screens++) {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            // Cleared so that a screen which starts nothing ends the loop.
            intent = null;
            // Each pass sleeps 50 ms so background replies can arrive, then pumps the main looper
            // and checks for a started activity.
            for (long end = System.currentTimeMillis() + 5000; intent == null && System.currentTimeMillis() < end; ) {
                Thread.sleep(50);
                shadowOf(android.os.Looper.getMainLooper()).idle();
                intent = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("== " + activity.getClass().getName() + " " + texts(activity.getWindow().getDecorView(), new ArrayList<>()));
        }
        server.stop();
    }

    /**
     * Walks the tree depth-first, appends to the given list and returns that same list.
     */
    private static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }
}
