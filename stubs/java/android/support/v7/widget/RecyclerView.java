// Stand-in for the unserved recyclerview-v7 RecyclerView: only what floatingactionbutton 1.3.0 links against
// (its attachToRecyclerView keeps a scroll listener on it), so the FAB class loads.
package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class RecyclerView extends ViewGroup {
    private OnScrollListener onScrollListener;

    public RecyclerView(Context context) {
        super(context);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        onScrollListener = listener;
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
