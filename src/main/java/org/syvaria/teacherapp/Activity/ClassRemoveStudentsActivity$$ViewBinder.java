/*
 * Connects the list, the counter text and the remove button of a ClassRemoveStudentsActivity to
 * views found by resource id. bind casts each found view to its field's type, and unbind nulls all
 * three fields.
 */
package org.syvaria.teacherapp.Activity;

import android.view.View;

import org.syvaria.teacherapp.R;

public class ClassRemoveStudentsActivity$$ViewBinder<T extends org.syvaria.teacherapp.Activity.ClassRemoveStudentsActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.students_listview, "field 'studentsListview'");
    target.studentsListview = finder.castView(view, R.id.students_listview, "field 'studentsListview'");
    view = finder.findRequiredView(source, R.id.class_remove_stuNum, "field 'stuNum'");
    target.stuNum = finder.castView(view, R.id.class_remove_stuNum, "field 'stuNum'");
    view = finder.findRequiredView(source, R.id.class_remove_btn_relative, "field 'removeRelative'");
    target.removeRelative = finder.castView(view, R.id.class_remove_btn_relative, "field 'removeRelative'");
  }

  /**
   * Clears exactly the fields bind sets, so the views can be released with the activity.
   */
  @Override public void unbind(T target) {
    target.studentsListview = null;
    target.stuNum = null;
    target.removeRelative = null;
  }
}
