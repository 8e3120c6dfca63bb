/*
 * Fixed app version code and name; RequestBuilder sends the code as a header.
 */
package privanor.Util.device;

public class Version {
    public static final int VERSION_CODE=3200;
    public static final String VERSION_NAME="v3.2.0";
}
