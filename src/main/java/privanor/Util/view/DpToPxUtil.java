/*
 * Converts dp to pixels by screen density; 3 dp at density 1.5 gives (int)(4.5 + 0.5) = 5.
 */
package privanor.Util.view;

import android.content.Context;

public class DpToPxUtil {
    /**
     * dp转px, 四舍五入
     */
    public static int dip2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
