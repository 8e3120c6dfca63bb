/*
 * Plain ViewPager subclass with only the (Context, AttributeSet) constructor used for layout
 * inflation; it adds no behavior of its own.
 */
package com.syvaria.statisticslibrary.view.fenxi;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class IssueStudentViewpager extends ViewPager{
    public IssueStudentViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
