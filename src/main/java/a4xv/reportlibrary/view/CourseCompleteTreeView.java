/*
 * Shows the finished summary for a single course. Construction inflates the layout and binds the
 * labels, show() fills totals from a StudentCourseReportHandler, and the state methods switch the
 * bottom bar. getShotView hands out the inner capture area to IShotView callers.
 */
package a4xv.reportlibrary.view;

import a4xv.reportlibrary.R;
import a4xv.reportlibrary.bean.StudentCourseReportHandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import privanor.Interface.IShotView;

/**
 *
 * 学习成绩单中关卡完成情况整合页面
 */

public class CourseCompleteTreeView extends FrameLayout implements IShotView {
    private TextView model;
    private TextView exam;
    private TextView knowlege;
    private TextView type;
    private TextView allexercise;
    private TextView rightexercise;
    private TextView dub;
    private BottomView bottomView;
    private TextView viewTitle;
    private TextView topTitle;
    private TextView treeName;
    /**
     * XML constructor; all fields are bound before it returns.
     */
    public CourseCompleteTreeView(Context context, AttributeSet attrs) {
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.course_complete_tree_view,this);
        initView();
    }
    private void initView(){
        model=(TextView)findViewById(R.id.course_complete_tree_model);
        exam=(TextView)findViewById(R.id.course_complete_tree_exam);
        knowlege=(TextView)findViewById(R.id.course_complete_tree_knowlege);
        type=(TextView)findViewById(R.id.course_complete_tree_type);
        allexercise=(TextView)findViewById(R.id.course_complete_tree_allexercise);
        rightexercise=(TextView)findViewById(R.id.course_complete_tree_rightexercise);
        dub=(TextView)findViewById(R.id.course_complete_tree_dub);
        bottomView=(BottomView)findViewById(R.id.bottom_view);
        viewTitle=(TextView)findViewById(R.id.course_complete_tree_view_title);
        topTitle=(TextView)findViewById(R.id.top_title);
        treeName = (TextView) findViewById(R.id.course_com_tree_name);
    }




    /**
     * Returns the inner view with the shot id, so a capture covers that region instead of the
     * whole frame.
     */
    @Override
    public View getShotView() {
        return findViewById(R.id.course_complete_tree_shot);
    }

    public  void show(StudentCourseReportHandler courseReportHandle){
        // Totals are written via String.valueOf, so 20 exercises with 17 right read "20" and "17".
        // The course name fills both the top title and the tree name.
        model.setText(String.valueOf(courseReportHandle.getAllModelNum()));
        exam.setText(String.valueOf(courseReportHandle.getAllExamNum()));
        knowlege.setText(String.valueOf(courseReportHandle.getAllKnowNum()));
        type.setText(String.valueOf(courseReportHandle.getAllTypeNum()));
        allexercise.setText(String.valueOf(courseReportHandle.getAllExerciseNum()));
        rightexercise.setText(String.valueOf(courseReportHandle.getRightExerciseNum()));
        dub.setText(String.valueOf(courseReportHandle.getDubnum()));
        // The view title is fixed here, so a custom title from setViewTitle must be set after
        // show(), or show() overwrites it.
        viewTitle.setText("学情概要");
        topTitle.setText(courseReportHandle.getCourseName());
        treeName.setText(courseReportHandle.getCourseName());

   }
    public void completeState (){
        bottomView.completeState();
    }
    public void unCompleteState (){
        bottomView.unCompleteState();
    }
    /**
     * Replaces the fixed title that show() writes; only calls made after show() take effect.
     */
    public void setViewTitle(String viewTitle){
        this.viewTitle.setText(viewTitle);
    }

}
