package a4xv.reportlibrary.bean;

import android.content.Context;

/**
 * Posted from a report page's footer to go back home; carries the page's context.
 */
public class HomeEvent {
    private Context context;

    public HomeEvent(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
