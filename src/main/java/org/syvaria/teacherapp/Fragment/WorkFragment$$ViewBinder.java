/*
 * Wires the work fragment's layout views into its fields through ButterKnife: bind looks up each
 * of seven views by resource id under the given source, casts it to the field's type and assigns
 * it, and unbind sets the same seven fields back to null. The text passed with each lookup names
 * the target field, so a missing view or a wrong type fails with a message naming that field. bind
 * must run after the layout is inflated and before the fragment uses any of these fields.
 */
package org.syvaria.teacherapp.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yalantis.phoenix.PullToRefreshView;
import com.syvaria.articlelibrary.Filter.WorkFilterBar;

import org.syvaria.teacherapp.R;

public class WorkFragment$$ViewBinder<T extends org.syvaria.teacherapp.Fragment.WorkFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails instead of returning null when the id is absent, so every field set
   * here is non-null once bind returns.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.work_show_pull_to_refresh, "field 'pullToRefreshView'");
    target.pullToRefreshView = (PullToRefreshView) finder.castView(view, R.id.work_show_pull_to_refresh, "field 'pullToRefreshView'");
    view = finder.findRequiredView(source, R.id.work_list, "field 'listView'");
    target.listView = (ListView) finder.castView(view, R.id.work_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.work_show_homeworkBtn, "field 'homeworkBtn'");
    target.homeworkBtn = (TextView) finder.castView(view, R.id.work_show_homeworkBtn, "field 'homeworkBtn'");
    view = finder.findRequiredView(source, R.id.work_show_emptybox, "field 'emptyBox'");
    target.emptyBox = (LinearLayout) finder.castView(view, R.id.work_show_emptybox, "field 'emptyBox'");
    view = finder.findRequiredView(source, R.id.work_show_waitbar, "field 'waitBar'");
    target.waitBar = (LinearLayout) finder.castView(view, R.id.work_show_waitbar, "field 'waitBar'");
    view = finder.findRequiredView(source, R.id.work_show_waitNum, "field 'waitNum'");
    target.waitNum = (TextView) finder.castView(view, R.id.work_show_waitNum, "field 'waitNum'");
    view = finder.findRequiredView(source, R.id.fragment_work_workfilterbar, "field 'workFilterBar'");
    target.workFilterBar = (WorkFilterBar) finder.castView(view, R.id.fragment_work_workfilterbar, "field 'workFilterBar'");
  }

  /**
   * Drops every view reference that bind set; the fragment's bound fields must not be used again
   * until bind runs on a new layout.
   */
  @Override public void unbind(T target) {
    target.pullToRefreshView = null;
    target.listView = null;
    target.homeworkBtn = null;
    target.emptyBox = null;
    target.waitBar = null;
    target.waitNum = null;
    target.workFilterBar = null;
  }
}
