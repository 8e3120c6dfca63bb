/*
 * Holds one process-wide Typeface in a static field, null until assigned.
 */
package privanor.customview;

import android.graphics.Typeface;

public class TypefaceBean{

    public static Typeface typeface;
}
