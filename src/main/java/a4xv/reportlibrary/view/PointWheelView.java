/*
 * Shows the green-point wheel for a subject: a top title, a chapter title, a centre label and a
 * BottomView footer. The ring holds one numbered GreenPoint per needed chapter, lit when that
 * chapter is complete. It implements IShotView so the region meant for capture can be fetched.
 * initView caches the children right after the layout is inflated into this FrameLayout.
 */
package a4xv.reportlibrary.view;

import a4xv.reportlibrary.CircleLayout;
import a4xv.reportlibrary.R;
import a4xv.reportlibrary.bean.TreeBean;
import a4xv.reportlibrary.compent.GreenPoint;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

import privanor.Interface.IShotView;

/**
 * 实际展示的绿点轮盘，也用于一键分享
 */

public class PointWheelView extends FrameLayout implements IShotView {

    private CircleLayout circleLayout;
    private BottomView bottomView;
    private TextView viewTitle;
    private TextView topTitle;
    private TextView circleText;

    public PointWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.point_wheel,this);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        circleLayout = (CircleLayout)findViewById(R.id.point_wheel_circlelayout);
        bottomView = (BottomView)findViewById(R.id.bottom_view);
        viewTitle = (TextView)findViewById(R.id.point_wheel_view_title);
        topTitle = (TextView)findViewById(R.id.top_title);
        circleText = (TextView)findViewById(R.id.point_wheel_circle_text);
    }

    @Override
    public View getShotView() {
        // Only the subtree with id point_wheel_shot is returned for capture.
        return findViewById(R.id.point_wheel_shot);
    }

    /**
     * 显示具体节点
     * subjectName 科目名称
     * chapter 视图标题
     */
    public void show(String subjectName,String chapter,ArrayList<TreeBean> completeChapterBeanList,
                     ArrayList<TreeBean> needCompleteChapterBeanList){
        topTitle.setText(subjectName);
        viewTitle.setText(chapter);
        circleText.setText(subjectName);
        // A null or empty list of needed chapters adds no points. Points follow the needed list's
        // order and are labelled by 1-based index. Each point is active if the completed list
        // contains that TreeBean, as decided by TreeBean's equals. With needed [c1, c2, c3] and
        // completed [c2], point 2 is active and points 1 and 3 are inactive.
        if(needCompleteChapterBeanList != null && needCompleteChapterBeanList.size() > 0){
            for (int i = 0;i < needCompleteChapterBeanList.size(); i++){
                GreenPoint point = new GreenPoint(getContext(),String.valueOf(i+1));
                circleLayout.addView(point);
                if (completeChapterBeanList != null && completeChapterBeanList.contains(needCompleteChapterBeanList.get(i))){
                    point.active();
                }else {
                    point.inactive();
                }
            }
        }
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
