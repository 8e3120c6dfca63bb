/*
 * Uncompleted XiuYiXiu card: the whole card is clickable, and a click that passes isCanEntry posts
 * TaskCardEvent code 3, the same code the completed card uses, but only once ifUnCompCanEntry(2)
 * allows it.
 */
package com.syvaria.tasklibrary.view.taskcards;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import com.syvaria.tasklibrary.R;
import com.syvaria.tasklibrary.event.TaskCardEvent;

import org.greenrobot.eventbus.EventBus;

import privanor.Util.view.Toastu;

public class XiuYiXiuUnCompCard extends TaskCardView {
    public XiuYiXiuUnCompCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        setGravity(Gravity.CENTER);
        initListener();
    }
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.xiuyixiu_uncomp_card, this);
    }
    private void initListener(){
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isCanEntry()){
                    return;
                }
                // The gate takes 2, the XiuYiXiu step; when it fails a toast is shown and no event
                // is posted.
                if (ifUnCompCanEntry(2)){
                    EventBus.getDefault().post(new TaskCardEvent(getContext(), 3));
                }else {
                    Toastu.show(getContext(), "请先完成书签哦");
                }
            }
        });
    }
}
