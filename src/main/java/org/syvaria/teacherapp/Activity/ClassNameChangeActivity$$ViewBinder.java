/*
 * Connects the four view fields of a ClassNameChangeActivity to views found by resource id, and
 * releases them again. bind looks up each id in source through the finder and casts the view to
 * the field's type. unbind nulls the same four fields, so the activity stops holding those views.
 */
package org.syvaria.teacherapp.Activity;

import android.view.View;

import org.syvaria.teacherapp.R;

public class ClassNameChangeActivity$$ViewBinder<T extends org.syvaria.teacherapp.Activity.ClassNameChangeActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names the field in the error Butter Knife reports when the id is
    // missing from source or the view has the wrong type.
    view = finder.findRequiredView(source, R.id.class_name_edittext, "field 'classNameEdittext'");
    target.classNameEdittext = finder.castView(view, R.id.class_name_edittext, "field 'classNameEdittext'");
    view = finder.findRequiredView(source, R.id.times_circle, "field 'timesCircle'");
    target.timesCircle = finder.castView(view, R.id.times_circle, "field 'timesCircle'");
    view = finder.findRequiredView(source, R.id.class_settting_classname_relative, "field 'classSetttingClassnameRelative'");
    target.classSetttingClassnameRelative = finder.castView(view, R.id.class_settting_classname_relative, "field 'classSetttingClassnameRelative'");
    view = finder.findRequiredView(source, R.id.class_changename, "field 'classChangename'");
    target.classChangename = finder.castView(view, R.id.class_changename, "field 'classChangename'");
  }

  /**
   * Must stay in step with bind: every field bind assigns is cleared here.
   */
  @Override public void unbind(T target) {
    target.classNameEdittext = null;
    target.timesCircle = null;
    target.classSetttingClassnameRelative = null;
    target.classChangename = null;
  }
}
