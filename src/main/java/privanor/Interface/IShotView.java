/*
 * Lets a screen supply the View to capture as a screenshot.
 */
package privanor.Interface;

import android.view.View;

public interface IShotView {
    //返回要截屏的View
    View getShotView();
}
