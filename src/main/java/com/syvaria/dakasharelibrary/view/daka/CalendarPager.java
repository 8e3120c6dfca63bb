/*
 * Pages horizontally through one CalendarPickerView per month, from month index 6 of 2016 up to
 * the current month, marking the days that have WorkSign records. initDataAndShow sorts the signs,
 * builds every month page through initCalendar and dates, attaches the adapter and jumps to the
 * newest page. A tap on any cell is routed through cellClickInterceptor. It posts a CellClickEvent
 * on the default EventBus, clears the selection on every page and shades only the tapped cell. The
 * pages are held in calendarItems for the pager's life and are shared by the adapter, clearSelect
 * and activeToday.
 */
package com.syvaria.dakasharelibrary.view.daka;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;
import com.syvaria.dakasharelibrary.R;
import com.syvaria.dakasharelibrary.event.CellClickEvent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.TreeSet;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.WorkSign;
import privanor.Util.data.DateFormat;
import privanor.Util.view.LogUtil;
import privanor.customview.IconText;

public class CalendarPager extends ViewPager{

    /**
     * Static, so every CalendarPager shares it; holds the number of month pages from the last
     * initDataAndShow, so setCurrentItem(SIZE) shows the newest month.
     */
    public static int SIZE = 0;

    private ArrayList<CalendarPickerView> calendarItems = new ArrayList<>();
    private ArrayList<WorkSign> workSigns = new ArrayList<>();


    /**
     * Returning true marks the tap as handled, so the picker skips its own selection logic and
     * only the shade set here remains.
     */
    private CalendarPickerView.CellClickInterceptor cellClickInterceptor = new CalendarPickerView.CellClickInterceptor() {
        @Override
        public boolean onCellClicked(Date date, CalendarCellView cellView) {
            EventBus.getDefault().post(new CellClickEvent(date));
            clearSelect();
            cellView.showShade();
            return true;
        }
    };
    /**
     * Pages are not created on demand: instantiateItem attaches the prebuilt view from
     * calendarItems and returns that same view as the key, which is why isViewFromObject compares
     * identity. destroyItem only detaches it, so a page keeps its state.
     */
    private PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return calendarItems.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(calendarItems.get(position));
            return calendarItems.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(calendarItems.get(position));
        }
    };
    private IconText leftIcon;
    private IconText rightIcon;


    public CalendarPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(getResources().getColor(R.color.custom_background));
        initListener();
    }

    private void initListener() {

    }

    /**
     * 日历数据，每个月份的日期数据
     */
    public void initDataAndShow(ArrayList<WorkSign> workSigns) {
        // A null list leaves everything unchanged. Otherwise the caller's list object is kept and
        // sorted in place. Each call appends new month pages after any existing ones and registers
        // another page listener.
        if(workSigns != null) {
            this.workSigns = workSigns;
            sortWorkSign();
            calendarItems.addAll(initCalendar());
            SIZE = calendarItems.size();
            //注意pagerAdapter的顺序一定要在初始化calendarItem操作后！setAdapter
            setAdapter(adapter);
            // The last index is the newest month, matching the order in which initCalendar adds
            // pages.
            setCurrentItem(calendarItems.size() - 1);
            addOnPageChangeListener(new OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    LogUtil.log("onPageScrolled");
                }

                @Override
                public void onPageSelected(int position) {
                    LogUtil.log("onPageSelected");
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    LogUtil.log("onPageScrollStateChanged");
                }
            });

        }
    }

    /**
     * 初始化每月的calendarPicker
     */
    private ArrayList<CalendarPickerView> initCalendar() {
        ArrayList<CalendarPickerView> calendarPickerViews = new ArrayList<>();
        final String year = DateFormat.currentYear(new Date().getTime());
        final String month = DateFormat.currentMonth(new Date().getTime());
        // number of months from July 2016 up to and including the current month
        int calendarNum = Math.abs((Integer.parseInt(year) - 2016) * 12 + Integer.parseInt(month) - 6);
        for(int i=0;i<calendarNum;i++) {
            if(i != calendarNum) {
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.YEAR,2016);
                // Calendar is lenient by default, so a month index past 11 rolls into later years.
                // For example, i = 6 sets index 12, which becomes month 0 of 2017.
                calendar.set(Calendar.MONTH,6 + i);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                CalendarPickerView calendarPickerView = new CalendarPickerView(getContext(), null);
                calendarPickerView.setCellClickInterceptor(cellClickInterceptor);
                // Each page runs from the 1st of its month (at the current time of day) to
                // midnight on the 1st of the following month, with that month's sign times
                // preselected.
                calendarPickerView
                        .init(calendar.getTime(), getLastDate(calendar.getTimeInMillis()))
                        .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                        .withSelectedDates(dates(calendar.getTime()));
                calendarPickerViews.add(calendarPickerView);
            } else {
                break;
            }
        }
        return calendarPickerViews;
    }

    /**
     * Regroups all signs through handlerWorkSigns on every call, so building N pages regroups the
     * list N times. Only the group whose year and month strings equal those of currentMonth is
     * used.
     */
    private ArrayList<Date> dates(Date currentMonth) {
        ArrayList<MonthData> monthData = handlerWorkSigns(workSigns);
        ArrayList<Date> dates = new ArrayList<>();
        for(int i=0;i<monthData.size();i++) {
            if(DateFormat.currentYear(currentMonth.getTime()).equals(monthData.get(i).year)
                    && DateFormat.currentMonth(currentMonth.getTime()).equals(monthData.get(i).month)) {
                dates.addAll(monthData.get(i).dates);
            }
        }
        return dates;
    }

    public void initLeftRightIcon(IconText leftIcon, IconText rightIcon) {
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
    }


    /**
     * One month's group of signs: first and last are that month's bounds. year and month are
     * derived from first. dates are ascending and hold no repeated timestamps because they come
     * from a TreeSet.
     */
    private class MonthData {
        public Date first;
        public Date last;
        public String year;
        public String month;
        public ArrayList<Date> dates = new ArrayList<>();

    }

    private void sortWorkSign() {
        // Ascending createtime order makes handlerWorkSigns meet months in chronological order, so
        // its LinkedHashMap yields the groups oldest first.
        Collections.sort(workSigns, new Comparator<WorkSign>() {
            @Override
            public int compare(WorkSign lhs, WorkSign rhs) {
                return lhs.getCreatetime().compareTo(rhs.getCreatetime());
            }
        });

    }

    /**
     * Groups signs by the first seven characters of createdate. The LinkedHashMap keeps first-seen
     * order, and each TreeSet orders times within a month and drops identical timestamps.
     */
    private ArrayList<MonthData> handlerWorkSigns(ArrayList<WorkSign> workSigns) {
        LinkedHashMap<String, TreeSet<Long>> workSignHashMap = new LinkedHashMap<>();
        ArrayList<MonthData> datas = new ArrayList<>();
        for(WorkSign workSign : workSigns) {
            String mapKey = workSign.getCreatedate().substring(0,7);
            TreeSet<Long> workSignDates = workSignHashMap.get(mapKey);
            if(workSignDates == null) {
                workSignDates = new TreeSet<>();
                workSignHashMap.put(mapKey,workSignDates);
            }
            workSignDates.add(workSign.getCreatetime());
        }

        for(String key : workSignHashMap.keySet()) {
            TreeSet<Long> dateSet = workSignHashMap.get(key);
            MonthData monthData = new MonthData();
            // The month bounds come from the earliest and latest times in the set, but both fall
            // in the same month, so the first and last of that month result.
            monthData.first = getFirstDate(dateSet.first());
            monthData.last = getLastDate(dateSet.last());
            monthData.year = DateFormat.currentYear(monthData.first.getTime());
            monthData.month = DateFormat.currentMonth(monthData.first.getTime());
            for(Long time : dateSet) {
                monthData.dates.add(new Date(time));
            }
            datas.add(monthData);
        }
        return datas;
                
    }

    /**
     * Seconds and larger fields are reset, but milliseconds keep the input's value.
     */
    private Date getFirstDate(Long date) {
        Calendar firstDay = Calendar.getInstance();
        firstDay.setTimeInMillis(date);
        firstDay.set(Calendar.DAY_OF_MONTH, 1);
        firstDay.set(Calendar.HOUR_OF_DAY, 0);
        firstDay.set(Calendar.MINUTE, 0);
        firstDay.set(Calendar.SECOND,0);
        return firstDay.getTime();
    }

    private Date getLastDate(Long date) {
        Calendar lastDay = Calendar.getInstance();
        lastDay.setTimeInMillis(date);
        // Moves to the 1st of the month after the given time at midnight. For example, any time in
        // month index 11 gives month 0 of the next year, day 1.
        lastDay.add(Calendar.MONTH, 1);
        lastDay.set(Calendar.DAY_OF_MONTH, 1);
        lastDay.set(Calendar.HOUR_OF_DAY, 0);
        lastDay.set(Calendar.MINUTE, 0);
        lastDay.set(Calendar.SECOND,0);
        return lastDay.getTime();
    }

    /**
     * Clears every page, then asks the newest page's picker to mark today. With no pages, get(-1)
     * throws and is only logged.
     */
    public void activeToday() {
        try {
            clearSelect();
            calendarItems.get(calendarItems.size()-1).activeToday();
        } catch (Exception e) {
            LogUtil.log("activeToday Exception");
        }
    }

    private void clearSelect() {
        try {
            for (CalendarPickerView calendarPickerView : calendarItems) {
                // The catch covers the whole loop, so one failing picker stops the clearing of the
                // pages after it.
                calendarPickerView.clearSelected();
            }
        } catch (Exception e) {
            LogUtil.log("clearSelect Exception");
        }
    }
}
