// Stand-in for the unserved MPAndroidChart 3.0.2 LineChart: keeps its LineData and draws axes, grid, lines, points,
// value texts and a legend on the Canvas (no touch zoom).
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;
import java.util.List;

public class LineChart extends View {
    private static final int Y_LABELS = 6;
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final Description description = new Description();
    private final ViewPortHandler viewPortHandler = new ViewPortHandler();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private LineData data;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Description getDescription() {
        return description;
    }

    /**
     * Ignored in this stub, which has no touch zoom, unlike MPAndroidChart, where this turns pinch
     * scaling of the y axis on or off.
     */
    public void setScaleYEnabled(boolean enabled) {
    }

    public void setData(LineData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public LineData getData() {
        return data;
    }

    /** Takes new bounds from the data and redraws. */
    public void notifyDataSetChanged() {
        if (data != null) data.notifyDataChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float text = 10 * density;
        paint.setTextSize(text);
        if (data == null || data.getDataSetCount() == 0) {
            paint.setColor(Color.rgb(247, 189, 51));
            paint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText("No chart data available.", getWidth() / 2f, getHeight() / 2f, paint);
            return;
        }
        float yMin = axisLeft.getAxisMinimum(data.getYMin());
        float yMax = axisLeft.getAxisMaximum(data.getYMax());
        if (yMax <= yMin) yMax = yMin + 1;
        float xMin = data.getXMin(), xMax = Math.max(data.getXMax(), data.getXMin() + 1);
        float left = 8 * density + (axisLeft.isDrawLabelsEnabled()
                ? paint.measureText(axisLeft.getValueFormatter().getFormattedValue(yMax, axisLeft)) : 0);
        float right = getWidth() - 8 * density - (axisRight.isDrawLabelsEnabled()
                ? paint.measureText(axisRight.getValueFormatter().getFormattedValue(yMax, axisRight)) : 0);
        float top = 12 * density, bottom = getHeight() - 3 * text - 8 * density;
        viewPortHandler.restrainViewPort(left, top, right, bottom);
        RectF r = viewPortHandler.getContentRect();

        // y labels and grid lines
        paint.setStrokeWidth(1);
        for (int i = 0; i < Y_LABELS; i++) {
            float v = yMin + (yMax - yMin) * i / (Y_LABELS - 1);
            float y = r.bottom - r.height() * i / (Y_LABELS - 1);
            paint.setColor(Color.LTGRAY);
            if (axisLeft.isDrawGridLinesEnabled()) canvas.drawLine(r.left, y, r.right, y, paint);
            paint.setColor(Color.DKGRAY);
            if (axisLeft.isDrawLabelsEnabled()) {
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(axisLeft.getValueFormatter().getFormattedValue(v, axisLeft), r.left - 2 * density, y + text / 3, paint);
            }
            if (axisRight.isDrawLabelsEnabled()) {
                paint.setTextAlign(Paint.Align.LEFT);
                canvas.drawText(axisRight.getValueFormatter().getFormattedValue(v, axisRight), r.right + 2 * density, y + text / 3, paint);
            }
        }
        // x labels, one per granularity step while they fit
        float step = Math.max(xAxis.getGranularity(), (xMax - xMin) / 10f);
        if (xAxis.getGranularity() > 0) step = (float) Math.ceil(step / xAxis.getGranularity()) * xAxis.getGranularity();
        paint.setTextAlign(Paint.Align.CENTER);
        for (float v = xMin; v <= xMax + 1e-3f; v += step) {
            float x = r.left + r.width() * (v - xMin) / (xMax - xMin);
            paint.setColor(Color.LTGRAY);
            if (xAxis.isDrawGridLinesEnabled()) canvas.drawLine(x, r.top, x, r.bottom, paint);
            paint.setColor(Color.DKGRAY);
            // X labels always go below the plot here, whereas MPAndroidChart's XAxis is positioned
            // at the top unless its position is changed.
            if (xAxis.isDrawLabelsEnabled()) canvas.drawText(xAxis.getValueFormatter().getFormattedValue(v, xAxis), x, r.bottom + text + 2 * density, paint);
        }
        // lines, points and values
        DecimalFormat plain = new DecimalFormat("#.#");
        float legendX = r.left;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            List<Entry> entries = set.getValues();
            IValueFormatter f = set.getValueFormatter();
            Path path = new Path();
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = r.left + r.width() * (e.getX() - xMin) / (xMax - xMin);
                float y = r.bottom - r.height() * (e.getY() - yMin) / (yMax - yMin);
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            paint.setColor(set.getColor());
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(set.getValueTextSize() * density);
            for (Entry e : entries) {
                float x = r.left + r.width() * (e.getX() - xMin) / (xMax - xMin);
                float y = r.bottom - r.height() * (e.getY() - yMin) / (yMax - yMin);
                canvas.drawCircle(x, y, 4 * density, paint);
                String label = f != null ? f.getFormattedValue(e.getY(), e, s, viewPortHandler) : plain.format(e.getY());
                canvas.drawText(label, x, y - 6 * density, paint);
            }
            // legend: colour square and label below the x labels
            paint.setTextSize(text);
            paint.setTextAlign(Paint.Align.LEFT);
            float ly = getHeight() - text;
            canvas.drawRect(legendX, ly - text * 0.8f, legendX + text * 0.8f, ly, paint);
            paint.setColor(Color.DKGRAY);
            String label = set.getLabel() == null ? "" : set.getLabel();
            canvas.drawText(label, legendX + text, ly, paint);
            legendX += text * 2 + paint.measureText(label);
            paint.setTextAlign(Paint.Align.CENTER);
        }
        if (description.isEnabled()) {
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description.getText(), getWidth() - 8 * density, getHeight() - text, paint);
        }
    }
}
