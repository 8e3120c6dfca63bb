/*
 * Shows a module's summary as four counts, a title and a tree label, with a BottomView footer that
 * can be switched between completed and uncompleted looks. The constructor inflates its layout
 * into this FrameLayout and then looks up the children. After that, show, completeState and
 * unCompleteState can be called on any instance in any order.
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
 * 展示树状结构（模块已全完成）
 */

public class ModuelCompleteTreeView extends FrameLayout {
    private TextView exam;
    private TextView knowlege;
    private TextView type;
    private TextView exercise;
    private BottomView bottomView;
    private TextView viewTitle;
    private TextView topTitle;
    private TextView treeText;

    public ModuelCompleteTreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's children here. This must happen
        // before initView, because findViewById only searches views that are already attached.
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
        treeText = (TextView) findViewById(R.id.tree_text);
    }

    /**
     * 显示内容
     */
    public void show(StudentModuelReportHandler moduel,String viewTitle){
        exam.setText(String.valueOf(25));
        knowlege.setText(String.valueOf(40));
        type.setText(String.valueOf(20));
        exercise.setText(String.valueOf(30));
        this.viewTitle.setText(viewTitle);
        treeText.setText("裤兜大百科");
    }



    /**
     * 完成状态
     */
    public void completeState(){
        // Only the footer changes; the counts and titles written by show stay as they are.
        bottomView.completeState();
    }

    /**
     * 未完成状态
     */
    public void unCompleteState(){
        bottomView.unCompleteState();
    }
}
