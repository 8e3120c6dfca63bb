/*
 * Picks the user type from the package name: teacher is checked first, then student, and anything
 * else gives NONE.
 */
package privanor.Util.user;

import android.content.Context;

public class UserType {
    public static final int TEACHER = 1;
    public static final int STUDENT = 2;
    public static final int NONE = 3;

    public static int getType(Context context) {
        return context.getPackageName().contains("teacher") ? TEACHER : context.getPackageName().contains("student") ? STUDENT : NONE;
    }
}
