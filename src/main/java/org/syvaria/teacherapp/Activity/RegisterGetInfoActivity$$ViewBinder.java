/*
 * Binds the views of RegisterGetInfoActivity into its fields and releases them again. bind looks
 * up each required view by id in source, casts it to the field's declared type and stores it on
 * the target. The quoted field name is the label used in the error if a view is absent or of the
 * wrong type. unbind sets the same seven fields back to null.
 */
package org.syvaria.teacherapp.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

public class RegisterGetInfoActivity$$ViewBinder<T extends RegisterGetInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.register_realName, "field 'realName'");
    target.realName = finder.castView(view, R.id.register_realName, "field 'realName'");
    view = finder.findRequiredView(source, R.id.register_school, "field 'school'");
    target.school = finder.castView(view, R.id.register_school, "field 'school'");
    view = finder.findRequiredView(source, R.id.register_sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.register_sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.register_grade, "field 'grade'");
    target.grade = finder.castView(view, R.id.register_grade, "field 'grade'");
    view = finder.findRequiredView(source, R.id.register_subject, "field 'subject'");
    target.subject = finder.castView(view, R.id.register_subject, "field 'subject'");
    view = finder.findRequiredView(source, R.id.registerBtn, "field 'registerBtn'");
    target.registerBtn = finder.castView(view, R.id.registerBtn, "field 'registerBtn'");
    // vMasker is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.register_options_select_vMaster, "field 'vMasker'");
    target.vMasker = view;
  }

  /**
   * Clearing every bound field means the activity no longer holds references to its old views once
   * unbound.
   */
  @Override public void unbind(T target) {
    target.realName = null;
    target.school = null;
    target.sex = null;
    target.grade = null;
    target.subject = null;
    target.registerBtn = null;
    target.vMasker = null;
  }
}
