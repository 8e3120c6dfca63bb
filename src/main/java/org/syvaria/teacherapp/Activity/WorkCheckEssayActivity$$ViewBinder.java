/*
 * Connects WorkCheckEssayActivity's eight annotated view fields to the views of its layout, and
 * releases them again. bind finds each required id in the source and casts it to the field's
 * declared type. When an id is missing it raises an error that quotes the field description.
 * unbind sets the same eight fields back to null. The activity calls ButterKnife.bind after
 * setContentView, before initView and the listeners touch these fields.
 */
package org.syvaria.teacherapp.Activity;

import android.view.View;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

public class WorkCheckEssayActivity$$ViewBinder<T extends WorkCheckEssayActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Lookups run in declaration order, so a missing id halts binding there and leaves the later
   * fields unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.work_check_essay_confirmbtn, "field 'essayConfirmBtn'");
    target.essayConfirmBtn = finder.castView(view, R.id.work_check_essay_confirmbtn, "field 'essayConfirmBtn'");
    view = finder.findRequiredView(source, R.id.work_check_essay_pager, "field 'essayPager'");
    target.essayPager = finder.castView(view, R.id.work_check_essay_pager, "field 'essayPager'");
    view = finder.findRequiredView(source, R.id.work_check_essay_score, "field 'essayScore'");
    target.essayScore = finder.castView(view, R.id.work_check_essay_score, "field 'essayScore'");
    view = finder.findRequiredView(source, R.id.work_check_essay_ratingbar, "field 'essayRatingBar'");
    target.essayRatingBar = finder.castView(view, R.id.work_check_essay_ratingbar, "field 'essayRatingBar'");
    view = finder.findRequiredView(source, R.id.work_check_essay_pen_icon, "field 'workCheckEssayPenIcon'");
    target.workCheckEssayPenIcon = finder.castView(view, R.id.work_check_essay_pen_icon, "field 'workCheckEssayPenIcon'");
    view = finder.findRequiredView(source, R.id.work_check_essay_comment_linear, "field 'essayCommentLinear'");
    target.essayCommentLinear = finder.castView(view, R.id.work_check_essay_comment_linear, "field 'essayCommentLinear'");
    view = finder.findRequiredView(source, R.id.work_check_essay_comment_number_textview, "field 'commentNumberTextview'");
    target.commentNumberTextview = finder.castView(view, R.id.work_check_essay_comment_number_textview, "field 'commentNumberTextview'");
    view = finder.findRequiredView(source, R.id.chevron_up_down, "field 'chevronUpDown'");
    target.chevronUpDown = finder.castView(view, R.id.chevron_up_down, "field 'chevronUpDown'");
  }

  /**
   * Mirrors bind field for field, so no view reference outlives the binding.
   */
  @Override public void unbind(T target) {
    target.essayConfirmBtn = null;
    target.essayPager = null;
    target.essayScore = null;
    target.essayRatingBar = null;
    target.workCheckEssayPenIcon = null;
    target.essayCommentLinear = null;
    target.commentNumberTextview = null;
    target.chevronUpDown = null;
  }
}
