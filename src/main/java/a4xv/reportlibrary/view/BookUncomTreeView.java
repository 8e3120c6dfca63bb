/*
 * Shows a partly finished book's progress. The constructor inflates the layout and binds the
 * labels, show() writes each category as completed over total from a StudentBookReportHandler, and
 * the state methods delegate to the shared BottomView. Unlike the complete view, it does not
 * implement IShotView.
 */
package a4xv.reportlibrary.view;

import a4xv.reportlibrary.R;
import a4xv.reportlibrary.bean.StudentBookReportHandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BookUncomTreeView extends FrameLayout {
    private TextView model;
    private TextView essay;
    private TextView exam;
    private TextView knowlege;
    private TextView type;
    private TextView exercise;
    private BottomView bottomView;
    private TextView name;
    private TextView viewTitle;
    private TextView topTitle;
    /**
     * Binds every field during construction, so show() and the state methods may be called as soon
     * as it returns.
     */
    public BookUncomTreeView(Context context, AttributeSet attrs) {
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.book_uncomplete_tree_view,this);
        initView();
    }
    private void initView(){
        model=(TextView)findViewById(R.id.book_uncom_tree_model);
        essay=(TextView)findViewById(R.id.book_uncom_tree_essay);
        exam=(TextView)findViewById(R.id.book_uncom_tree_exam);
        knowlege=(TextView)findViewById(R.id.book_uncom_tree_knowlege);
        type=(TextView)findViewById(R.id.book_uncom_tree_type);
        exercise=(TextView)findViewById(R.id.book_uncom_tree_exercise);
        name=(TextView)findViewById(R.id.book_uncom_tree_name);
        bottomView=(BottomView)findViewById(R.id.bottom_view);
        viewTitle = (TextView) findViewById(R.id.book_uncomplete_tree_view_title);
        topTitle=(TextView)findViewById(R.id.top_title);

    }

    public void show(StudentBookReportHandler bookReportHandler,String titlename){
        // Each label is built by string concatenation as "completed/total": 3 of 8 models reads
        // "3/8". Essays use list sizes, so a book with no essays reads "0/0".
        model.setText(bookReportHandler.getCompleteModelNum()+"/"+bookReportHandler.getAllModelNum());
        essay.setText(bookReportHandler.getCompleteEssays().size()+"/"+bookReportHandler.getAllEssays().size());
        exam.setText(bookReportHandler.getCompleteExamNum()+"/"+bookReportHandler.getAllExamNum());
        knowlege.setText(bookReportHandler.getCompleteKnowNum()+"/"+bookReportHandler.getAllKnowNum());
        type.setText(bookReportHandler.getCompleteTypeNum()+"/"+bookReportHandler.getAllTypeNum());
        exercise.setText(bookReportHandler.getCompleteExerciseNum()+"/"+bookReportHandler.getAllExerciseNum());
        // The book name goes to both the body and the top title; titlename sets only the view
        // title.
        name.setText(bookReportHandler.getBookName());
        topTitle.setText(bookReportHandler.getBookName());
        viewTitle.setText(titlename);
    }

    /**
     * Forwards to the bottom bar, which shows the share button and the finished label.
     */
    public void completeState (){
        bottomView.completeState();
    }
    public void unCompleteState (){
        bottomView.unCompleteState();
    }
}
