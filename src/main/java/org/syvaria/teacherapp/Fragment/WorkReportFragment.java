/*
 * Shows one student's result for a piece of work. onCreateView inflates the layout, binds the
 * views, reads a Student and a WorkDayStudent from the hosting activity's Intent, and then writes
 * their values into the text views and photo. The two objects are fields shared between initData
 * and setDataToView, so initData must run first. Both extras must be present because setDataToView
 * dereferences them directly.
 */
package org.syvaria.teacherapp.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.syvaria.teacherapp.R;

import privanor.Bean.Student;
import privanor.Bean.WorkDayStudent;
import privanor.Interface.BaseFragment;
import privanor.Util.data.DateFormat;
import privanor.customview.LevelPhotoView;

public class WorkReportFragment extends BaseFragment{
    @Bind(R.id.work_report_wrong_exe_number) TextView workReportWrongExeNumber;
    @Bind(R.id.work_report_changewrong_number) TextView workReportChangewrongNumber;
    @Bind(R.id.work_report_accuray) TextView workReportAccuray;
    @Bind(R.id.work_report_studentname) TextView reportStudentname;
    @Bind(R.id.work_report_account) TextView reportAccount;
    @Bind(R.id.work_report_spendtime) TextView reportSpendtime;
    @Bind(R.id.work_report_worksubmittime) TextView worksubmittime;
    @Bind(R.id.fragment_work_report_student_photo) LevelPhotoView photo;

    private Student student;
    private WorkDayStudent workDayStudent;
    @Nullable@Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so no container supplies layout params for the root view.
        View view = inflater.inflate(R.layout.fragment_work_report,null);
        ButterKnife.bind(this,view);
        initData();
        setDataToView();
        initListener();
        return view;
    }

    @Override protected void initData() {
        // Reads from the activity's Intent, not from fragment arguments, so the activity must be
        // started with Serializable extras named "student" and "workstudent".
        Intent intent = getActivity().getIntent();
        student = (Student) intent.getSerializableExtra("student");
        workDayStudent = (WorkDayStudent) intent.getSerializableExtra("workstudent");
    }

    private void setDataToView(){
        photo.show(student);
        reportStudentname.setText(student.getRealname());
        // Appending an empty string turns the number into text, which keeps it away from the
        // setText overload that treats an int as a string resource id.
        workReportWrongExeNumber.setText(workDayStudent.getWrongnum()+"");
        workReportChangewrongNumber.setText(workDayStudent.getCorrectnum()+"");
        workReportAccuray.setText(workDayStudent.getAccuracy()+"%");
        // Spend time is divided by 1000 with integer division before the suffix is added, so 65400
        // is shown as 65秒. intValue is called on the value, so it must not be null.
        reportSpendtime.setText(workDayStudent.getSpendtime().intValue() /1000+"秒");
        reportAccount.setText(workDayStudent.getRewordSorce()+"分");
        // The submit time is unboxed to a long for DateFormat.monDayHourmin and must be non-null.
        worksubmittime.setText(DateFormat.monDayHourmin(workDayStudent.getSubmittime().longValue()));
    }
    /**
     * Registers nothing; the report only displays values.
     */
    @Override protected void initListener() {

    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views once the view is gone, because the fragment can outlive its view.
        ButterKnife.unbind(this);
    }

}
