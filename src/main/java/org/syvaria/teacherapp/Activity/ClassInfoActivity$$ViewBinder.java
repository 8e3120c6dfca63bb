/*
 * Connects nine ClassInfoActivity fields to their layout views: bind finds each required view by
 * resource id and casts it to the field's declared type, and unbind sets the same nine fields back
 * to null.
 */
package org.syvaria.teacherapp.Activity;

import android.view.View;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

/** ClassInfoActivity$$ViewBinder.java */
public class ClassInfoActivity$$ViewBinder<T extends org.syvaria.teacherapp.Activity.ClassInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Since casting follows each field's type, viewpager must be a StatisticsViewPager, addBtn a
   * FloatingActionButton and photo a SimpleDraweeView in the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_classinfo_statisticsviewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.activity_classinfo_statisticsviewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.class_show_classname, "field 'class_show_classname'");
    target.class_show_classname = finder.castView(view, R.id.class_show_classname, "field 'class_show_classname'");
    view = finder.findRequiredView(source, R.id.class_show_classcode, "field 'class_show_classcode'");
    target.class_show_classcode = finder.castView(view, R.id.class_show_classcode, "field 'class_show_classcode'");
    view = finder.findRequiredView(source, R.id.class_show_class, "field 'class_show_class'");
    target.class_show_class = finder.castView(view, R.id.class_show_class, "field 'class_show_class'");
    view = finder.findRequiredView(source, R.id.class_show_studentnum, "field 'class_show_studentnum'");
    target.class_show_studentnum = finder.castView(view, R.id.class_show_studentnum, "field 'class_show_studentnum'");
    // The field and id names differ here: addBtn is the class_info_addwork view.
    view = finder.findRequiredView(source, R.id.class_info_addwork, "field 'addBtn'");
    target.addBtn = finder.castView(view, R.id.class_info_addwork, "field 'addBtn'");
    view = finder.findRequiredView(source, R.id.classinfo_photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.classinfo_photo, "field 'photo'");
    // Only the two linear areas of the tab bar are bound; the indicators, icons, titles and
    // settings button are found in initView.
    view = finder.findRequiredView(source, R.id.class_info_leftlinear, "field 'leftLinear'");
    target.leftLinear = finder.castView(view, R.id.class_info_leftlinear, "field 'leftLinear'");
    view = finder.findRequiredView(source, R.id.class_info_rightlinear, "field 'rightLinear'");
    target.rightLinear = finder.castView(view, R.id.class_info_rightlinear, "field 'rightLinear'");
  }

  /**
   * The views must not be touched after this, since every field is null.
   */
  @Override public void unbind(T target) {
    target.viewpager = null;
    target.class_show_classname = null;
    target.class_show_classcode = null;
    target.class_show_class = null;
    target.class_show_studentnum = null;
    target.addBtn = null;
    target.photo = null;
    target.leftLinear = null;
    target.rightLinear = null;
  }
}
