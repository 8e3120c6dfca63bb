/*
 * Shows a module's progress as four slash-separated pairs such as 5/25, a title and a tree label,
 * with a BottomView footer toggled between completed and uncompleted looks. Construction inflates
 * the layout into this FrameLayout and caches the children. show fills the texts, and the two
 * state methods only forward to the footer, so they may be called in any order after construction.
 */
package a4xv.reportlibrary.view;

import a4xv.reportlibrary.R;
import a4xv.reportlibrary.bean.StudentModuelReportHandler;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 *  展示树状结构（模块未完成）
 */

public class ModuelUncomTreeView extends FrameLayout {
    private TextView exam;
    private TextView knowlege;
    private TextView type;
    private TextView exercise;
    private BottomView bottomView;
    private TextView viewTitle;
    private TextView topTitle;
    private TextView treeText;

    public ModuelUncomTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout must be inflated into this view before initView runs, or every lookup there
        // would return null.
        LayoutInflater.from(context).inflate(R.layout.moduel_uncomplete_tree_view,this);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        exam = (TextView) findViewById(R.id.exam);
        knowlege = (TextView) findViewById(R.id.knowlege);
        type = (TextView) findViewById(R.id.type);
        exercise = (TextView) findViewById(R.id.exercise);
        bottomView = (BottomView) findViewById(R.id.bottom_view);
        viewTitle = (TextView) findViewById(R.id.view_title);
        topTitle = (TextView) findViewById(R.id.top_title);
        treeText = (TextView)findViewById(R.id.tree_text);
    }

    /**
     * 显示内容
     */
    public void show(StudentModuelReportHandler moduel,String viewTitle){
        exam.setText("5/25");
        knowlege.setText("20/40");
        type.setText("10/20");
        exercise.setText("20/30");
        this.viewTitle.setText(viewTitle);
        treeText.setText("裤兜大百科");
    }



    /**
     * 完成状态
     */
    public void completeState(){
        bottomView.completeState();
    }

    /**
     * 未完成状态
     */
    public void unCompleteState(){
        bottomView.unCompleteState();
    }
}
