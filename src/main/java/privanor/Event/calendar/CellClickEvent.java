/*
 * A calendar day-click event that keeps the Date reference passed in, so later changes to that
 * Date show through getDate.
 */
package privanor.Event.calendar;

import android.content.Context;

import java.util.Date;

/**
 * 日历中某天被点击
 */
public class CellClickEvent {
    private Context context;   //日历所在的界面
    private Date date;

    public CellClickEvent(Context context, Date date) {
        this.context = context;
        this.date = date;
    }

    public Context getContext() {
        return context;
    }

    public Date getDate() {
        return date;
    }
}
