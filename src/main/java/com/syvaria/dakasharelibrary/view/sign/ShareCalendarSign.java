/*
 * Shows a read-only calendar of the current month with each day the student signed in marked as
 * selected. The constructor stores the sign list and finds the calendar view, then
 * initCalendarData bounds the month, keeps this month's signs and hands both to calendarShow. Any
 * exception on that path is only logged, which leaves the calendar uninitialized.
 */
package com.syvaria.dakasharelibrary.view.sign;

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

public class ShareCalendarSign extends LinearLayout {

    //申明
    private ArrayList<WorkSign> workSigns = new ArrayList<WorkSign>();
    private CalendarPickerView calendarPickerView;

    Calendar today = Calendar.getInstance();
    Calendar firstDay = Calendar.getInstance();
    Calendar lastDay = Calendar.getInstance();
    ArrayList<Date> dates = new ArrayList<Date>();  //当月的签到日期

    public ShareCalendarSign(Context context, ArrayList<WorkSign> workSigns) {
        super(context);
        this.workSigns = workSigns;
        LayoutInflater.from(context).inflate(R.layout.share_calendar_sign,this);
        calendarPickerView = (CalendarPickerView) findViewById(R.id.share_calendar_sign_calendar_view);
        initCalendarData();
    }



    //初始化日历中需要承载显示的数据
    private void initCalendarData(){

        try{
            String currentMonth = DateFormat.yearMonth(today.getTimeInMillis());
            //-----------------------------日历控件需要下面的数据----------------------------
            firstDay.set(Calendar.DAY_OF_MONTH,1);
            firstDay.set(Calendar.HOUR_OF_DAY, 0);
            firstDay.set(Calendar.MINUTE, 0);
            firstDay.set(Calendar.SECOND, 0);
            lastDay.add(Calendar.MONTH,1);
            lastDay.set(Calendar.DAY_OF_MONTH,1);
            lastDay.set(Calendar.HOUR_OF_DAY, 0);
            lastDay.set(Calendar.MINUTE, 0);
            lastDay.set(Calendar.SECOND, 0);
            for (int i = 0; i < workSigns.size(); i++) {
                // A sign counts for this month when the first seven characters of its createdate
                // equal currentMonth, so the two must share one year-month text form; the marked
                // date itself comes from createtime.
                if (workSigns.get(i).getCreatedate().substring(0, 7).equals(currentMonth)) {
                    dates.add(new Date(workSigns.get(i).getCreatetime()));
                }
            }
            calendarShow();

        }catch (Exception e){
            LogUtil.log("日历控件异常！");
        }
    }


    private void calendarShow(){
        calendarPickerView.init(firstDay.getTime(),lastDay.getTime())
                .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                .withSelectedDates(dates)
                .displayOnly();

    }




}
