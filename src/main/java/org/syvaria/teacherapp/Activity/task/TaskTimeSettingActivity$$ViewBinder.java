/*
 * Binds the six views of the task time setting screen into the activity's fields. Each lookup is
 * required and each view is cast to its field's type, so a missing id or a wrong type fails at
 * bind time with the field named. unbind nulls all six fields.
 */
package org.syvaria.teacherapp.Activity.task;

import android.view.View;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

public class TaskTimeSettingActivity$$ViewBinder<T extends org.syvaria.teacherapp.Activity.task.TaskTimeSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * If an earlier lookup throws, the later fields stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.round_circle_container, "field 'roundCircleContainer'");
    target.roundCircleContainer = finder.castView(view, R.id.round_circle_container, "field 'roundCircleContainer'");
    view = finder.findRequiredView(source, R.id.tv_start_time, "field 'tvStartTime'");
    target.tvStartTime = finder.castView(view, R.id.tv_start_time, "field 'tvStartTime'");
    view = finder.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime'");
    target.llStartTime = finder.castView(view, R.id.ll_start_time, "field 'llStartTime'");
    view = finder.findRequiredView(source, R.id.tv_end_time, "field 'tvEndTime'");
    target.tvEndTime = finder.castView(view, R.id.tv_end_time, "field 'tvEndTime'");
    view = finder.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime'");
    target.llEndTime = finder.castView(view, R.id.ll_end_time, "field 'llEndTime'");
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tvComplete'");
    target.tvComplete = finder.castView(view, R.id.tv_complete, "field 'tvComplete'");
  }

  /**
   * Clears every field that bind assigned, so the activity drops its references to the layout's
   * views.
   */
  @Override public void unbind(T target) {
    target.roundCircleContainer = null;
    target.tvStartTime = null;
    target.llStartTime = null;
    target.tvEndTime = null;
    target.llEndTime = null;
    target.tvComplete = null;
  }
}
