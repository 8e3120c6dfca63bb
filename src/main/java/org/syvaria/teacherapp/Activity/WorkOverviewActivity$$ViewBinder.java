/*
 * Connects WorkOverviewActivity's five view fields to its layout through ButterKnife. bind looks
 * up each id with findRequiredView and then casts the view to the field's type. The quoted field
 * description is what the failure message names if a view is missing. unbind clears the same five
 * fields, so bind must run before the fields are used.
 */
package org.syvaria.teacherapp.Activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

public class WorkOverviewActivity$$ViewBinder<T extends WorkOverviewActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds the view by id in source, then casts it and assigns it to the
   * matching field on target.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.work_overview_pager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.work_overview_pager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.work_overview_alldaynum, "field 'allDayNumText'");
    target.allDayNumText = finder.castView(view, R.id.work_overview_alldaynum, "field 'allDayNumText'");
    view = finder.findRequiredView(source, R.id.work_overview_nowdaynum, "field 'nowDayNumText'");
    target.nowDayNumText = finder.castView(view, R.id.work_overview_nowdaynum, "field 'nowDayNumText'");
    view = finder.findRequiredView(source, R.id.activity_work_overview_bookname, "field 'bookname'");
    target.bookname = finder.castView(view, R.id.activity_work_overview_bookname, "field 'bookname'");
    view = finder.findRequiredView(source, R.id.activity_work_overview_toprightbtn, "field 'toprigthBtn'");
    target.toprigthBtn = finder.castView(view, R.id.activity_work_overview_toprightbtn, "field 'toprigthBtn'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.viewPager = null;
    target.allDayNumText = null;
    target.nowDayNumText = null;
    target.bookname = null;
    target.toprigthBtn = null;
  }
}
