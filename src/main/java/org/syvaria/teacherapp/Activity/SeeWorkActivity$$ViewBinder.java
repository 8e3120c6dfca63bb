/*
 * Fills the target activity's topTitle and listview fields from the views with matching ids in
 * source. findRequiredView fails with a message naming the field when a view is missing. unbind
 * sets both fields back to null.
 */
package org.syvaria.teacherapp.Activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

public class SeeWorkActivity$$ViewBinder<T extends SeeWorkActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title_text_title_text, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title_text_title_text, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.activity_see_work_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.activity_see_work_listview, "field 'listview'");
  }

  @Override public void unbind(T target) {
    target.topTitle = null;
    target.listview = null;
  }
}
