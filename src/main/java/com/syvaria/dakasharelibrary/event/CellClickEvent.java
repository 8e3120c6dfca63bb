/*
 * Carries the tapped day's date; getDate returns the same Date object that was passed in.
 */
package com.syvaria.dakasharelibrary.event;

import java.util.Date;

/**
 * 日历上点击了某一天
 */
public class CellClickEvent {
    private Date date;

    public CellClickEvent(Date date) {
        this.date = date;
    }

    public Date getDate() {
        return date;
    }
}
