/*
 * Fills DayReadArrangeActivity's fourteen annotated view fields from its layout and nulls them
 * again on unbind. bind pairs each resource id with one field. findRequiredView looks the id up in
 * source, and castView converts the view to the field's declared type, such as EditText for the
 * two inputs, CameraInvokeView for the two pickers and AutoLinearLayout for the three clickable
 * rows. The quoted description only names the field in error messages.
 */
package org.syvaria.teacherapp.Activity.task;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoLinearLayout;

import org.syvaria.teacherapp.R;

import privanor.customview.camera.CameraInvokeView;

public class DayReadArrangeActivity$$ViewBinder<T extends DayReadArrangeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of another type makes bind throw here, inside the activity's
    // ButterKnife.bind call and before any of its listeners are set.
    view = finder.findRequiredView(source, R.id.top_title_text_title_text, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.top_title_text_title_text, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.top_title_text_top_right_text, "field 'tvTopRight'");
    target.tvTopRight = finder.castView(view, R.id.top_title_text_top_right_text, "field 'tvTopRight'");
    view = finder.findRequiredView(source, R.id.ll_add_task_subject, "field 'llAddTaskSubject'");
    target.llAddTaskSubject = finder.castView(view, R.id.ll_add_task_subject, "field 'llAddTaskSubject'");
    view = finder.findRequiredView(source, R.id.iv_add_task_img, "field 'ivAddTaskImg'");
    target.ivAddTaskImg = finder.castView(view, R.id.iv_add_task_img, "field 'ivAddTaskImg'");
    // castView takes its target type from the field being assigned, so changing a field's declared
    // type in the activity changes the cast without touching this line.
    view = finder.findRequiredView(source, R.id.ci_subject, "field 'ciSubject'");
    target.ciSubject = finder.castView(view, R.id.ci_subject, "field 'ciSubject'");
    view = finder.findRequiredView(source, R.id.ci_content, "field 'ciContent'");
    target.ciContent = finder.castView(view, R.id.ci_content, "field 'ciContent'");
    view = finder.findRequiredView(source, R.id.ll_time_setting, "field 'llTimeSetting'");
    target.llTimeSetting = finder.castView(view, R.id.ll_time_setting, "field 'llTimeSetting'");
    view = finder.findRequiredView(source, R.id.tv_preview, "field 'tvPreview'");
    target.tvPreview = finder.castView(view, R.id.tv_preview, "field 'tvPreview'");
    view = finder.findRequiredView(source, R.id.tv_choose_class, "field 'tvChooseClass'");
    target.tvChooseClass = finder.castView(view, R.id.tv_choose_class, "field 'tvChooseClass'");
    view = finder.findRequiredView(source, R.id.et_subject, "field 'etSubject'");
    target.etSubject = finder.castView(view, R.id.et_subject, "field 'etSubject'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'etContent'");
    target.etContent = finder.castView(view, R.id.et_content, "field 'etContent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.sdv_photo, "field 'sdvPhoto'");
    target.sdvPhoto = finder.castView(view, R.id.sdv_photo, "field 'sdvPhoto'");
    view = finder.findRequiredView(source, R.id.ll_join_guide, "field 'llJoinGuide'");
    target.llJoinGuide = finder.castView(view, R.id.ll_join_guide, "field 'llJoinGuide'");
  }

  /**
   * Every field bound above is cleared here. A field added to bind without a matching line here
   * would keep holding its view after unbind.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.tvTopRight = null;
    target.llAddTaskSubject = null;
    target.ivAddTaskImg = null;
    target.ciSubject = null;
    target.ciContent = null;
    target.llTimeSetting = null;
    target.tvPreview = null;
    target.tvChooseClass = null;
    target.etSubject = null;
    target.etContent = null;
    target.tvTime = null;
    target.sdvPhoto = null;
    target.llJoinGuide = null;
  }
}
