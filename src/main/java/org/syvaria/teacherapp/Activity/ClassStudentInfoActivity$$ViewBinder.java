/*
 * Connects the views of the student-info screen to the matching fields of a
 * ClassStudentInfoActivity and releases them again. bind looks each view up by its resource id in
 * the given source, casts it to the field's declared type and stores it on the target. unbind
 * nulls the same twenty-one fields. ButterKnife.bind on the activity reaches this binder, so bind
 * must run after the layout is inflated and before any of these fields is read.
 */
package org.syvaria.teacherapp.Activity;

import android.view.View;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

/**
 * The type parameter lets the same binder fill a subclass of the activity, since only fields
 * declared on ClassStudentInfoActivity are touched.
 */
public class ClassStudentInfoActivity$$ViewBinder<T extends ClassStudentInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object searched for views. findRequiredView throws an exception naming the field
   * in the quoted description when the id is absent from the inflated layout. castView fails the
   * same way when the view's class does not match the field type. So a layout edit that drops or
   * retypes one of these ids breaks the screen as soon as it binds, rather than leaving a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each pair of lines finds by id, then casts and
    // assigns.
    View view;
    view = finder.findRequiredView(source, R.id.top_title_text_title_text, "field 'topTitle'");
    target.topTitle = finder.castView(view, R.id.top_title_text_title_text, "field 'topTitle'");
    view = finder.findRequiredView(source, R.id.activity_student_info_photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.activity_student_info_photo, "field 'photo'");
    view = finder.findRequiredView(source, R.id.activity_student_info_name, "field 'name'");
    target.name = finder.castView(view, R.id.activity_student_info_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.activity_student_info_levelname, "field 'levelname'");
    target.levelname = finder.castView(view, R.id.activity_student_info_levelname, "field 'levelname'");
    view = finder.findRequiredView(source, R.id.activity_student_info_levelnum, "field 'levelnum'");
    target.levelnum = finder.castView(view, R.id.activity_student_info_levelnum, "field 'levelnum'");
    view = finder.findRequiredView(source, R.id.activity_student_info_schoolrank, "field 'schoolrank'");
    target.schoolrank = finder.castView(view, R.id.activity_student_info_schoolrank, "field 'schoolrank'");
    view = finder.findRequiredView(source, R.id.activity_student_info_countryrank, "field 'countryrank'");
    target.countryrank = finder.castView(view, R.id.activity_student_info_countryrank, "field 'countryrank'");
    view = finder.findRequiredView(source, R.id.activity_student_info_shuatinum, "field 'shuatinum'");
    target.shuatinum = finder.castView(view, R.id.activity_student_info_shuatinum, "field 'shuatinum'");
    view = finder.findRequiredView(source, R.id.activity_student_info_chuangguannum, "field 'chuangguannum'");
    target.chuangguannum = finder.castView(view, R.id.activity_student_info_chuangguannum, "field 'chuangguannum'");
    view = finder.findRequiredView(source, R.id.activity_student_info_peiyinnum, "field 'peiyinnum'");
    target.peiyinnum = finder.castView(view, R.id.activity_student_info_peiyinnum, "field 'peiyinnum'");
    view = finder.findRequiredView(source, R.id.activity_student_info_essaynum, "field 'essaynum'");
    target.essaynum = finder.castView(view, R.id.activity_student_info_essaynum, "field 'essaynum'");
    view = finder.findRequiredView(source, R.id.activity_student_info_account, "field 'account'");
    target.account = finder.castView(view, R.id.activity_student_info_account, "field 'account'");
    view = finder.findRequiredView(source, R.id.activity_student_info_kubi, "field 'kubi'");
    target.kubi = finder.castView(view, R.id.activity_student_info_kubi, "field 'kubi'");
    // The see-work and see-essaybook ids use the activity_info_ prefix and the two info_ container
    // ids have no activity prefix, unlike the rest. Each must still match the layout and the @Bind
    // annotation exactly.
    view = finder.findRequiredView(source, R.id.activity_info_see_work_container, "field 'seeworkContainer'");
    target.seeworkContainer = finder.castView(view, R.id.activity_info_see_work_container, "field 'seeworkContainer'");
    view = finder.findRequiredView(source, R.id.activity_student_info_see_report_container, "field 'seereportContainer'");
    target.seereportContainer = finder.castView(view, R.id.activity_student_info_see_report_container, "field 'seereportContainer'");
    view = finder.findRequiredView(source, R.id.activity_student_info_see_dub_container, "field 'seeDubContainer'");
    target.seeDubContainer = finder.castView(view, R.id.activity_student_info_see_dub_container, "field 'seeDubContainer'");
    view = finder.findRequiredView(source, R.id.info_xiao_container, "field 'infoXiaoContainer'");
    target.infoXiaoContainer = finder.castView(view, R.id.info_xiao_container, "field 'infoXiaoContainer'");
    view = finder.findRequiredView(source, R.id.info_guo_container, "field 'infoGuoContainer'");
    target.infoGuoContainer = finder.castView(view, R.id.info_guo_container, "field 'infoGuoContainer'");
    view = finder.findRequiredView(source, R.id.activity_info_see_essaybook_container, "field 'seeEssayContainer'");
    target.seeEssayContainer = finder.castView(view, R.id.activity_info_see_essaybook_container, "field 'seeEssayContainer'");
    view = finder.findRequiredView(source, R.id.activity_student_info_see_daka_container, "field 'seeDakaContainer'");
    target.seeDakaContainer = finder.castView(view, R.id.activity_student_info_see_daka_container, "field 'seeDakaContainer'");
    view = finder.findRequiredView(source, R.id.activity_student_info_invitenum, "field 'invitenumText'");
    target.invitenumText = finder.castView(view, R.id.activity_student_info_invitenum, "field 'invitenumText'");
  }

  /**
   * Clears every reference that bind set so the target stops holding views. This list must stay in
   * step with bind, or a field added there would keep its view alive after unbinding.
   */
  @Override public void unbind(T target) {
    target.topTitle = null;
    target.photo = null;
    target.name = null;
    target.levelname = null;
    target.levelnum = null;
    target.schoolrank = null;
    target.countryrank = null;
    target.shuatinum = null;
    target.chuangguannum = null;
    target.peiyinnum = null;
    target.essaynum = null;
    target.account = null;
    target.kubi = null;
    target.seeworkContainer = null;
    target.seereportContainer = null;
    target.seeDubContainer = null;
    target.infoXiaoContainer = null;
    target.infoGuoContainer = null;
    target.seeEssayContainer = null;
    target.seeDakaContainer = null;
    target.invitenumText = null;
  }
}
