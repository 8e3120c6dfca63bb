/*
 * Builds the unfinished-course report as a three-page pager (cover, module pie and summary tree),
 * all filled from a StudentCourseReportHandler. It records no snapshot views and has no share
 * action.
 */
package a4xv.reportlibrary;

import a4xv.reportlibrary.bean.StudentCourseReportHandler;
import a4xv.reportlibrary.view.CourseUncomTreeView;
import a4xv.reportlibrary.view.PieWheelUncompleteView;
import a4xv.reportlibrary.view.ReportActivity;
import a4xv.reportlibrary.view.ReportShowView;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 未完成的课程报告
 */
public class CourseUncomActivity extends ReportActivity {
    private TextView topTitle;
    private StudentCourseReportHandler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_uncom);
    }

    @Override
    protected void initView(Object object) {
        pager = (ViewPager) findViewById(R.id.course_uncom_pager);
        topTitle = (TextView) findViewById(R.id.top_title);

        // Unchecked cast: any other report type throws ClassCastException.
        handler = (StudentCourseReportHandler) object;

        // The inherited views field is replaced with a new empty list before any page is added, so
        // the pages below go into this new list.
        views = new ArrayList<>();

        topTitle.setText(handler.getCourseName());

        ReportShowView reportShowView = new ReportShowView(this);
        reportShowView.unCompleteState();
        reportShowView.show(handler.getCourseName(), "星河学堂", handler.getTeacherName(), handler.getClassName(), handler.getStudent().getRealname());
        // unCompleteState is called both before and after show on each page here, so whatever
        // state it sets is applied again after show has run.
        reportShowView.unCompleteState();
        views.add(reportShowView);

        PieWheelUncompleteView pieWheelUncompleteView = new PieWheelUncompleteView(this, null);
        pieWheelUncompleteView.unCompleteState();
        // The pie receives the total module count, the completed module count and the completed
        // essay count, along with the course and essay names.
        pieWheelUncompleteView.show("未完成模块", handler.getCourseName(), handler.getEssayName(), handler.getAllModels()
                , handler.getCompleteModels(), handler.getCompleteEssays());
        pieWheelUncompleteView.unCompleteState();
        views.add(pieWheelUncompleteView);


        CourseUncomTreeView courseUncomTreeView = new CourseUncomTreeView(this, null);
        courseUncomTreeView.unCompleteState();
        courseUncomTreeView.show(handler, "学情概要");
        courseUncomTreeView.unCompleteState();
        views.add(courseUncomTreeView);


        // No offscreen limit is set here, so ViewPager's default page retention applies.
        pager.setAdapter(pagerAdapter);

    }




}
