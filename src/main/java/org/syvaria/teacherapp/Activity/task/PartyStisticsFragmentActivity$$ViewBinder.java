/*
 * Wires PartyStisticsFragmentActivity's title text and frame container to views in the bound
 * layout, and clears them again. bind fails with the quoted description if either id is missing
 * from source and casts each view to its field type; unbind nulls both fields.
 */
package org.syvaria.teacherapp.Activity.task;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoFrameLayout;

import org.syvaria.teacherapp.R;

public class PartyStisticsFragmentActivity$$ViewBinder<T extends PartyStisticsFragmentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title_text_title_text, "field 'tvTopTitle'");
    target.tvTopTitle = finder.castView(view, R.id.top_title_text_title_text, "field 'tvTopTitle'");
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
  }

  @Override public void unbind(T target) {
    target.tvTopTitle = null;
    target.flContainer = null;
  }
}
