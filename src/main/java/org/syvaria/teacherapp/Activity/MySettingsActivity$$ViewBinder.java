/*
 * Connects the settings screen's two clickable rows to their fields. bind finds each required view
 * by id in the source, failing if it is missing, and casts it to RelativeLayout. unbind nulls both
 * fields, so the activity drops its references to the views.
 */
package org.syvaria.teacherapp.Activity;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

public class MySettingsActivity$$ViewBinder<T extends MySettingsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_alter_password, "field 'my_alter_password'");
    target.my_alter_password = finder.castView(view, R.id.my_alter_password, "field 'my_alter_password'");
    view = finder.findRequiredView(source, R.id.my_settings_loginoutBtn, "field 'loginOutBtn'");
    target.loginOutBtn = finder.castView(view, R.id.my_settings_loginoutBtn, "field 'loginOutBtn'");
  }

  @Override public void unbind(T target) {
    target.my_alter_password = null;
    target.loginOutBtn = null;
  }
}
