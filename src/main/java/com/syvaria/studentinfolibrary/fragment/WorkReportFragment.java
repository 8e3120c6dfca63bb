/*
 * Shows one student's report for a single work day: wrong and corrected counts, accuracy, time
 * spent, score and submit time, plus the student's photo and name. getInstance puts the Student
 * and WorkDayStudent into the arguments, and onCreateView finds the views, reads the arguments and
 * writes the values once, in that order, with no listeners and no later refresh.
 */
package com.syvaria.studentinfolibrary.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvaria.studentinfolibrary.R;

import privanor.Bean.Student;
import privanor.Bean.WorkDayStudent;
import privanor.Interface.BaseFragment;
import privanor.Util.data.DateFormat;
import privanor.customview.LevelPhotoView;

public class WorkReportFragment extends BaseFragment {
    View view;

    TextView workReportWrongExeNumber;
    TextView workReportChangewrongNumber;
    TextView workReportAccuray;
    
    TextView reportStudentname;
    
    TextView reportAccount;
    TextView reportSpendtime;
    TextView worksubmittime;
    
    LevelPhotoView photo;
    
    private Student student;
    private WorkDayStudent workDayStudent;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so no parent layout params are applied; the returned view
        // is attached by the fragment host.
        view = inflater.inflate(com.syvaria.studentinfolibrary.R.layout.fragment_work_report_lib, null);
        initView();
        initData();
        setDataToView();
        initListener();
        
        return view;
    }
    /**
     * Both arguments must be non-null, because setDataToView dereferences them without checks.
     */
    public static WorkReportFragment getInstance(Student student, WorkDayStudent workDayStudent){
        WorkReportFragment fragment = new WorkReportFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("student", student);
        bundle.putSerializable("workdaystudent", workDayStudent);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    protected void initView() {
        workReportWrongExeNumber = (TextView)view.findViewById(R.id.work_report_wrong_exe_number);
        workReportChangewrongNumber = (TextView)view.findViewById(R.id.work_report_changewrong_number);
        workReportAccuray = (TextView)view.findViewById(R.id.work_report_accuray);
        reportStudentname = (TextView)view.findViewById(R.id.work_report_studentname);
        reportAccount = (TextView)view.findViewById(R.id.work_report_account);
        reportSpendtime = (TextView)view.findViewById(R.id.work_report_spendtime);
        worksubmittime = (TextView)view.findViewById(R.id.work_report_worksubmittime);
        photo = (LevelPhotoView)view.findViewById(R.id.fragment_work_report_student_photo);
    }

    @Override
    protected void initData() {
        student = (Student)this.getArguments().get("student");
        workDayStudent = (WorkDayStudent)this.getArguments().get("workdaystudent");
    }
    @Override
    protected void initListener() {
        
    }
    private void setDataToView(){
        photo.show(student);
        reportStudentname.setText(student.getRealname());
        // Numbers are concatenated with an empty string so that setText gets text; an int passed
        // to TextView.setText would be looked up as a string resource id.
        workReportWrongExeNumber.setText(workDayStudent.getWrongnum() + "");
        workReportChangewrongNumber.setText(workDayStudent.getCorrectnum() + "");
        workReportAccuray.setText(workDayStudent.getAccuracy() + "%");
        // Spend time is in milliseconds and divided by 1000, so for example 90000 shows as 90秒.
        reportSpendtime.setText(workDayStudent.getSpendtime() / 1000 + "秒");
        reportAccount.setText(workDayStudent.getRewordSorce() + "分");
        worksubmittime.setText(DateFormat.monDayHourmin(workDayStudent.getSubmittime()));
    }
}
