/*
 * Returns the SIM serial number that the system TelephonyManager reports for the given context.
 */
package privanor.Util.device;

import android.content.Context;
import android.telephony.TelephonyManager;

public class SN {
    public static String getSN(Context context){
        TelephonyManager tm=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSimSerialNumber();
    }

}
