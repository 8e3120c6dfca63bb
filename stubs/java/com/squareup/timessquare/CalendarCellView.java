// Stand-in for the times-square fork's CalendarCellView: one day of the month grid; a selected day gets a filled
// circle, a shaded (active) day a grey ring, today bold text; days outside the range are grey.
package com.squareup.timessquare;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.TextView;

import java.util.Date;

/**
 * Colours and circles are set in code here, whereas times-square styles its cells through custom
 * drawable states; onDraw paints the chosen disc, then the shade ring over it, then the text on
 * top.
 */
public class CalendarCellView extends TextView {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Date date;
    private boolean selectable;
    private boolean chosen;
    private boolean shade;

    public CalendarCellView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    void bind(Date date, String text, boolean selectable, boolean today) {
        this.date = date;
        this.selectable = selectable;
        setText(text);
        setTypeface(null, today ? Typeface.BOLD : Typeface.NORMAL);
        refresh();
    }

    public Date getDate() {
        return date;
    }

    public boolean isSelectable() {
        return selectable;
    }

    void setChosen(boolean chosen) {
        this.chosen = chosen;
        refresh();
    }

    public boolean isChosen() {
        return chosen;
    }

    public void showShade() {
        shade = true;
        invalidate();
    }

    void hideShade() {
        shade = false;
        invalidate();
    }

    private void refresh() {
        setTextColor(!selectable ? Color.LTGRAY : chosen ? Color.WHITE : Color.DKGRAY);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = Math.min(getWidth(), getHeight()) * 0.4f;
        if (chosen) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(255, 152, 0));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        }
        if (shade) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r / 6);
            paint.setColor(Color.GRAY);
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, paint);
        }
        super.onDraw(canvas);
    }
}
