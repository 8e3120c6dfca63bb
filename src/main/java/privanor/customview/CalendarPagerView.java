/*
 * Shows a swipeable set of month calendars, one page for each month holding at least one given
 * date, with those dates pre-selected. initDataAndShow sorts the date strings, groups them by
 * month into MonthData, builds one CalendarPickerView per month, and hands the list to the pager
 * adapter, which reads calendarViews directly. Cell clicks are intercepted: they post a
 * CellClickEvent on the default EventBus and replace the selections with a shade on the tapped
 * cell. activeToday and the interceptor rely on calendarViews already being filled.
 */
package privanor.customview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.squareup.timessquare.CalendarCellView;
import com.squareup.timessquare.CalendarPickerView;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeSet;

import msgapp.zuicoollibrary.R;

import org.greenrobot.eventbus.EventBus;

import privanor.Event.calendar.CellClickEvent;
import privanor.Util.data.DateFormat;
import privanor.Util.view.LogUtil;

public class CalendarPagerView extends AutoLinearLayout {

    private ViewPager viewPager;
    private ArrayList<CalendarPickerView> calendarViews = new ArrayList<>();
    private ArrayList<MonthData> monthDatas = new ArrayList<>();
    private IconText itLeft;
    private IconText itRight;

    /**
     * Returning true tells the picker the click is handled, so its own selection logic does not
     * run. Clearing every page first also removes earlier selections on other months.
     */
    private CalendarPickerView.CellClickInterceptor cellClickInterceptor = new CalendarPickerView.CellClickInterceptor() {
        @Override
        public boolean onCellClicked(Date date, CalendarCellView cellView) {
            EventBus.getDefault().post(new CellClickEvent(getContext(), date));
            clearSelect();
            cellView.showShade();
            return true;
        }
    };

    public CalendarPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.calendar_pager_view, this);
        viewPager = (ViewPager) findViewById(R.id.view_pager);
    }

    public void initDataAndShow(ArrayList<String> dates) {
        try {
            // Earlier pickers are dropped, so repeated calls rebuild the pages rather than append
            // to them.
            if (calendarViews != null && calendarViews.size() > 0) {
                calendarViews.clear();
            }
            // With no dates, today formatted by DateFormat.yearMonthDay takes their place, so the
            // pager still shows the current month.
            if (dates == null || dates.size() == 0) {
                dates = new ArrayList<>();
                dates.add(DateFormat.yearMonthDay(System.currentTimeMillis()));
            }
            // Sorting by parsed time makes the month groups come out oldest first. The last page
            // is therefore the newest month, which setCurrentItem opens.
            sortDates(dates);
            monthDatas = getCalendarDate(dates);
            for (MonthData md : monthDatas) {
                CalendarPickerView pickerView = new CalendarPickerView(getContext(), null);
                pickerView.setCellClickInterceptor(cellClickInterceptor);
                pickerView.init(md.firstDate, md.lastData)
                        .inMode(CalendarPickerView.SelectionMode.MULTIPLE)
                        .withSelectedDates(md.selectDates);
                calendarViews.add(pickerView);
            }
            viewPager.setAdapter(adapter);
            viewPager.setCurrentItem(calendarViews.size() - 1);
        } catch (Exception e) {
            LogUtil.log("initDataAndShow异常");
        }
    }

    private void sortDates(ArrayList<String> dates) {
        Collections.sort(dates, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return DateFormat.string2Long(lhs).compareTo(DateFormat.string2Long(rhs));
            }
        });
    }

    /**
     * The pages are the picker views themselves, so isViewFromObject compares identity.
     * destroyItem only detaches the view, which stays in calendarViews for reuse.
     */
    private PagerAdapter adapter = new PagerAdapter() {

        @Override
        public int getCount() {
            return calendarViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(calendarViews.get(position));
            return calendarViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    private void clearSelect() {
        try {
            for (CalendarPickerView pickerView : calendarViews) {
                pickerView.clearSelected();
            }
        } catch (Exception e) {
            LogUtil.log("clearSelect Exception");
        }
    }

    public void activeToday() {
        try {
            clearSelect();
            // The last page is the newest month. When no pages exist, get(-1) throws and the call
            // is only logged.
            calendarViews.get(calendarViews.size() - 1).activeToday();
            viewPager.setCurrentItem(calendarViews.size() - 1);
        } catch (Exception e) {
            LogUtil.log("activeToday Exception");
        }
    }

    //获取指定日期日历的显示数据
    private ArrayList<MonthData> getCalendarDate(ArrayList<String> dates) {
        // The LinkedHashMap keeps months in the order first seen, which after sorting is
        // chronological. Each TreeSet drops duplicate strings and orders the month's dates.
        LinkedHashMap<String, TreeSet<String>> tempData = new LinkedHashMap<>();
        for (String date : dates) {
            // The key is the first seven characters, which for a yyyy-MM-dd string is its year and
            // month.
            String key = date.substring(0, 7);
            TreeSet<String> set = tempData.get(key);
            if (set == null) {
                set = new TreeSet<>();
            }
            set.add(date);
            tempData.put(key, set); //put方法如果包含key的话会赋值新值
        }
        ArrayList<MonthData> monthDatas = new ArrayList<>();
        for (Map.Entry<String, TreeSet<String>> entry : tempData.entrySet()) {
            TreeSet<String> set = entry.getValue();
            MonthData monthData = new MonthData();
            // Both bounds come from the month's earliest date string; any day of that month would
            // give the same bounds.
            monthData.firstDate = getFirstDate(set.first());
            monthData.lastData = getLastDate(set.first());
            monthData.selectDates = new ArrayList<>();
            for (String s : set) {
                Date date = DateFormat.string2date(s);
                monthData.selectDates.add(date);
            }
            monthDatas.add(monthData);
        }
        return monthDatas;
    }

    /**
     * Moves to day 1 of the same month at 00:00:00.
     */
    private Date getFirstDate(String date) {
        Calendar c = Calendar.getInstance();
        c.setTime(DateFormat.string2date(date));
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTime();
    }

    /**
     * Gives 00:00:00 on the first day of the following month, so a December date rolls into
     * January of the next year.
     */
    private Date getLastDate(String date) {
        Calendar c = Calendar.getInstance();
        c.setTime(DateFormat.string2date(date));
        c.add(Calendar.MONTH, 1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        return c.getTime();
    }

    class MonthData {
        Date firstDate;
        Date lastData;
        ArrayList<Date> selectDates; //存放需要选中的日期
    }
}
