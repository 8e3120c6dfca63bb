/*
 * Pairs a paging calendar with a "go to today" text view, both protected fields that stay null
 * unless set; each base method checks them before use. The constructor registers the view on the
 * default EventBus, and onDestroyEvent unregisters it when an ActivityDestroyEvent for the same
 * context arrives. CellClickEvents from the same context hide the today button when the clicked
 * day is today and show it otherwise. show hands the date strings to the calendar and keeps them
 * for isInInitDates.
 */
package privanor.customview.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Event.ActivityDestroyEvent;
import privanor.Event.calendar.CellClickEvent;
import privanor.Util.data.DateFormat;
import privanor.customview.CalendarPagerView;

public class SuperCalAndGoTodayView extends AutoLinearLayout {
    //日历控件
    protected CalendarPagerView calendarPagerView;
    //跳转今天按钮
    protected TextView tvGoToday;

    /**
     * Day strings that isInInitDates matches against DateFormat.yearMonthDayByDate output.
     */
    protected ArrayList<String> dates=new ArrayList<>();

    public SuperCalAndGoTodayView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // 注册Event
        EventBus.getDefault().register(this);
    }

    /**
     * Empty hook for subclasses.
     */
    protected void initView() {
    }

    public void show(ArrayList<String> dates) {
        //初始化数据
        if (calendarPagerView != null) {
            calendarPagerView.initDataAndShow(dates);
            // The dates are kept only when a calendar is present.
            this.dates=dates;
        }
    }

    protected void initListener() {
        //跳转今天点击
        if (tvGoToday != null) {
            tvGoToday.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    calendarPagerView.activeToday();
                    missTvToday();
                    // This event also reaches this view's own onCellClickEvent, which finds today
                    // and keeps the button hidden.
                    EventBus.getDefault().post(new CellClickEvent(getContext(), new Date()));
                }
            });
        }
    }

    //收到ClickEvent处理
    @Subscribe
    public void onCellClickEvent(CellClickEvent event) {
        // The context identity check ignores events from other screens on the shared default bus.
        if (event.getContext() == getContext()) {
            Date date = event.getDate();
            String cellDay = DateFormat.yearMonthDayByDate(date);
            // Comparing formatted day strings ignores the time of day.
            String today = DateFormat.yearMonthDay(System.currentTimeMillis());
            if (cellDay.equals(today)) {
                missTvToday();
            } else {
                showTvToday();
            }
        }
    }

    private void missTvToday(){
        if(tvGoToday !=null)
            tvGoToday.setVisibility(GONE);
    }

    private void showTvToday(){
        if(tvGoToday !=null)
            tvGoToday.setVisibility(VISIBLE);

    }

    //活动销毁处理
    @Subscribe
    public void onDestroyEvent(ActivityDestroyEvent event){
        // Only a destroy event for this view's own context unregisters it.
        if(event.getContext() == getContext()){
            EventBus.getDefault().unregister(this);
        }
    }

    public boolean isInInitDates(Date date) {
        String dayByDate = DateFormat.yearMonthDayByDate(date);
        // String equality, so only dates formatted exactly like the stored strings match.
        return dates.contains(dayByDate);
    }
}
