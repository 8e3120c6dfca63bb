/*
 * Shows an unfinished course's progress as completed-over-total counts taken from a
 * StudentCourseReportHandler, with a shared BottomView for the state switch. The constructor binds
 * all labels, so show() and the state methods can follow it directly.
 */
package a4xv.reportlibrary.view;

import a4xv.reportlibrary.R;
import a4xv.reportlibrary.bean.StudentCourseReportHandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CourseUncomTreeView extends FrameLayout {
    private TextView exam;
    private TextView knowlege;
    private TextView type;
    private TextView exercise;
    private BottomView bottomView;
    private TextView viewTitle;
    private TextView topTitle;
    private TextView treeText;

    public CourseUncomTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.course_uncomplete_tree_view, this);
        initView();
    }

    private void initView() {
        exam = (TextView) findViewById(R.id.course_uncom_tree_exam);
        knowlege = (TextView) findViewById(R.id.course_uncom_tree_knowlege);
        type = (TextView) findViewById(R.id.course_uncom_tree_type);
        exercise = (TextView) findViewById(R.id.course_uncom_tree_exercise);

        bottomView = (BottomView) findViewById(R.id.bottom_view);
        viewTitle = (TextView) findViewById(R.id.course_uncomplete_tree_view_title);
        topTitle = (TextView) findViewById(R.id.top_title);
        treeText = (TextView) findViewById(R.id.tree_text);

    }

    /**
     * Each count reads "completed/total" and is built by concatenation, so 2 of 5 exams reads
     * "2/5". The course name fills both the top title and the tree text.
     */
    public void show(StudentCourseReportHandler courseReportHandle,String titlename) {
        exam.setText(courseReportHandle.getCompleteExamNum() + "/" + courseReportHandle.getAllExamNum());
        knowlege.setText(courseReportHandle.getCompleteKnowNum() + "/" + courseReportHandle.getAllKnowNum());
        type.setText(courseReportHandle.getCompleteTypeNum() + "/" + courseReportHandle.getAllTypeNum());
        exercise.setText(courseReportHandle.getCompleteExerciseNum() + "/" + courseReportHandle.getAllExerciseNum());
        // titlename is written here, so a later setViewTitle call replaces it, while an earlier
        // one is overwritten.
        viewTitle.setText(titlename);
        topTitle.setText(courseReportHandle.getCourseName());
        treeText.setText(courseReportHandle.getCourseName());


    }

    public void completeState() {
        bottomView.completeState();
    }

    /**
     * Shows the unfinished prompt in the bottom bar; tapping it posts a HomeEvent.
     */
    public void unCompleteState() {
        bottomView.unCompleteState();
    }
    /**
     * Writes only the view title; counts and names are left untouched.
     */
    public void setViewTitle(String viewTitle) {
        this.viewTitle.setText(viewTitle);
    }
}
