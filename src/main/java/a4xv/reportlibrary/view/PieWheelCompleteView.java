/*
 * Shows a fully completed wheel: a subject title, texts for a big and a small pie, and a
 * BottomView footer switched between completed and uncompleted looks. It implements IShotView, so
 * callers can ask for the child that holds the part to be captured as an image. All children are
 * looked up once in the constructor, right after the layout is inflated into this view.
 */
package a4xv.reportlibrary.view;

import a4xv.reportlibrary.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import privanor.Interface.IShotView;

/**
 *  显示（轮盘已完全完成）
 */

public class PieWheelCompleteView extends FrameLayout implements IShotView{
    private BottomView bottomView;
    private TextView viewTitle;
    private TextView bigPieText;
    private TextView smallPieText;
    private TextView topTitle;

    public PieWheelCompleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.pie_wheel_complete_view,this);
        bottomView = (BottomView) findViewById(R.id.bottom_view);
        viewTitle = (TextView) findViewById(R.id.pie_wheel_view_title_complete);
        bigPieText = (TextView) findViewById(R.id.pie_wheel_view_big_text_complete);
        smallPieText = (TextView)findViewById(R.id.pie_wheel_view_small_text_complete);
        topTitle = (TextView)findViewById(R.id.top_title);
    }

    @Override
    public View getShotView() {
        // Returns only the subtree with id pie_wheel_complete_shot, so anything outside it is left
        // out of a capture.
        return findViewById(R.id.pie_wheel_complete_shot);
    }

    /**
     * 设置显示内容
     */
    public void show(String subjectName,String bigPieContent,String smallPieContent){
        bigPieText.setText(bigPieContent);
        smallPieText.setText(smallPieContent);
        // The big pie content is shown twice, inside the big pie and as the top title.
        topTitle.setText(bigPieContent);
        viewTitle.setText(subjectName);
    }

    /**
     * 完成模式
     */
    public void completeState(){
        bottomView.completeState();
    }

    /**
     * 未完成模式
     */
    public void unCompleteState(){
        bottomView.unCompleteState();
    }

}
