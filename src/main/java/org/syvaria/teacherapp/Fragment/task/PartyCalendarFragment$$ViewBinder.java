/*
 * Connects PartyCalendarFragment's sign-in view, rank label and share label to its fields by
 * resource id for ButterKnife. Each of these views is required, and unbind nulls the same three
 * fields. The calendar pager and go-today label are found by hand in the fragment's initView, not
 * here.
 */
package org.syvaria.teacherapp.Fragment.task;

import android.view.View;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

public class PartyCalendarFragment$$ViewBinder<T extends org.syvaria.teacherapp.Fragment.task.PartyCalendarFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.task_sign_people, "field 'taskSignPeople'");
    target.taskSignPeople = finder.castView(view, R.id.task_sign_people, "field 'taskSignPeople'");
    view = finder.findRequiredView(source, R.id.tv_task_rank, "field 'tvTaskRank'");
    target.tvTaskRank = finder.castView(view, R.id.tv_task_rank, "field 'tvTaskRank'");
    view = finder.findRequiredView(source, R.id.tv_task_share, "field 'tvTaskShare'");
    target.tvTaskShare = finder.castView(view, R.id.tv_task_share, "field 'tvTaskShare'");
  }

  @Override
  public void unbind(T target) {
    target.taskSignPeople = null;
    target.tvTaskRank = null;
    target.tvTaskShare = null;
  }
}
