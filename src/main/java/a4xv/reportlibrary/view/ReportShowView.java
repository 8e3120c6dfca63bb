/*
 * Shows the report's title page: subject, view title, teacher, class and student names, a
 * completion text with a share hint, and a BottomView footer. It implements IShotView so the
 * capture region can be fetched. Children are looked up once in the constructor after the layout
 * is inflated into this LinearLayout. show only writes texts, leaving the completion text and
 * footer state to their own methods.
 */
package a4xv.reportlibrary.view;

import a4xv.reportlibrary.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import privanor.Interface.IShotView;

/**
 * 报告的标志页面
 */

public class ReportShowView extends LinearLayout implements IShotView {
    TextView teacherName;
    TextView className;
    TextView studentName;
    TextView completeText;
    TextView shareText;
    BottomView bottomView;
    TextView viewTitle;
    TextView topTitle;

    public ReportShowView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.report_show_view,this);
        teacherName = findViewById(R.id.report_show_view_teacher_name);
        className = findViewById(R.id.report_show_view_class_name);
        completeText = findViewById(R.id.report_show_view_complete_text);
        shareText = findViewById(R.id.report_show_view_share_text);
        bottomView = findViewById(R.id.bottom_view);
        viewTitle = findViewById(R.id.report_show_view_title);
        topTitle = findViewById(R.id.top_title);
        studentName = findViewById(R.id.report_show_view_student_name);
    }

    @Override
    public View getShotView() {
        // Only the report_show_shot subtree is returned for capture.
        return findViewById(R.id.report_show_shot);
    }

    public void setTeacherName(String name){
        teacherName.setText(name);
    }

    public void setClassName(String name){
        className.setText(name);
    }

    /**
     * 设置页面显示的内容
     */
    public void show(String subjectName,String viewTitle,String teacherName,String className,String studentName){
        this.viewTitle.setText(viewTitle);
        this.teacherName.setText(teacherName);
        this.className.setText(className);
        this.topTitle.setText(subjectName);
        this.studentName.setText(studentName);
    }

    public void setCompleteText(String str){
        // Matching is exact string equality with 已完成; any other value shows 未完成 and hides the
        // share text. A null argument throws, because equals is called on it.
        if (str.equals("已完成")){
            this.completeText.setText("已完成");
            shareText.setVisibility(VISIBLE);
        }else {
            this.completeText.setText("未完成");
            // A later "已完成" call makes the share text visible again.
            shareText.setVisibility(GONE);
        }

    }

    /**
     * 完成状态
     */
    public void completeState(){
        // Only the footer changes; the completion text set by setCompleteText is separate.
        bottomView.completeState();
    }

    /**
     * 未完成状态
     */
    public void unCompleteState(){
        bottomView.unCompleteState();
    }
}
