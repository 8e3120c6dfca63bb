/*
 * Binds SeeEssayActivity's title text, filter bar and list view from their ids, casting each found
 * view to the field's type. unbind clears the three fields again.
 */
package org.syvaria.teacherapp.Activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.View.SeeEssayFilterBar;

public class SeeEssayActivity$$ViewBinder<T extends SeeEssayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title_text_title_text, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title_text_title_text, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.activity_see_essay_filterbar, "field 'filterbar'");
    target.filterbar = finder.castView(view, R.id.activity_see_essay_filterbar, "field 'filterbar'");
    view = finder.findRequiredView(source, R.id.activity_see_essay_listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.activity_see_essay_listview, "field 'listview'");
  }

  /**
   * Nulling the fields drops the activity's references to its old views.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.filterbar = null;
    target.listview = null;
  }
}
