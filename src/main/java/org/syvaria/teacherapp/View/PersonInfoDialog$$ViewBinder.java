/*
 * A ButterKnife view binder for PersonInfoDialog. bind looks up each view by id in the source and
 * assigns it, cast to the field's type, into the dialog's package-private fields. unbind sets
 * those fields back to null. ButterKnife.bind(this) in PersonInfoDialog runs this bind, so the ids
 * and field names here must match the @Bind annotations there.
 */
package org.syvaria.teacherapp.View;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

import privanor.customview.LevelPhotoView;

public class PersonInfoDialog$$ViewBinder<T extends PersonInfoDialog> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent and uses the quoted field description in its
    // message. castView then converts the found view to the field's type, so each lookup must come
    // before its cast.
    view = finder.findRequiredView(source, R.id.dialog_person_info_student_img, "field 'studentPhoto'");
    target.studentPhoto = finder.castView(view, R.id.dialog_person_info_student_img, "field 'studentPhoto'");
    view = finder.findRequiredView(source, R.id.dialog_person_info_studentname, "field 'studentName'");
    target.studentName = finder.castView(view, R.id.dialog_person_info_studentname, "field 'studentName'");
    view = finder.findRequiredView(source, R.id.dialog_person_info_school, "field 'schoolName'");
    target.schoolName = finder.castView(view, R.id.dialog_person_info_school, "field 'schoolName'");
    view = finder.findRequiredView(source, R.id.dialog_person_info_worknumber, "field 'workNumber'");
    target.workNumber = finder.castView(view, R.id.dialog_person_info_worknumber, "field 'workNumber'");
    view = finder.findRequiredView(source, R.id.dialog_person_info_dubnumber, "field 'dubNumber'");
    target.dubNumber = finder.castView(view, R.id.dialog_person_info_dubnumber, "field 'dubNumber'");
    view = finder.findRequiredView(source, R.id.dialog_person_info_cgnumber, "field 'cgNumber'");
    target.cgNumber = finder.castView(view, R.id.dialog_person_info_cgnumber, "field 'cgNumber'");
    view = finder.findRequiredView(source, R.id.work_book_btn, "field 'workBookBtn'");
    target.workBookBtn = finder.castView(view, R.id.work_book_btn, "field 'workBookBtn'");
    view = finder.findRequiredView(source, R.id.work_report_btn, "field 'workReportBtn'");
    target.workReportBtn = finder.castView(view, R.id.work_report_btn, "field 'workReportBtn'");
  }

  /**
   * Clears every field that bind set, so the dialog keeps no view references after unbinding.
   */
  @Override public void unbind(T target) {
    target.studentPhoto = null;
    target.studentName = null;
    target.schoolName = null;
    target.workNumber = null;
    target.dubNumber = null;
    target.cgNumber = null;
    target.workBookBtn = null;
    target.workReportBtn = null;
  }
}
