/*
 * Builds one static device string, "Android" plus release, model and build ID joined by semicolons
 * with spaces removed, or null if that fails.
 */
package privanor.Util.device;

public class Device {
    public static String DEVICE;
    static {
        try {
            DEVICE = ("Android"+android.os.Build.VERSION.RELEASE+";"
                    +android.os.Build.MODEL+";"
                    +android.os.Build.ID).replace(" ","");
        }catch (Exception e){
            DEVICE=null;
        }
    }
}
