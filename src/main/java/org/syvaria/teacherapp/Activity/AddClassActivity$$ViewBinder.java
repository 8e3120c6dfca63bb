/*
 * Connects the AddClassActivity layout to its four view fields: bind finds each required view by
 * resource id in the source and casts it to the field's type, and unbind clears the same fields.
 * Bind needs the layout already set on the source.
 */
package org.syvaria.teacherapp.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

/** AddClassActivity$$ViewBinder.java */
public class AddClassActivity$$ViewBinder<T extends org.syvaria.teacherapp.Activity.AddClassActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted field text labels the failure message if a view is missing or of the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.class_add_selectClassBtn, "field 'selectClassBtn'");
    target.selectClassBtn = finder.castView(view, R.id.class_add_selectClassBtn, "field 'selectClassBtn'");
    view = finder.findRequiredView(source, R.id.class_add_selectBookBtn, "field 'selectBookBtn'");
    target.selectBookBtn = finder.castView(view, R.id.class_add_selectBookBtn, "field 'selectBookBtn'");
    view = finder.findRequiredView(source, R.id.class_add_classNameEdit, "field 'className'");
    target.className = finder.castView(view, R.id.class_add_classNameEdit, "field 'className'");
    view = finder.findRequiredView(source, R.id.class_add_addBtn, "field 'addBtn'");
    target.addBtn = finder.castView(view, R.id.class_add_addBtn, "field 'addBtn'");
  }

  /**
   * Afterwards the activity must not use these fields, since each is null.
   */
  @Override public void unbind(T target) {
    target.selectClassBtn = null;
    target.selectBookBtn = null;
    target.className = null;
    target.addBtn = null;
  }
}
