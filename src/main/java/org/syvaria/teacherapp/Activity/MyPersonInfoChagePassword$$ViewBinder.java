/*
 * Connects the password-change screen's four views to the activity's fields and releases them
 * again. bind looks up each id in the given source and fails if that view is absent. It then casts
 * the view to the field's declared type, EditText or TextView, and assigns it. The quoted field
 * names only label any error message. unbind sets the same four fields back to null, so the
 * activity stops holding the views. Each id is resolved on its own, so the order of the lookups
 * does not matter.
 */
package org.syvaria.teacherapp.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

public class MyPersonInfoChagePassword$$ViewBinder<T extends MyPersonInfoChagePassword> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.my_person_info_change_password_old_password, "field 'oldPassword'");
    target.oldPassword = finder.castView(view, R.id.my_person_info_change_password_old_password, "field 'oldPassword'");
    view = finder.findRequiredView(source, R.id.my_person_info_change_password_new_password, "field 'newPassword'");
    target.newPassword = finder.castView(view, R.id.my_person_info_change_password_new_password, "field 'newPassword'");
    view = finder.findRequiredView(source, R.id.my_person_info_change_password_again_password, "field 'againPassword'");
    target.againPassword = finder.castView(view, R.id.my_person_info_change_password_again_password, "field 'againPassword'");
    view = finder.findRequiredView(source, R.id.confirm_change_password, "field 'confirmChange'");
    target.confirmChange = finder.castView(view, R.id.confirm_change_password, "field 'confirmChange'");
  }

  @Override public void unbind(T target) {
    target.oldPassword = null;
    target.newPassword = null;
    target.againPassword = null;
    target.confirmChange = null;
  }
}
