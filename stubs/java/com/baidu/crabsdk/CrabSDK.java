// Stand-in for the unserved Baidu CrabSDK (crash reporting): nothing is reported; onPause/onResume do nothing.
package com.baidu.crabsdk;

import android.app.Activity;

public class CrabSDK {
    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
