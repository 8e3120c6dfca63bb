/*
 * Finds the title TextView and the ListView by id in the given source and casts them onto a
 * MyPartyActivity's fields. unbind clears both fields to null.
 */
package org.syvaria.teacherapp.Activity.task;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

public class MyPartyActivity$$ViewBinder<T extends MyPartyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Both lookups are required; the quoted field name labels any missing view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title_text_title_text, "field 'tvTopTitlel'");
    target.tvTopTitlel = finder.castView(view, R.id.top_title_text_title_text, "field 'tvTopTitlel'");
    view = finder.findRequiredView(source, R.id.list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.list_view, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.tvTopTitlel = null;
    target.listView = null;
  }
}
