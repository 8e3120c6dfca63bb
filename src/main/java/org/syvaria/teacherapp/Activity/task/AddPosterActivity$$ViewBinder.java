/*
 * Connects AddPosterActivity's three annotated view fields to views in its layout and clears them
 * again. bind looks up each id in source and casts the view to the field's type, and unbind sets
 * every field back to null.
 */
package org.syvaria.teacherapp.Activity.task;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import org.syvaria.teacherapp.R;

public class AddPosterActivity$$ViewBinder<T extends AddPosterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if no view has this id, and its message names the quoted field, so a
    // layout without the title bar fails at bind time.
    view = finder.findRequiredView(source, R.id.top_title_text_title_text, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.top_title_text_title_text, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.sdv_photo, "field 'sdvPhoto'");
    target.sdvPhoto = finder.castView(view, R.id.sdv_photo, "field 'sdvPhoto'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
  }

  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.sdvPhoto = null;
    target.tvConfirm = null;
  }
}
