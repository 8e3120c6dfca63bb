/*
 * A large button on the statistics screen with a label and a chevron icon. active and unActive
 * switch it between theme-colored and black text, each with its matching icon. Tapping it or
 * calling showStatisPop opens a StatisticsPop anchored to the button, but only after initPop has
 * built that popup from a list of sort options.
 */
package com.syvaria.statisticslibrary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.statisticslibrary.R;
import com.syvaria.statisticslibrary.bean.StatisticsSortBean;
import com.syvaria.statisticslibrary.view.popwindow.StatisticsPop;

import java.util.ArrayList;

/**
 *
 * 统计界面大按钮样式
 */

public class StatisticsBtn extends AutoLinearLayout {
    private TextView textView;
    private ImageView imageView;
    /**
     * Both drawables are loaded once in the constructor, so each state switch only swaps the
     * image.
     */
    private Drawable activeDrawable;
    private Drawable unActivtDrawable;
    private StatisticsPop pop;
    private boolean isSelect;

    public StatisticsBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating into this with attachment makes the layout's content a child of the button, so
        // the findViewById calls below find its views.
        LayoutInflater.from(context).inflate(R.layout.statistics_btn,this);
        textView= (TextView) findViewById(R.id.statistics_btn_text);
        imageView= (ImageView) findViewById(R.id.statistics_btn_img);
        initDrawable();
        initListener();

    }

    public void setText(String text) {
        this.textView.setText(text);
    }

    /**
     * 初始化drawable
     */
    private void initDrawable(){
        activeDrawable=getResources().getDrawable(R.drawable.chevron_double_active);
        unActivtDrawable=getResources().getDrawable(R.drawable.chevron_double_unactive);
    }
    public void active(){
        textView.setTextColor(getResources().getColor(R.color.themecolor));
        imageView.setImageDrawable(activeDrawable);
    }
    public void unActive(){
        textView.setTextColor(getResources().getColor(R.color.text_black));
        imageView.setImageDrawable(unActivtDrawable);
    }

    /**
     * 初始化pop
     */
    public void initPop(ArrayList<StatisticsSortBean> been){
        // A null list keeps the earlier popup, or none; a non-null list replaces it.
        if(been!=null) {
            pop = new StatisticsPop(getContext(), been);
        }
    }

    private void initListener(){
        // A click on the button opens the popup, once there is one, anchored to the button.
        this.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            if (pop != null) {
                pop.showPop(StatisticsBtn.this);
            }
            }
        });
    }

    /**
     * 显示pop
     */
    public void showStatisPop(){
        // Behaves like a tap on the button: without an earlier initPop, nothing happens.
        if (pop != null) {
            pop.showPop(this);
        }
    }

}
