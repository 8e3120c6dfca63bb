// Stand-in for the times-square fork's CalendarPickerView (1.6.5 lacks its API): for each month from init's min date
// up to (not including) its max date, a title, a weekday row and a grid of CalendarCellView; selected dates are marked;
// a click on a day in range goes to the CellClickInterceptor, else selects/deselects it (none after displayOnly()).
package com.squareup.timessquare;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Unlike times-square, whose picker is a ListView that scrolls and recycles month views, this is a
 * LinearLayout that builds every month's cells in init and does not scroll by itself; month titles
 * always take the 年/月 form whatever the locale, and a min date after the max gives an empty view
 * instead of the IllegalArgumentException times-square throws.
 */
public class CalendarPickerView extends LinearLayout {
    /**
     * Only SINGLE and MULTIPLE exist here; times-square also offers RANGE.
     */
    public enum SelectionMode { SINGLE, MULTIPLE }

    public interface CellClickInterceptor {
        /** True when the click is handled and the picker must not select. */
        boolean onCellClicked(Date date, CalendarCellView cellView);
    }

    private final List<CalendarCellView> cells = new ArrayList<>();
    private final List<Date> selected = new ArrayList<>();
    private final int cellHeight;
    private Calendar min, max;
    private SelectionMode mode = SelectionMode.SINGLE;
    private boolean displayOnly;
    private CellClickInterceptor interceptor;

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        cellHeight = (int) (40 * getResources().getDisplayMetrics().density);
    }

    public void setCellClickInterceptor(CellClickInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public FluentInitializer init(Date minDate, Date maxDate) {
        min = midnight(minDate);
        max = midnight(maxDate);
        mode = SelectionMode.SINGLE;
        displayOnly = false;
        selected.clear();
        build();
        return new FluentInitializer();
    }

    public class FluentInitializer {
        public FluentInitializer inMode(SelectionMode m) {
            mode = m;
            return this;
        }

        public FluentInitializer withSelectedDates(Collection<Date> dates) {
            if (dates != null) {
                for (Date d : dates) {
                    // Null or out-of-range dates are skipped silently here, where times-square's
                    // withSelectedDates throws IllegalArgumentException.
                    if (d != null && inRange(d) && !isSelected(d)) selected.add(d);
                }
            }
            refresh();
            return this;
        }

        public FluentInitializer displayOnly() {
            displayOnly = true;
            return this;
        }
    }

    public List<Date> getSelectedDates() {
        return new ArrayList<>(selected);
    }

    /** Drops every selection and shade. */
    public void clearSelected() {
        selected.clear();
        for (CalendarCellView c : cells) c.hideShade();
        refresh();
    }

    /** Shades today's cell, as the app marks the day it shows. */
    public void activeToday() {
        for (CalendarCellView c : cells) {
            if (c.isSelectable() && sameDay(c.getDate(), new Date())) c.showShade();
        }
    }

    private void build() {
        removeAllViews();
        cells.clear();
        if (min == null || max == null || !min.before(max)) return;
        String[] weekdays = new DateFormatSymbols().getShortWeekdays();
        Calendar month = (Calendar) min.clone();
        month.set(Calendar.DAY_OF_MONTH, 1);
        while (month.before(max)) {
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setText(month.get(Calendar.YEAR) + "年" + (month.get(Calendar.MONTH) + 1) + "月");
            addView(title);
            LinearLayout head = row();
            for (int i = 0; i < 7; i++) {
                TextView t = new TextView(getContext());
                t.setGravity(Gravity.CENTER);
                t.setText(weekdays[(month.getFirstDayOfWeek() - 1 + i) % 7 + 1]);
                head.addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
            Calendar day = (Calendar) month.clone();
            int lead = (day.get(Calendar.DAY_OF_WEEK) - day.getFirstDayOfWeek() + 7) % 7;
            day.add(Calendar.DAY_OF_MONTH, -lead);
            do {
                LinearLayout week = row();
                for (int i = 0; i < 7; i++) {
                    final CalendarCellView cell = new CalendarCellView(getContext());
                    boolean inMonth = day.get(Calendar.MONTH) == month.get(Calendar.MONTH);
                    Date d = day.getTime();
                    cell.bind(d, inMonth ? String.valueOf(day.get(Calendar.DAY_OF_MONTH)) : "", inMonth && inRange(d), sameDay(d, new Date()));
                    cell.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            onCellClick(cell);
                        }
                    });
                    week.addView(cell, new LayoutParams(0, cellHeight, 1));
                    cells.add(cell);
                    day.add(Calendar.DAY_OF_MONTH, 1);
                }
            } while (day.get(Calendar.MONTH) == month.get(Calendar.MONTH));
            month.add(Calendar.MONTH, 1);
        }
        refresh();
    }

    private LinearLayout row() {
        LinearLayout row = new LinearLayout(getContext());
        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void onCellClick(CalendarCellView cell) {
        if (displayOnly || !cell.isSelectable()) return;
        if (interceptor != null && interceptor.onCellClicked(cell.getDate(), cell)) return;
        boolean was = isSelected(cell.getDate());
        if (mode == SelectionMode.SINGLE) selected.clear();
        for (int i = selected.size() - 1; i >= 0; i--) {
            if (sameDay(selected.get(i), cell.getDate())) selected.remove(i);
        }
        if (!was || mode == SelectionMode.SINGLE) selected.add(cell.getDate());
        refresh();
    }

    private void refresh() {
        for (CalendarCellView c : cells) c.setChosen(c.isSelectable() && isSelected(c.getDate()));
    }

    private boolean isSelected(Date d) {
        for (Date s : selected) if (sameDay(s, d)) return true;
        return false;
    }

    private boolean inRange(Date d) {
        return min != null && !d.before(min.getTime()) && d.before(max.getTime());
    }

    private static boolean sameDay(Date a, Date b) {
        return midnight(a).equals(midnight(b));
    }

    private static Calendar midnight(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }
}
