// Stand-in for the unserved hedgehog RatingBar: draws 5 stars (full, half or empty for the rating); touching star k sets
// the rating to k and calls onRatingChange(k).
package com.hedgehog.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RatingBar extends View {
    private static final int STAR_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float starSize;
    private float star;
    private Drawable starHalfDrawable;
    private OnRatingChangeListener listener;

    public interface OnRatingChangeListener {
        void onRatingChange(int ratingCount);
    }

    public RatingBar(Context context, AttributeSet attrs) {
        // Reads none of the library's own XML attributes, such as star count, star size or star
        // images; this stub always shows 5 stars of 20dp, drawn as shapes unless a half-star
        // drawable is set.
        super(context, attrs);
        starSize = 20 * getResources().getDisplayMetrics().density;
    }

    public void setStar(float star) {
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setStarHalfDrawable(Drawable drawable) {
        starHalfDrawable = drawable;
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize((int) (starSize * STAR_COUNT) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize((int) starSize + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    private float cellWidth() {
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        return w > 0 ? w / (float) STAR_COUNT : starSize;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = cellWidth();
        float size = Math.min(cell, getHeight() - getPaddingTop() - getPaddingBottom());
        if (size <= 0) size = starSize;
        for (int i = 0; i < STAR_COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2, cy = getPaddingTop() + size / 2;
            boolean full = i + 1 <= star, half = !full && i + 0.5f <= star;
            if (half && starHalfDrawable != null) {
                starHalfDrawable.setBounds((int) (cx - size / 2), (int) (cy - size / 2), (int) (cx + size / 2), (int) (cy + size / 2));
                starHalfDrawable.draw(canvas);
                continue;
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(full ? Color.rgb(255, 193, 7) : half ? Color.rgb(255, 224, 130) : Color.LTGRAY);
            canvas.drawPath(starPath(cx, cy, size * 0.45f), paint);
        }
    }

    private static Path starPath(float cx, float cy, float r) {
        Path path = new Path();
        for (int i = 0; i < 10; i++) {
            double a = Math.PI / 5 * i - Math.PI / 2;
            float rr = i % 2 == 0 ? r : r * 0.45f;
            float x = cx + (float) (rr * Math.cos(a)), y = cy + (float) (rr * Math.sin(a));
            if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
        }
        path.close();
        return path;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int k = (int) ((event.getX() - getPaddingLeft()) / cellWidth()) + 1;
            k = Math.max(1, Math.min(STAR_COUNT, k));
            setStar(k);
            if (listener != null) listener.onRatingChange(k);
            performClick();
        }
        return true;
    }
}
