/*
 * Shows the whole-book completion summary of a study report. The constructor inflates the layout
 * and caches every label, show() copies totals from a StudentBookReportHandler into them, and
 * completeState or unCompleteState switches the bottom bar. getShotView exposes the inner area
 * meant for capturing. Call show() after construction and before the view is expected to hold
 * data.
 */
package a4xv.reportlibrary.view;

import a4xv.reportlibrary.R;
import a4xv.reportlibrary.bean.StudentBookReportHandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import privanor.Interface.IShotView;

/**
 *
 * 学习成绩单中，整本书完成情况的界面，书本图层
 */

public class BookCompleteTreeView extends FrameLayout implements IShotView {


    private TextView model;
    private TextView essay;
    private TextView course;
    private TextView exam;
    private TextView knowlege;
    private TextView type;
    private TextView allexercise;
    private TextView rightexercise;
    private TextView dub;
    private TextView name;
    private BottomView bottomView;
    private TextView viewTitle;
    private TextView topTitle;

    /**
     * Constructor used for XML inflation; it binds all fields at once, so any method can be called
     * right after it returns.
     */
    public BookCompleteTreeView(Context context,AttributeSet attrs) {
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.book_complete_tree_view,this);
        initView();
    }
    private void initView(){
        model=(TextView)findViewById(R.id.book_complete_tree_model);
        essay=(TextView)findViewById(R.id.book_complete_tree_essay);
        course=(TextView)findViewById(R.id.book_complete_tree_course);
        exam=(TextView)findViewById(R.id.book_complete_tree_exam);
        knowlege=(TextView)findViewById(R.id.book_complete_tree_knowlege);
        type=(TextView)findViewById(R.id.book_complete_tree_type);
        allexercise=(TextView)findViewById(R.id.book_complete_tree_allexercise);
        rightexercise=(TextView)findViewById(R.id.book_complete_tree_rightexercise);
        dub=(TextView)findViewById(R.id.book_complete_tree_dub);
        name=(TextView)findViewById(R.id.book_complete_tree_name);
        bottomView=(BottomView)findViewById(R.id.bottom_view);
        viewTitle = (TextView) findViewById(R.id.book_complete_tree_view_title);
        topTitle=(TextView)findViewById(R.id.top_title);
    }

    /**
     * Returns the inner child with the shot id, not this whole frame, so IShotView callers capture
     * only that region.
     */
    @Override
    public View getShotView() {
        return findViewById(R.id.book_complete_tree_shot);
    }


    /**
     * Each count is written with String.valueOf, so a total of 12 appears as "12"; essays and
     * courses are shown as list sizes, so an empty list shows "0". The book name fills both the
     * body label and the top title, while titlename sets only the view title.
     */
    public void  show(StudentBookReportHandler  bookReportHandler,String titlename){
        model.setText(String.valueOf(bookReportHandler.getAllModelNum()));
        essay.setText(String.valueOf(bookReportHandler.getAllEssays().size()));
        course.setText(String.valueOf(bookReportHandler.getAllCourses().size()));
        exam.setText(String.valueOf(bookReportHandler.getAllExamNum()));
        knowlege.setText(String.valueOf(bookReportHandler.getAllKnowNum()));
        type.setText(String.valueOf(bookReportHandler.getAllTypeNum()));
        allexercise.setText(String.valueOf(bookReportHandler.getAllExerciseNum()));
        rightexercise.setText(String.valueOf(bookReportHandler.getRightExerciseNum()));
        dub.setText(String.valueOf(bookReportHandler.getDubnum()));
        name.setText(bookReportHandler.getBookName());
        topTitle.setText(bookReportHandler.getBookName());
        viewTitle.setText(titlename);

    }
    /**
     * Delegates to the bottom bar, which is bound in initView during construction.
     */
    public void completeState (){
        bottomView.completeState();
    }
    public void unCompleteState (){
        bottomView.unCompleteState();
    }



}
