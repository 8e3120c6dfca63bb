/*
 * Binds ClassFragment's four required views to its fields by id and nulls them on unbind;
 * findRequiredView reports a missing id using the quoted field name.
 */
package org.syvaria.teacherapp.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.yalantis.phoenix.PullToRefreshView;

import org.syvaria.teacherapp.R;

public class ClassFragment$$ViewBinder<T extends ClassFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.class_list, "field 'listView'");
    target.listView = finder.castView(view, R.id.class_list, "field 'listView'");
    view = finder.findRequiredView(source, R.id.class_show_addBtn, "field 'addBtn'");
    target.addBtn = finder.castView(view, R.id.class_show_addBtn, "field 'addBtn'");
    view = finder.findRequiredView(source, R.id.class_show_emptybox, "field 'emptyBox'");
    target.emptyBox = finder.castView(view, R.id.class_show_emptybox, "field 'emptyBox'");
    view = finder.findRequiredView(source, R.id.class_show_pull_to_refresh, "field 'pullToRefreshView'");
    target.pullToRefreshView = finder.castView(view, R.id.class_show_pull_to_refresh, "field 'pullToRefreshView'");
  }

  /**
   * Clearing the fields drops the fragment's references to the views.
   */
  @Override public void unbind(T target) {
    target.listView = null;
    target.addBtn = null;
    target.emptyBox = null;
    target.pullToRefreshView = null;
  }
}
