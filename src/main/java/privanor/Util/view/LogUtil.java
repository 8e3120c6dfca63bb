/*
 * Logs each message at error level; the tag shows the milliseconds since the previous call,
 * tracked in one static timestamp shared by all callers.
 */
package privanor.Util.view;

import android.util.Log;

public class LogUtil{
	private static long time;
	public static void log(String message) {
		Log.e("-----------"+ (System.currentTimeMillis()-time), "" + message);
		time = System.currentTimeMillis();
	}
}
