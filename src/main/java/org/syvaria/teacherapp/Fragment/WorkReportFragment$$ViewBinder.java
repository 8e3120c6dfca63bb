/*
 * Connects the report screen's views to the fields of a WorkReportFragment for ButterKnife. bind
 * looks up each view by resource id in the given source and casts it to the field's declared type,
 * and unbind clears those same fields. ButterKnife.bind on the fragment leads here, so every field
 * set in bind must also be nulled in unbind.
 */
package org.syvaria.teacherapp.Fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

import privanor.customview.LevelPhotoView;

public class WorkReportFragment$$ViewBinder<T extends org.syvaria.teacherapp.Fragment.WorkReportFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.work_report_wrong_exe_number, "field 'workReportWrongExeNumber'");
    target.workReportWrongExeNumber = finder.castView(view, R.id.work_report_wrong_exe_number, "field 'workReportWrongExeNumber'");
    view = finder.findRequiredView(source, R.id.work_report_changewrong_number, "field 'workReportChangewrongNumber'");
    target.workReportChangewrongNumber = finder.castView(view, R.id.work_report_changewrong_number, "field 'workReportChangewrongNumber'");
    view = finder.findRequiredView(source, R.id.work_report_accuray, "field 'workReportAccuray'");
    target.workReportAccuray = finder.castView(view, R.id.work_report_accuray, "field 'workReportAccuray'");
    view = finder.findRequiredView(source, R.id.work_report_studentname, "field 'reportStudentname'");
    target.reportStudentname = finder.castView(view, R.id.work_report_studentname, "field 'reportStudentname'");
    view = finder.findRequiredView(source, R.id.work_report_account, "field 'reportAccount'");
    target.reportAccount = finder.castView(view, R.id.work_report_account, "field 'reportAccount'");
    view = finder.findRequiredView(source, R.id.work_report_spendtime, "field 'reportSpendtime'");
    target.reportSpendtime = finder.castView(view, R.id.work_report_spendtime, "field 'reportSpendtime'");
    view = finder.findRequiredView(source, R.id.work_report_worksubmittime, "field 'worksubmittime'");
    target.worksubmittime = finder.castView(view, R.id.work_report_worksubmittime, "field 'worksubmittime'");
    view = finder.findRequiredView(source, R.id.fragment_work_report_student_photo, "field 'photo'");
    target.photo = finder.castView(view, R.id.fragment_work_report_student_photo, "field 'photo'");
  }

  @Override
  public void unbind(T target) {
    target.workReportWrongExeNumber = null;
    target.workReportChangewrongNumber = null;
    target.workReportAccuray = null;
    target.reportStudentname = null;
    target.reportAccount = null;
    target.reportSpendtime = null;
    target.worksubmittime = null;
    target.photo = null;
  }
}
