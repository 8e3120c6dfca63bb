/*
 * Attaches seven views from the subject-choosing layout to fields of WorkChooseSubjectActivity,
 * one required lookup and then a typed cast per field, and clears those fields again in unbind.
 * bind has to run before the activity touches any of the fields, and after unbind they all read
 * null.
 */
package org.syvaria.teacherapp.Activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;

import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.View.SubjectShadeView;

public class WorkChooseSubjectActivity$$ViewBinder<T extends WorkChooseSubjectActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with a message naming the field when its id is missing from source, so
   * a layout that drops one of these ids breaks at bind time instead of leaving a null field.
   * castView then converts the found view to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.work_choose_subject_recent, "field 'recentList'");
    target.recentList = finder.castView(view, R.id.work_choose_subject_recent, "field 'recentList'");
    view = finder.findRequiredView(source, R.id.work_choose_recent_text, "field 'recentText'");
    target.recentText = finder.castView(view, R.id.work_choose_recent_text, "field 'recentText'");
    view = finder.findRequiredView(source, R.id.pull_down_name, "field 'pullDownName'");
    target.pullDownName = finder.castView(view, R.id.pull_down_name, "field 'pullDownName'");
    view = finder.findRequiredView(source, R.id.subject_shade_view, "field 'shadeView'");
    target.shadeView = finder.castView(view, R.id.subject_shade_view, "field 'shadeView'");
    view = finder.findRequiredView(source, R.id.activity_choose_work_type_list_view, "field 'listView'");
    target.listView = finder.castView(view, R.id.activity_choose_work_type_list_view, "field 'listView'");
    view = finder.findRequiredView(source, R.id.top_title_text_title_text, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.top_title_text_title_text, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_yuedu, "field 'tvYuedu'");
    target.tvYuedu = finder.castView(view, R.id.tv_yuedu, "field 'tvYuedu'");
  }

  /**
   * Nulls the same seven fields so the activity stops holding references to its views.
   */
  @Override public void unbind(T target) {
    target.recentList = null;
    target.recentText = null;
    target.pullDownName = null;
    target.shadeView = null;
    target.listView = null;
    target.tvTitle = null;
    target.tvYuedu = null;
  }
}
