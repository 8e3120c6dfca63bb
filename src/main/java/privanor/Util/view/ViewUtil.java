/*
 * Scales sizes from a 720x1280 design to the current screen in pixels; extending View gives it
 * getResources from the given context.
 */
package privanor.Util.view;

import android.content.Context;
import android.view.View;

public class ViewUtil extends View{
    private final static int DEFAULT_WIDTH = 720;
    private final static int DEFAULT_HEIGHT = 1280;

    public ViewUtil(Context context) {
        super(context);
    }

    public int getWidthAdaptation(int dimen)
    {
        final int SCREEN_WIDTH = getResources().getDisplayMetrics().widthPixels;
        // For example, 30 on a 1080-pixel-wide screen: 30/720*1080 = 45, plus 0.5, truncated to
        // 45; adding 0.5 before truncating rounds positive values to the nearest pixel.
        return (int) (0.5f + dimen/(float)DEFAULT_WIDTH * SCREEN_WIDTH);
    }

    public int getHeightAdaptation(int dimen)
    {
        final int SCREEN_HEIGHT = getResources().getDisplayMetrics().heightPixels;
        return (int) (0.5f + dimen/(float)DEFAULT_HEIGHT * SCREEN_HEIGHT);
    }
}
