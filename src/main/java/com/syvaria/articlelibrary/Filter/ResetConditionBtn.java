/*
 * On click, clears the shared Condition state and then posts two ResetCondition events: one
 * without arguments, and one carrying this view's context and its type. The type is 0 until
 * setType is called.
 */
package com.syvaria.articlelibrary.Filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Condition;
import com.syvaria.articlelibrary.event.ResetCondition;

import org.greenrobot.eventbus.EventBus;

public class ResetConditionBtn extends LinearLayout {

    private int type;

    public ResetConditionBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.reset_condition_btn, this);
        initListener();
    }

    private void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Condition is cleared before the events go out, so subscribers already see the
                // emptied state.
                Condition.clear();
                EventBus.getDefault().post(new ResetCondition());
                // ScreenContainerGrid.refreshView ignores events whose context or type differ from
                // its own, so this type must equal the grid's resetType for the reset to reach it.
                EventBus.getDefault().post(new ResetCondition(getContext(),type));
            }
        });
    }

    public void setType(int type) {
        this.type = type;
    }
}
