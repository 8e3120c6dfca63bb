// Stand-in for InstaCapture's utility Logger (renamed package, not served): logs under the tag "InstaCapture".
package com.mellevan.instacapture.utility;

import android.util.Log;

public final class Logger {
    private static final String TAG = "InstaCapture";

    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }
}
