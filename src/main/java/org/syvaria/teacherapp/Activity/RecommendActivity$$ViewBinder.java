/*
 * Connects the feedback screen's confirm control and text box to their fields. bind finds each
 * required id in the source, failing if it is absent, and casts the views to IconText and
 * EditText. unbind nulls both fields afterwards.
 */
package org.syvaria.teacherapp.Activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

import privanor.customview.IconText;

public class RecommendActivity$$ViewBinder<T extends RecommendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recommend_confirm, "field 'recommendConfirm'");
    target.recommendConfirm = finder.castView(view, R.id.recommend_confirm, "field 'recommendConfirm'");
    view = finder.findRequiredView(source, R.id.editText, "field 'editText'");
    target.editText = finder.castView(view, R.id.editText, "field 'editText'");
  }

  @Override public void unbind(T target) {
    target.recommendConfirm = null;
    target.editText = null;
  }
}
