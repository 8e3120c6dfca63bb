/*
 * Reads the device ID from TelephonyManager and turns any exception, such as a missing permission
 * or an absent service, into null.
 */
package privanor.Util.device;

import android.content.Context;
import android.telephony.TelephonyManager;

public class IMEI {
    /**
     * 设备的IMEI, 没有权限或取不到时为null
     */
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm.getDeviceId();
        } catch (Exception e) {
            return null;
        }
    }
}
