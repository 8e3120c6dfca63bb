/*
 * Shows a smaller wheel with a title, a centre label and a ring of numbered GreenPoint markers,
 * plus a BottomView footer that can be set to a completed or uncompleted look. The constructor
 * inflates the layout into this FrameLayout, and initView then caches the children that show and
 * the state methods use.
 */
package a4xv.reportlibrary.view;

import a4xv.reportlibrary.CircleLayout;
import a4xv.reportlibrary.R;
import a4xv.reportlibrary.bean.TreeBean;
import a4xv.reportlibrary.compent.GreenPoint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 *  具体轮盘三个视图的比较视图
 */

public class PointSmallWheelView extends FrameLayout {
    private TextView viewTitle;
    private CircleLayout circleLayout;
    private TextView circleText;
    private BottomView bottomView;

    public PointSmallWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.point_small_wheel,this);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        viewTitle = (TextView) findViewById(R.id.point_wheel_view_title);
        circleLayout = (CircleLayout)findViewById(R.id.point_wheel_circlelayout);
        circleText = (TextView)findViewById(R.id.point_wheel_circle_text);
        bottomView = (BottomView)findViewById(R.id.bottom_view);
    }

    /**
     * 显示视图
     * viewTitle 视图标题
     * circleTitle 圆心标题
     */
    public void show(String viewTitle,String circleTitle,ArrayList<TreeBean> completeChaildBeanList,
                     ArrayList<TreeBean> unCompleteChildBeanList){
        this.viewTitle.setText(viewTitle);
        circleText.setText(circleTitle);
        //添加节点
        for (int i = 0;i < 10;i++){
            // Each point is labelled with its 1-based position, so the ring reads 1 to 10. Every
            // point is set inactive right after it is added.
            GreenPoint point = new GreenPoint(getContext(),String.valueOf(i+1));
            circleLayout.addView(point);
            point.inactive();
        }

    }

    /**
     * 未完成状态
     */
    public void unCompleteState(){
        bottomView.unCompleteState();
    }

    public void completeState(){
        bottomView.completeState();
    }

}
