/*
 * Public slots for title, year, month-day and content text views, assigned by callers.
 */
package com.syvaria.tasklibrary.holder;

import android.widget.TextView;

public class TextHolder {

    public TextView tvTitle;
    public TextView tvYear;
    public TextView tvMonthDay;
    public TextView tvContent;
}
