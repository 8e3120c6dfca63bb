/*
 * Connects WorkBookActivity's seven annotated view fields to the views of its inflated layout, and
 * releases them again. bind looks up each id in the source and casts it to the field's declared
 * type. A required view that is missing raises an error that quotes the field description. unbind
 * nulls the same fields so the activity stops holding its views. WorkBookActivity calls
 * ButterKnife.bind right after setContentView, before any field is used.
 */
package org.syvaria.teacherapp.Activity;

import android.view.View;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

public class WorkBookActivity$$ViewBinder<T extends WorkBookActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The view variable is reused for each lookup. Fields are assigned in order, so one missing id
   * stops binding at that point with an error naming the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.work_studentname, "field 'studentName'");
    target.studentName = finder.castView(view, R.id.work_studentname, "field 'studentName'");
    view = finder.findRequiredView(source, R.id.work_screen_linear, "field 'topRightLinear'");
    target.topRightLinear = finder.castView(view, R.id.work_screen_linear, "field 'topRightLinear'");
    view = finder.findRequiredView(source, R.id.work_screen_textview, "field 'topRightTextview'");
    target.topRightTextview = finder.castView(view, R.id.work_screen_textview, "field 'topRightTextview'");
    view = finder.findRequiredView(source, R.id.work_sort_textview, "field 'workSortTextview'");
    target.workSortTextview = finder.castView(view, R.id.work_sort_textview, "field 'workSortTextview'");
    view = finder.findRequiredView(source, R.id.work_sort_linear, "field 'workSortLinear'");
    target.workSortLinear = finder.castView(view, R.id.work_sort_linear, "field 'workSortLinear'");
    view = finder.findRequiredView(source, R.id.topBar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topBar, "field 'topBar'");
    view = finder.findRequiredView(source, R.id.work_book_tab_pager, "field 'workBookTabPager'");
    target.workBookTabPager = finder.castView(view, R.id.work_book_tab_pager, "field 'workBookTabPager'");
  }

  /**
   * Clears exactly the fields bind assigned; reading any of them afterwards gives null.
   */
  @Override public void unbind(T target) {
    target.studentName = null;
    target.topRightLinear = null;
    target.topRightTextview = null;
    target.workSortTextview = null;
    target.workSortLinear = null;
    target.topBar = null;
    target.workBookTabPager = null;
  }
}
