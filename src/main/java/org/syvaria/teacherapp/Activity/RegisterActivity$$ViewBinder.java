/*
 * Connects the registration screen's username, password and confirm-password inputs and its next
 * button to the activity. bind looks up each id in the source, failing if the view is absent, and
 * casts it to the field's declared type, EditText or Button. unbind sets all four fields to null,
 * so the activity stops referencing the views.
 */
package org.syvaria.teacherapp.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'userName'");
    target.userName = finder.castView(view, R.id.username, "field 'userName'");
    view = finder.findRequiredView(source, R.id.password, "field 'password'");
    target.password = finder.castView(view, R.id.password, "field 'password'");
    view = finder.findRequiredView(source, R.id.confirm_password, "field 'confirmPassword'");
    target.confirmPassword = finder.castView(view, R.id.confirm_password, "field 'confirmPassword'");
    view = finder.findRequiredView(source, R.id.nextBtn, "field 'nextBtn'");
    target.nextBtn = finder.castView(view, R.id.nextBtn, "field 'nextBtn'");
  }

  @Override public void unbind(T target) {
    target.userName = null;
    target.password = null;
    target.confirmPassword = null;
    target.nextBtn = null;
  }
}
