/*
 * Binds six required views of a PartyModuleActivity by resource id from the given source. Five are
 * cast to their field types: TextView, GridView, ImageView and the two Auto layouts. The underline
 * field is declared as a plain View, so it is assigned directly. unbind sets all six fields back
 * to null.
 */
package org.syvaria.teacherapp.Activity.task;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import org.syvaria.teacherapp.R;

public class PartyModuleActivity$$ViewBinder<T extends PartyModuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top_title_text_title_text, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.top_title_text_title_text, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.gv_module, "field 'gvModule'");
    target.gvModule = finder.castView(view, R.id.gv_module, "field 'gvModule'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    // No castView here, because the target field is a plain View.
    view = finder.findRequiredView(source, R.id.underline, "field 'underline'");
    target.underline = view;
    view = finder.findRequiredView(source, R.id.fl_container, "field 'flContainer'");
    target.flContainer = finder.castView(view, R.id.fl_container, "field 'flContainer'");
    view = finder.findRequiredView(source, R.id.iv_add_module, "field 'ivAddModule'");
    target.ivAddModule = finder.castView(view, R.id.iv_add_module, "field 'ivAddModule'");
  }

  /**
   * Nulls each field bind assigned; the activity must not touch them afterwards.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.gvModule = null;
    target.llContainer = null;
    target.underline = null;
    target.flContainer = null;
    target.ivAddModule = null;
  }
}
