/*
 * Shows the empty reading-reflection card. A tap that passes isCanEntry either posts TaskCardEvent
 * code 4, the same code as the filled card, or shows a toast asking the user to finish an earlier
 * step first.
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

/**
 *  读后感(未完成状态)
 */
public class ReadFeelingUnCompCard extends TaskCardView {

    public ReadFeelingUnCompCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        setGravity(Gravity.CENTER);
        initListener();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.duhougan_uncomp_card, this);
    }

    private void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isCanEntry()) {
                    // ifUnCompCanEntry(3) needs record progress of at least 2. For example,
                    // progress 1 gives 1+1=2, which is below 3, so the toast shows.
                    if (ifUnCompCanEntry(3)) {
                        EventBus.getDefault().post(new TaskCardEvent(getContext(),
                                4));
                    } else {
                        Toastu.show(getContext(),"请先完成秀一秀哦");
                    }
                }
            }
        });
    }
}
