/*
 * Binds TaskFragment's three view fields, the filter bar, the list and the pull-to-refresh
 * container, by looking each up by id in the inflated layout and casting it to the field's type.
 * unbind sets all three back to null.
 */
package org.syvaria.teacherapp.Fragment.task;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.yalantis.phoenix.PullToRefreshView;
import com.syvaria.articlelibrary.Filter.WorkFilterBar;

import org.syvaria.teacherapp.R;

public class TaskFragment$$ViewBinder<T extends TaskFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Each view is a required lookup, so a layout lacking any of these ids fails at bind time, not
   * later when the fragment first uses the field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_task_workfilterbar, "field 'filterBar'");
    target.filterBar = finder.castView(view, R.id.fragment_task_workfilterbar, "field 'filterBar'");
    view = finder.findRequiredView(source, R.id.fragment_task_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.fragment_task_listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.task_pull_refresh_view, "field 'pullRefreshView'");
    target.pullRefreshView = finder.castView(view, R.id.task_pull_refresh_view, "field 'pullRefreshView'");
  }

  @Override public void unbind(T target) {
    target.filterBar = null;
    target.listview = null;
    target.pullRefreshView = null;
  }
}
