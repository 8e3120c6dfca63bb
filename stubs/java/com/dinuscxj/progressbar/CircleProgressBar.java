// Stand-in for the unserved dinuscxj CircleProgressBar: a grey ring with an arc for progress/max (start to end colour);
// the app puts its own text in the middle.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final float stroke;
    private int progress;
    private int max = 100;
    private int startColor = Color.rgb(0x4F, 0xC3, 0xF7);
    private int endColor = Color.rgb(0x4F, 0xC3, 0xF7);

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub ignores attrs, so XML settings such as stroke width, colours or style have no
        // effect; the library's view reads them from attrs.
        stroke = 4 * getResources().getDisplayMetrics().density;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public void setProgressStartColor(int color) {
        startColor = color;
        invalidate();
    }

    public void setProgressEndColor(int color) {
        endColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) return;
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f - stroke;
        oval.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setShader(null);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        float fraction = max > 0 ? Math.max(0, Math.min(1, progress / (float) max)) : 0;
        paint.setShader(new SweepGradient(cx, cy, startColor, endColor));
        canvas.drawArc(oval, -90, 360 * fraction, false, paint);
        paint.setShader(null);
    }
}
