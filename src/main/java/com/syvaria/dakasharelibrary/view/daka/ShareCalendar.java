/*
 * Read-only month calendar for share images that marks the days of the current month that have a
 * sign record. The constructor stores the list, inflates the layout and builds the picker at once,
 * so the list must be complete before construction. Any error while building only logs and leaves
 * the picker uninitialized.
 */
package com.syvaria.dakasharelibrary.view.daka;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.squareup.timessquare.CalendarPickerView;
import com.syvaria.dakasharelibrary.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import privanor.Bean.WorkSign;
import privanor.Util.data.DateFormat;
import privanor.Util.view.LogUtil;

/**
 * 从零开始 动态生成 更新日历
 *
 */

public class ShareCalendar extends LinearLayout {

    /** 保存所有作业记录 */
    private ArrayList<WorkSign> workSigns = new ArrayList<>();
    /** 日历控件 */
    private CalendarPickerView calendarPickerView;

    /**
     * All three calendars capture the time of construction. firstDay and lastDay are then moved to
     * the bounds of that month.
     */
    Calendar today = Calendar.getInstance();
    Calendar firstDay = Calendar.getInstance();
    Calendar lastDay = Calendar.getInstance();

    ArrayList<Date> dates = new ArrayList<>();

    public ShareCalendar(Context context, ArrayList<WorkSign> workSigns) {
        super(context);
        this.workSigns = workSigns;
        LayoutInflater.from(context).inflate(R.layout.share_calendar,this);
        calendarPickerView = (CalendarPickerView)findViewById(R.id.calendar_view);
        initCalendarData();
    }

    /**
     * 初始化日历的数据
     */
    private void initCalendarData() {
        try {

            String currentMonth = DateFormat.yearMonth(today.getTimeInMillis());

            // First day of this month at midnight; the milliseconds are left as captured.
            firstDay.set(Calendar.DAY_OF_MONTH, 1);
            firstDay.set(Calendar.HOUR_OF_DAY,0);
            firstDay.set(Calendar.MINUTE,0);
            firstDay.set(Calendar.SECOND,0);

            // Adding a month before setting day 1 gives midnight on the first of next month as the
            // end bound, so any day in January yields February 1.
            lastDay.add(Calendar.MONTH, 1);
            lastDay.set(Calendar.DAY_OF_MONTH, 1);
            lastDay.set(Calendar.HOUR_OF_DAY,0);
            lastDay.set(Calendar.MINUTE,0);
            lastDay.set(Calendar.SECOND,0);

            for (int i = 0; i < workSigns.size(); i++) {
                // Only records whose createdate starts with the same seven characters that
                // DateFormat.yearMonth gives for today are kept. A null or shorter date throws,
                // and the whole calendar is skipped.
                if (workSigns.get(i).getCreatedate().substring(0, 7).equals(currentMonth)) {
                    dates.add(new Date(workSigns.get(i).getCreatetime()));
                }
            }

            calendarShow();
        }catch (Exception e){
            LogUtil.log("日历控件异常！");
        }
    }

    /**
     * 将历史数据调整后显示到日历中
     */
    private void calendarShow() {
        // MULTIPLE mode lets every matched date be highlighted at once, and displayOnly turns off
        // tapping.
        try {
            //日历数据填充
            calendarPickerView.init(firstDay.getTime(), lastDay.getTime())
                    .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                    .withSelectedDates(dates).displayOnly();
        }catch (Exception e){
            LogUtil.log("日历控件异常！");
        }
    }
}
