/*
 * Wires PartyPreviewActivity's three view fields to views in the bound layout, and later clears
 * them. bind looks up each id in source, fails with the quoted field description if a view is
 * absent, casts it to the field's type and stores it on target.
 */
package org.syvaria.teacherapp.Activity.task;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoFrameLayout;

import org.syvaria.teacherapp.R;

public class PartyPreviewActivity$$ViewBinder<T extends PartyPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title_text_title_text, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.top_title_text_title_text, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
    view = finder.findRequiredView(source, R.id.tv_choose_class, "field 'tvChooseClass'");
    target.tvChooseClass = finder.castView(view, R.id.tv_choose_class, "field 'tvChooseClass'");
  }

  /**
   * Nulls the same three fields that bind set, so the activity no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.flContainer = null;
    target.tvChooseClass = null;
  }
}
