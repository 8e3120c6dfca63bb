// Stand-in for the unserved cpoopc ScrollableLayout: the container that names the scrolling view.
package com.cpoopc.scrollablelayoutlib;

import android.view.View;

public class ScrollableHelper {
    public interface ScrollableContainer {
        View getScrollableView();
    }
}
