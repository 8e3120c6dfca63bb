// Stand-in for InstaCapture's utility Utility (renamed package, not served): a new, empty JPEG file for a screenshot
// in <cache dir>/screenshots.
package com.mellevan.instacapture.utility;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public final class Utility {
    public static File getScreenshotFile(Context context) {
        File dir = new File(context.getCacheDir(), "screenshots");
        dir.mkdirs();
        File file = new File(dir, "screenshot-" + System.currentTimeMillis() + ".jpg");
        try {
            file.createNewFile();
        } catch (IOException e) {
            Logger.e("Failed to create " + file + ": " + e.getMessage());
        }
        return file;
    }
}
