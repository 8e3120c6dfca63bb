/*
 * Arranges its visible children evenly around a circle. onMeasure asks for a square big enough to
 * hold the children edge to edge along the circle's length. onLayout works out the largest child
 * again from the measured sizes and fits the circle into whatever box it was given. Both passes
 * skip GONE children and size each child by the larger of its measured width and height. onLayout
 * reads the sizes set in onMeasure, so it depends on the normal measure-then-layout order.
 */
package a4xv.reportlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children out evenly on a circle, the first at the top and the rest clockwise. The
 * circle is centred in the layout and its radius leaves room for the largest child.
 */
public class CircleLayout extends ViewGroup {

    public CircleLayout(Context context) {
        super(context);
    }

    public CircleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxChild = 0;
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Children are measured with no limit, so each reports its natural size and no child
            // is squeezed by this layout.
            measureChild(child, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            maxChild = Math.max(maxChild, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
            count++;
        }
        // wanted size: children side by side along the circle, never less than two children wide
        int radius = (int) Math.ceil(count * maxChild / (2 * Math.PI));
        // With one 40 px child the radius is only 7, so maxChild / 2 = 20 wins and wanted = 2 * 20
        // + 40 = 80.
        int wanted = 2 * Math.max(radius, maxChild / 2) + maxChild;
        // resolveSize keeps the wanted size unless the parent's spec fixes the size exactly or
        // caps it lower.
        int w = resolveSize(wanted + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int h = resolveSize(wanted + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        int height = b - t - getPaddingTop() - getPaddingBottom();
        int cx = getPaddingLeft() + width / 2;
        int cy = getPaddingTop() + height / 2;
        int maxChild = 0;
        int count = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            maxChild = Math.max(maxChild, Math.max(child.getMeasuredWidth(), child.getMeasuredHeight()));
            count++;
        }
        if (count == 0) return;
        // Half a child is kept clear on each side so children stay inside the box: a 118 px box
        // with 40 px children gives (118 - 40) / 2 = 39. The clamp keeps the radius at 0 when the
        // box is smaller than the largest child.
        int radius = Math.max(0, (Math.min(width, height) - maxChild) / 2);
        int n = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Angles start at -π/2, which is the top because y grows downward, and then increase
            // clockwise. n counts only visible children, so GONE children leave no gap.
            double angle = -Math.PI / 2 + 2 * Math.PI * n / count;
            int x = cx + (int) Math.round(radius * Math.cos(angle));
            int y = cy + (int) Math.round(radius * Math.sin(angle));
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Offsets by half the child's size so that (x, y) is the child's centre.
            child.layout(x - cw / 2, y - ch / 2, x - cw / 2 + cw, y - ch / 2 + ch);
            n++;
        }
    }
}
