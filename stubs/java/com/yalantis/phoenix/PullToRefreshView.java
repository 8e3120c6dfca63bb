// Stand-in for the unserved Phoenix PullToRefreshView: holds one child (the list); pulling it down from its top past
// a threshold and letting go shows a spinner above it and calls onRefresh(); setRefreshing(false) puts it back.
package com.yalantis.phoenix;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Offsets here jump at once instead of animating, so a short pull or setRefreshing(false) snaps
 * the list straight back to the top, and the indicator is one arc that grows to 300 degrees rather
 * than Phoenix's sun-and-city drawing.
 */
public class PullToRefreshView extends ViewGroup {
    private static final float DRAG_RATE = 0.5f;
    private final int totalDragDistance;
    private final int touchSlop;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRefreshListener listener;
    private boolean refreshing;
    private boolean beingDragged;
    private float initialY;
    private int offset;

    public interface OnRefreshListener {
        void onRefresh();
    }

    public PullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        totalDragDistance = (int) (120 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.rgb(0x4F, 0xC3, 0xF7));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        setOffset(refreshing ? totalDragDistance : 0);
    }

    private View target() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private void setOffset(int value) {
        offset = Math.max(0, value);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View t = target();
        if (t == null) return;
        t.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View target = target();
        if (target == null) return;
        int top = getPaddingTop() + offset;
        target.layout(getPaddingLeft(), top, getPaddingLeft() + target.getMeasuredWidth(), top + target.getMeasuredHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (offset <= 0) return;
        float r = Math.min(offset, totalDragDistance) / 4f;
        float cx = getWidth() / 2f, cy = getPaddingTop() + offset / 2f;
        canvas.drawArc(new RectF(cx - r, cy - r, cx + r, cy + r), -90, 300f * Math.min(1f, offset / (float) totalDragDistance), false, paint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View t = target();
        if (!isEnabled() || refreshing || t == null || t.canScrollVertically(-1)) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - initialY > touchSlop) beingDragged = true;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (refreshing) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // The offset is half the finger travel with no upper bound, whereas Phoenix eases
                // the pull past the threshold with a tension curve.
                setOffset((int) ((ev.getY() - initialY) * DRAG_RATE));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                if (offset >= totalDragDistance) {
                    setRefreshing(true);
                    if (listener != null) listener.onRefresh();
                } else {
                    setOffset(0);
                }
                return true;
        }
        return false;
    }
}
