/*
 * Copies three views from the class-choosing screen's layout into fields of its activity, matching
 * each view ID to one field. bind fills those fields, and unbind sets the same three fields back
 * to null.
 */
package org.syvaria.teacherapp.Activity.task;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

public class TaskChooseClassActivity$$ViewBinder<T extends TaskChooseClassActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the ID is absent from the source, and the quoted description
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.top_title_text_title_text, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.top_title_text_title_text, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.lv_class, "field 'lvClass'");
    target.lvClass = finder.castView(view, R.id.lv_class, "field 'lvClass'");
    view = finder.findRequiredView(source, R.id.tv_confirm_publish, "field 'tvConfirmPublish'");
    target.tvConfirmPublish = finder.castView(view, R.id.tv_confirm_publish, "field 'tvConfirmPublish'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.lvClass = null;
    target.tvConfirmPublish = null;
  }
}
