// Stand-in for the unserved Baidu CrabSDK (crash reporting): nothing is reported; onPause/onResume calls are counted.
package com.baidu.crabsdk;

import android.app.Activity;

public class CrabSDK {
    private static int resumed;
    private static int paused;

    public static void onResume(Activity activity) {
        resumed++;
    }

    public static void onPause(Activity activity) {
        paused++;
    }

    public static int getResumeCount() {
        return resumed;
    }

    public static int getPauseCount() {
        return paused;
    }
}
