/*
 * Builds the unfinished-courseware report as a four-page pager filled from a
 * StudentBookReportHandler. Unlike the completed report, it records no snapshot views, sets no
 * page listener and has no share action. Each page is put into its unfinished state before its
 * data is shown.
 */
package a4xv.reportlibrary;

import a4xv.reportlibrary.bean.StudentBookReportHandler;
import a4xv.reportlibrary.view.BookUncomTreeView;
import a4xv.reportlibrary.view.PointWheelView;
import a4xv.reportlibrary.view.ReportActivity;
import a4xv.reportlibrary.view.ReportShowView;
import a4xv.reportlibrary.view.VaneWheelView;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

/**
 * 未完成的课件报告
 */
public class BookUncomActivity extends ReportActivity {


    private TextView topTitle;
    private StudentBookReportHandler handler;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_uncom);
    }



    @Override
    protected void initView(Object object) {
        pager = (ViewPager) findViewById(R.id.book_uncom_pager);
        topTitle = (TextView) findViewById(R.id.top_title);

        // Unchecked cast: any other report type throws ClassCastException.
        handler = (StudentBookReportHandler) object;

        topTitle.setText(handler.getBookName());

        ReportShowView reportShowView = new ReportShowView(this);
        reportShowView.unCompleteState();
        reportShowView.show(handler.getBookName(), "星河学堂", handler.getTeacherName(), handler.getClassName(), handler.getStudent().getRealname());
        // Pages are appended in pager order: cover, courses, essays, summary tree.
        views.add(reportShowView);

        PointWheelView pointWheelView = new PointWheelView(this, null);
        pointWheelView.unCompleteState();
        // The wheel takes getCompleteCourse together with getAllCourses as its count pair.
        pointWheelView.show(handler.getBookName(), "未完成课次", handler.getCompleteCourse(), handler.getAllCourses());
        views.add(pointWheelView);

        VaneWheelView vaneWheelView = new VaneWheelView(this, null);
        vaneWheelView.unCompleteState();
        vaneWheelView.show(handler.getBookName(), "未完成作文", handler.getCompleteEssays(), handler.getAllEssays());
        views.add(vaneWheelView);



        BookUncomTreeView bookUncomTreeView = new BookUncomTreeView(this, null);
        bookUncomTreeView.unCompleteState();
        bookUncomTreeView.show(handler, "学情概要");
        views.add(bookUncomTreeView);


        // No offscreen limit is set, so ViewPager's default applies and pages far from the current
        // one may be destroyed and rebuilt while swiping.
        pager.setAdapter(pagerAdapter);


    }



}
