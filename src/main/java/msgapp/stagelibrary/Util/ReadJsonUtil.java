/*
 * Reads a raw resource, such as R.raw.test, into a UTF-8 string and returns null on any failure.
 */
package msgapp.stagelibrary.Util;

import android.content.res.Resources;

import java.io.InputStream;

public class ReadJsonUtil {

    /**
     * jsonRid:R.raw.test
     */
    public static String readJson(Resources resources, int jsonRid) {
        String jsonStr = null;
        try {
            InputStream inSteam = resources.openRawResource(jsonRid);
            // Sizes the buffer from available() and fills it with a single read call.
            int length = inSteam.available();
            byte[] buffer = new byte[length];
            inSteam.read(buffer);
            jsonStr = new String(buffer, "UTF-8");
            inSteam.close();
        } catch (Exception err) {
            jsonStr = null;
        }
        return jsonStr;
    }

}
