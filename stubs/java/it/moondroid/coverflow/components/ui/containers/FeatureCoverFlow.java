// Stand-in for the unserved FeatureCoverFlow (it.moondroid.coverflow): an endless row of adapter views with the current
// item in the middle at full size and its neighbours smaller; a horizontal drag moves by one item (reported through
// OnScrollPositionListener), a tap on an item is an item click.
package it.moondroid.coverflow.components.ui.containers;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public class FeatureCoverFlow extends AdapterView<ListAdapter> {
    private static final float SIDE_SCALE = 0.75f;
    private final int touchSlop;
    private ListAdapter adapter;
    private int position;
    private float downX;
    private int dragOffset;
    private OnScrollPositionListener scrollListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            requestLayout();
        }
    };

    public interface OnScrollPositionListener {
        void onScrolledToPosition(int position);

        void onScrolling();
    }

    /**
     * The attributes only go to AdapterView, so the library's cover width and height settings in a
     * layout have no effect here.
     */
    public FeatureCoverFlow(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) this.adapter.unregisterDataSetObserver(observer);
        this.adapter = adapter;
        if (adapter != null) adapter.registerDataSetObserver(observer);
        position = 0;
        requestLayout();
    }

    public void setOnScrollPositionListener(OnScrollPositionListener listener) {
        scrollListener = listener;
    }

    private int count() {
        return adapter == null ? 0 : adapter.getCount();
    }

    private int wrap(int p) {
        int n = count();
        return n == 0 ? 0 : ((p % n) + n) % n;
    }

    /** Moves by dx pixels (positive moves to later items) and settles on the nearest item. */
    public void scroll(int dx) {
        int w = itemWidth();
        scrollToPosition(position + (w > 0 ? Math.round(dx / (float) w) : 0));
    }

    public void scrollToPosition(int p) {
        position = wrap(p);
        dragOffset = 0;
        requestLayout();
        if (scrollListener != null && count() > 0) scrollListener.onScrolledToPosition(position);
    }

    @Override
    public View getSelectedView() {
        return getChildCount() == 0 ? null : getChildAt(getChildCount() / 2);
    }

    @Override
    public void setSelection(int p) {
        scrollToPosition(p);
    }

    private int itemWidth() {
        return getWidth() / 3;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        removeAllViewsInLayout();
        int n = count();
        if (n == 0 || getWidth() == 0) return;
        int w = itemWidth(), h = getHeight() - getPaddingTop() - getPaddingBottom();
        // At most three views are laid out, the current item and one on each side, however wide
        // the container is.
        int side = n > 1 ? 1 : 0;
        for (int i = -side; i <= side; i++) {
            View v = adapter.getView(wrap(position + i), null, this);
            LayoutParams lp = v.getLayoutParams() != null ? v.getLayoutParams() : new LayoutParams(w, h);
            addViewInLayout(v, -1, lp, true);
            v.measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST));
            int cx = getWidth() / 2 + i * w + dragOffset, top = getPaddingTop() + (h - v.getMeasuredHeight()) / 2;
            v.layout(cx - v.getMeasuredWidth() / 2, top, cx + v.getMeasuredWidth() / 2, top + v.getMeasuredHeight());
            float scale = i == 0 ? 1f : SIDE_SCALE;
            v.setScaleX(scale);
            v.setScaleY(scale);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) downX = ev.getX();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = (int) (ev.getX() - downX);
                requestLayout();
                if (scrollListener != null) scrollListener.onScrolling();
                return true;
            case MotionEvent.ACTION_UP:
                int dx = (int) (ev.getX() - downX);
                if (Math.abs(dx) <= touchSlop) {
                    dragOffset = 0;
                    for (int i = 0; i < getChildCount(); i++) {
                        View v = getChildAt(i);
                        if (ev.getX() >= v.getLeft() && ev.getX() < v.getRight()) {
                            int p = wrap(position + i - getChildCount() / 2);
                            performItemClick(v, p, adapter.getItemId(p));
                            break;
                        }
                    }
                    requestLayout();
                } else {
                    // A release past a quarter of an item width moves exactly one item, without
                    // the fling or settling animation of the library's cover flow.
                    scrollToPosition(position + (dx < -itemWidth() / 4 ? 1 : dx > itemWidth() / 4 ? -1 : 0));
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragOffset = 0;
                requestLayout();
                return true;
        }
        return false;
    }
}
