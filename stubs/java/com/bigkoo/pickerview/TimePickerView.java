// Stand-in for the unserved Android-PickerView 2.x TimePickerView: show() opens a dialog with one NumberPicker per
// field of the Type (tags "year", "month", "day", "hour", "min"), set to the time given by setTime (now by default);
// "确定" (tag "submit") returns the chosen Date to the OnTimeSelectListener, "取消" (tag "cancel") closes it.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public enum Type {
        YEAR_MONTH_DAY, MONTH_DAY_HOUR_MIN
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context context;
    private final Type type;
    private final Calendar time = Calendar.getInstance();
    private int startYear = 1990;
    private int endYear = 2100;
    private boolean cyclic = true;
    private boolean cancelable = true;
    private OnTimeSelectListener listener;
    private Dialog dialog;
    private NumberPicker year, month, day, hour, min;

    public TimePickerView(Context context, Type type) {
        this.context = context;
        this.type = type;
    }

    public void setRange(int startYear, int endYear) {
        this.startYear = startYear;
        this.endYear = endYear;
    }

    public void setTime(Date date) {
        time.setTime(date == null ? new Date() : date);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        this.listener = listener;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (isShowing()) return;
        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        boolean hasTime = type == Type.MONTH_DAY_HOUR_MIN;
        int y = Math.max(startYear, Math.min(endYear, time.get(Calendar.YEAR)));
        year = wheel(wheels, "year", startYear, endYear, y, type == Type.YEAR_MONTH_DAY);
        month = wheel(wheels, "month", 1, 12, time.get(Calendar.MONTH) + 1, true);
        day = wheel(wheels, "day", 1, 31, time.get(Calendar.DAY_OF_MONTH), true);
        hour = wheel(wheels, "hour", 0, 23, time.get(Calendar.HOUR_OF_DAY), hasTime);
        min = wheel(wheels, "min", 0, 59, time.get(Calendar.MINUTE), hasTime);
        NumberPicker.OnValueChangeListener fixDays = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fitDays();
            }
        };
        year.setOnValueChangedListener(fixDays);
        month.setOnValueChangedListener(fixDays);
        fitDays();

        LinearLayout bar = new LinearLayout(context);
        Button cancel = button(bar, "取消", "cancel");
        TextView gap = new TextView(context);
        bar.addView(gap, new LinearLayout.LayoutParams(0, 1, 1));
        Button submit = button(bar, "确定", "submit");
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(wheels);

        // Shown in a plain Dialog in this stub, whereas the library's picker is a panel laid over
        // the activity's own layout rather than a Dialog.
        dialog = new Dialog(context);
        dialog.setContentView(root);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar c = Calendar.getInstance();
                c.clear();
                c.set(year.getValue(), month.getValue() - 1, day.getValue(), hour.getValue(), min.getValue());
                time.setTime(c.getTime());
                dialog.dismiss();
                if (listener != null) listener.onTimeSelect(c.getTime());
            }
        });
        dialog.show();
    }

    /** A hidden wheel still holds its field of the set time. */
    private NumberPicker wheel(LinearLayout parent, String tag, int from, int to, int value, boolean shown) {
        NumberPicker p = new NumberPicker(context);
        p.setTag(tag);
        p.setMinValue(from);
        p.setMaxValue(to);
        p.setValue(value);
        p.setWrapSelectorWheel(cyclic);
        p.setVisibility(shown ? View.VISIBLE : View.GONE);
        parent.addView(p);
        return p;
    }

    private void fitDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, 1);
        day.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private Button button(LinearLayout parent, String text, String tag) {
        Button b = new Button(context);
        b.setText(text);
        b.setTag(tag);
        parent.addView(b);
        return b;
    }
}
