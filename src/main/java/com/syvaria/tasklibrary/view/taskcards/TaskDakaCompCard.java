/*
 * Completed variant of the daka card: it inflates its own layout and binds the TextViews and four
 * share layouts that TaskDakaCardView fills and wires up. initView must run before initListener,
 * because initListener attaches nothing while any share layout is still null.
 */
package com.syvaria.tasklibrary.view.taskcards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.tasklibrary.R;

public class TaskDakaCompCard extends TaskDakaCardView {
    public TaskDakaCompCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        setGravity(Gravity.CENTER);
        initListener();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.daka_comp_card, this);
        tvDakaNum = (TextView) findViewById(R.id.tv_daka_num);
        tvReadNum = (TextView) findViewById(R.id.tv_read_num);
        tvContent = (TextView) findViewById(R.id.tv_content);
        llWeixinCircle = (AutoLinearLayout) findViewById(R.id.ll_weixin_circle);
        llWeixin = (AutoLinearLayout) findViewById(R.id.ll_weixin);
        llQQZone = (AutoLinearLayout) findViewById(R.id.ll_qq_circle);
        llQQ = (AutoLinearLayout) findViewById(R.id.ll_qq);
    }
}
