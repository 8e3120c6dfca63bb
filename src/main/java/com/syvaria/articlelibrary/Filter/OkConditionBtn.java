/*
 * A clickable layout that posts an OkCondition on the default EventBus, carrying the hosting
 * Activity and an int type so subscribers can match the event to their own screen. The type is 0
 * until setType is called.
 */
package com.syvaria.articlelibrary.Filter;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.event.OkCondition;

import org.greenrobot.eventbus.EventBus;

public class OkConditionBtn extends LinearLayout {

    private int type;

    public OkConditionBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.ok_condition_btn, this);
        initListener();
    }

    public void setType(int type) {
        this.type = type;
    }

    private void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The context is cast to Activity, so the view must be inflated with an Activity
                // context or the click throws ClassCastException.
                EventBus.getDefault().post(new OkCondition((Activity) getContext(),type));
            }
        });
    }
}
