/*
 * Shows a display-only calendar for the current month with the days highlighted on which the
 * passed-in WorkSign records were created. newInstance stores the list in the fragment arguments,
 * and onCreate reads it back. onCreateView inflates the picker and calls initCalendarData, which
 * computes the month bounds, collects the matching sign times and hands them to calendarShow.
 * activeToday appends the current moment and redraws, so it only has an effect after onCreateView
 * has set the picker; before that, the failure is caught and logged.
 */
package com.syvaria.dakasharelibrary;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.timessquare.CalendarPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import privanor.Bean.WorkSign;
import privanor.Interface.BaseFragment;
import privanor.Util.data.DateFormat;
import privanor.Util.view.LogUtil;

public class SignCalendarFragment extends BaseFragment {

    private CalendarPickerView calendar;
    private ArrayList<WorkSign> workSigns = new ArrayList<>();
    private static final String WORKSIGNS = "worksigns";

    /**
     * All three Calendar fields start at the moment the fragment object is created, so the month
     * shown is the month of construction, not of display.
     */
    Calendar today = Calendar.getInstance();
    Calendar firstDay = Calendar.getInstance();
    Calendar lastDay = Calendar.getInstance();
    ArrayList<Date> dates = new ArrayList<>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // If the arguments lack the key, getSerializable gives null, and the loop in
            // initCalendarData then fails inside its try, so nothing is shown.
            workSigns = (ArrayList<WorkSign>)getArguments().getSerializable(WORKSIGNS);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_sign_calendar, container, false);
        calendar = (CalendarPickerView)contentView.findViewById(R.id.calendar_view);
        initCalendarData();
        return contentView;
    }

    /**
     * Passing the list through the arguments Bundle as Serializable lets the framework restore it
     * when the fragment is recreated.
     */
    public static SignCalendarFragment newInstance(ArrayList<WorkSign> workSigns) {
        SignCalendarFragment fragment = new SignCalendarFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(WORKSIGNS,workSigns);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the visible range from midnight on the 1st of the current month to midnight on the
     * 1st of the next month.
     */
    private void initCalendarData() {
        try {
            String currentMonth = DateFormat.yearMonth(today.getTimeInMillis());
            firstDay.set(Calendar.DAY_OF_MONTH, 1);
            firstDay.set(Calendar.HOUR_OF_DAY, 0);
            firstDay.set(Calendar.MINUTE, 0);
            firstDay.set(Calendar.SECOND,0);
            lastDay.setTimeInMillis(today.getTimeInMillis());
            // Adding a month before forcing day 1 rolls over the year: from month index 11, add
            // gives month 0 of the next year.
            lastDay.add(Calendar.MONTH, 1);
            lastDay.set(Calendar.DAY_OF_MONTH, 1);
            lastDay.set(Calendar.HOUR_OF_DAY, 0);
            lastDay.set(Calendar.MINUTE, 0);
            lastDay.set(Calendar.SECOND,0);

            // Clearing first keeps a second call from duplicating the selected dates.
            dates.clear();
            for(int i=0;i<workSigns.size();i++) {
                // The first seven characters of createdate are compared as text with
                // DateFormat.yearMonth's output, so both must use the same layout. A createdate
                // shorter than seven characters throws, is caught below, and leaves the calendar
                // unshown.
                if(workSigns.get(i).getCreatedate().substring(0,7).equals(currentMonth)) {
                    dates.add(new Date(workSigns.get(i).getCreatetime()));
                }
            }
            calendarShow();
        } catch (Exception e) {
            LogUtil.log("日历控件异常！");
        }
    }

    /**
     * Each call appends another copy of the current moment to the list, then re-inits the whole
     * picker with it.
     */
    public void activeToday() {
        Date today = new Date();
        if(dates != null)
            dates.add(today);
        calendarShow();
    }

    /**
     * Re-initialising rebuilds the picker from firstDay, lastDay and dates, so it always reflects
     * the list. displayOnly keeps the user from changing the selection.
     */
    private void calendarShow() {
        try {
            calendar.init(firstDay.getTime(), lastDay.getTime())
                    .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                    .withSelectedDates(dates)
                    .displayOnly();
        } catch (Exception e) {
            LogUtil.log("日历控件异常！");
        }

}
}
