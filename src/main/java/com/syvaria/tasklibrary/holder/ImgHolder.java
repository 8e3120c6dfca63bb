/*
 * Holds title, year and month-day text views plus an ImgAlContainer, all assigned by other code.
 */
package com.syvaria.tasklibrary.holder;

import android.widget.TextView;

import com.syvaria.tasklibrary.view.ImgAlContainer;

public class ImgHolder {
    public TextView tvTitle;
    public TextView tvYear;
    public TextView tvMonthDay;
    public ImgAlContainer llContainer;
}
