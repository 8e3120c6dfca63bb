/*
 * Combines a title, a circular progress bar and a center label from one inflated layout, filled
 * through setDataToView. getrate turns a count and a total into a whole percent to feed the bar.
 */
package com.syvaria.statisticslibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.statisticslibrary.R;

public class StatisCircleProgress extends AutoLinearLayout {
    private TextView titleText;
    private CircleProgressBar circleProgressBar;
    private TextView centerText;

    public StatisCircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.statis_circle_progress,this);
        titleText= (TextView) findViewById(R.id.statis_circlr_progress_title);
        circleProgressBar= (CircleProgressBar) findViewById(R.id.statis_circle_progress_circlebar);
        centerText= (TextView) findViewById(R.id.statis_circle_progress_centertext);
    }

    /**
     * 设置显示的数据
     * @param title
     * @param progress
     * @param center
     */
    public void setDataToView(String title,int progress,String center){
        titleText.setText(title);
        circleProgressBar.setProgress(progress);
        centerText.setText(center);
    }

    public void setProgressColor(int color){
        // Equal start and end colors give a single solid color with no gradient.
        circleProgressBar.setProgressStartColor(color);
        circleProgressBar.setProgressEndColor(color);
    }

    /**
     * 计算first占second的百分比
     * @param first
     * @param second
     * @return
     */
    public static int getrate(int first,int second){
        // The int cast truncates the float quotient toward zero: 1 of 3 gives 33.33 and returns
        // 33. A zero second gives infinity, which becomes Integer.MAX_VALUE or MIN_VALUE by sign,
        // or NaN, which becomes 0.
        float result=(float) (first*100)/second;
        return (int) result;
    }


}
