/*
 * Connects WorkEssayCheckCommentActivity's two view fields to their layout views by id and clears
 * them again on unbind. Bind must run after the layout is set, because each lookup is required and
 * fails if its id is absent.
 */
package org.syvaria.teacherapp.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

public class WorkEssayCheckCommentActivity$$ViewBinder<T extends WorkEssayCheckCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.work_essay_comment_edittext, "field 'commentEdittext'");
    target.commentEdittext = finder.castView(view, R.id.work_essay_comment_edittext, "field 'commentEdittext'");
    view = finder.findRequiredView(source, R.id.work_essay_comment_confirm, "field 'commentConfirm'");
    target.commentConfirm = finder.castView(view, R.id.work_essay_comment_confirm, "field 'commentConfirm'");
  }

  /**
   * Nulls both fields so the target keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.commentEdittext = null;
    target.commentConfirm = null;
  }
}
