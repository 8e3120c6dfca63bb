/*
 * Holds the x-axis labels and y values for a LineChart. initYValues turns the values into entries
 * placed at x = 0, 1, 2 and so on. The axis formatter maps each x position back to the label at
 * the same index in xVals. For the labels to line up, the two lists must be given in matching
 * order and length.
 */
package org.syvaria.teacherapp.View.task;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

public class MyLineChartView extends AutoLinearLayout {
    private LineChart lineChart;
    private ArrayList<String> xVals = new ArrayList<>();
    private ArrayList<Float> yVals = new ArrayList<>();
    private ArrayList<Entry> entries = new ArrayList<>();

    public MyLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show up in the
     * labels.
     */
    public void initXValues(ArrayList<String> vals) {
        xVals = vals;
    }

    public void initYValues(ArrayList<Float> vals) {
        // Entries are rebuilt with x starting at 0 on every call.
        entries.clear();
        for (int i = 0; i < vals.size(); i++) {
            Entry entry = new Entry(i, vals.get(i));
            entries.add(entry);
        }
    }

    IAxisValueFormatter formatter = new IAxisValueFormatter() {
        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // The cast truncates the axis value, so 2.0 reads xVals.get(2). Any x position past
            // the end of xVals throws IndexOutOfBoundsException.
            return xVals.get((int) value);
        }
    };

    private void initXAxis() {
        XAxis xAxis = lineChart.getXAxis();
        // A granularity of 1 keeps axis labels on whole indices. Without it, fractional positions
        // such as 0.5 would truncate and repeat the label of index 0.
        xAxis.setGranularity(1.0f);
        xAxis.setValueFormatter(formatter);
    }

    private void initYAxis() {

    }

    private void show() {
    }


}
