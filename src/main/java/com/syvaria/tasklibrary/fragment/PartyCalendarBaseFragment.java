/*
 * Base for calendar fragments: a subclass fills calendarPager, tvGoToday and partyDays, then calls
 * showCalendarView, which turns partyDays into day strings (or today alone when there are none)
 * and passes them to the pager. Cell taps arrive as CellClickEvent on EventBus, and only events
 * carrying this fragment's context are handled. Each handled tap updates the go-today button and
 * is routed to the showInDate or showNotInDate hook, depending on whether isInDate places it
 * between the first and last day. The go-today button posts its own CellClickEvent, so it flows
 * back through the same handler.
 */
package com.syvaria.tasklibrary.fragment;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Bean.Speech;
import privanor.Bean.party.PartyDay;
import privanor.Event.calendar.CellClickEvent;
import privanor.Interface.BaseFragment;
import privanor.Util.data.DateFormat;
import privanor.Util.view.LogUtil;
import privanor.Util.view.Toastu;
import privanor.customview.CalendarPagerView;

public class PartyCalendarBaseFragment extends BaseFragment {
    protected CalendarPagerView calendarPager;
    protected TextView tvGoToday;
    protected ArrayList<PartyDay> partyDays=new ArrayList<>();
    /**
     * Day strings in partyDays order; isInDate treats the first and last entries as the range
     * bounds, so partyDays has to be in ascending order.
     */
    protected ArrayList<String> dates=new ArrayList<>();
    //展示日历控件
    protected void showCalendarView() {
        // Appends to dates without clearing it, so every call adds another copy of the days.
        getCalendarDateByPartyDays();
        calendarPager.initDataAndShow(dates);
    }
    private ArrayList<String> getCalendarDateByPartyDays(){
        // With no party days, today's date becomes the only entry, so the pager always receives at
        // least one day.
        if(partyDays==null || partyDays.isEmpty()){
            dates.add(DateFormat.yearMonthDay(System.currentTimeMillis()));
        }else{
            for(PartyDay partyDay:partyDays){
                dates.add(partyDay.getDay());
            }
        }
        return dates;
    }

    //dates最后一项就是最后那一天
    protected PartyDay getLastPartyDay(){
        // Throws when partyDays is empty; the go-today listener catches that.
        return partyDays.get(partyDays.size()-1);
    }

    @Subscribe
    public void onCellClickEvent(CellClickEvent cellClickEvent){
        // Identity check on the context, so taps from calendars belonging to another context are
        // ignored.
        if(cellClickEvent.getContext()==getContext()){
            Date date = cellClickEvent.getDate();
            //是否是当天
            showTvGoToday(date);
            //是否在时间范围内
            if(isInDate(date)){
                showInDate(date);
            }else{
                showNotInDate(date);
            }
        }
    }

    //是否在日期内 由回调函数去填充
    protected void showInDate(Date date) {

    }
    //日期外的业务逻辑 由回调函数去填充
    protected void showNotInDate(Date date){

    }
    //是否在活动天数内
    protected boolean isInDate(Date date) {
        String yearMonthDay = DateFormat.yearMonthDay(date.getTime());
        // Formatting and parsing back gives the tapped date the same parsed form as the entries of
        // dates before they are compared.
        date=DateFormat.string2date(yearMonthDay);
        // A single day must match exactly; otherwise the range is inclusive. Example: with days
        // d1..d5, taps on d1 and d5 pass and a tap the day after d5 fails. An empty dates list
        // reaches the else branch, where get(0) throws.
        if(dates!=null && dates.size()==1){
            Date d = DateFormat.string2date(dates.get(0));
            if(!d.equals(date)){
                // A false result always shows this toast, so every caller of isInDate triggers it
                // as a side effect.
                Toastu.show(getContext(), "选择日期不在当前活动时间内");
                return false;
            }
        }else{
            Date minDate = DateFormat.string2date(dates.get(0));
            Date maxDate = DateFormat.string2date(dates.get(dates.size()-1));
            if(minDate.getTime()>date.getTime() || date.getTime()>maxDate.getTime()){
                Toastu.show(getContext(), "选择日期不在当前活动时间内");
                return false;
            }
        }
        return true;
    }

    //是否是当天
    private boolean isToday(Date date){
        return DateFormat.isToday(date);
    }

    @Override
    protected void initListener() {
        if (tvGoToday!=null){
            tvGoToday.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        PartyDay partyDay = getLastPartyDay();
                        // Goes ahead only when the last party day's string equals today's; any
                        // other date, earlier or later, shows the expired toast.
                        if (!partyDay.getDay().equals(DateFormat.yearMonthDayByDate(new Date()))) {
                            Toastu.show(getContext(), "活动已过期");
                        }else{
                            //如果过期了 不应该滚动到今天
                            showInDate(new Date());
                            calendarPager.activeToday();
                            tvGoToday.setVisibility(View.GONE);
                            //需要发出去点击事件
                            CellClickEvent event=new CellClickEvent(getContext(),new Date());
                            EventBus.getDefault().post(event);
                        }
                    }catch (Exception e){
                        // Also catches the exception from getLastPartyDay on an empty partyDays.
                        LogUtil.log(Speech.methodCatchException("initListener"));
                    }
                }
            });
        }
    }

    private void showTvGoToday(Date date){
        if(tvGoToday!=null){
            // The button is offered only when the tapped day is not today.
            if(isToday(date)){
                tvGoToday.setVisibility(View.GONE);
            }else{
                tvGoToday.setVisibility(View.VISIBLE);
            }
        }
    }
}
