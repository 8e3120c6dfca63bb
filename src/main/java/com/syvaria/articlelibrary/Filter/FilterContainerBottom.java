/*
 * Footer holding the confirm and reset buttons of a filter panel, passing a type value to each.
 */
package com.syvaria.articlelibrary.Filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.syvaria.articlelibrary.R;

public class FilterContainerBottom extends LinearLayout{

    private OkConditionBtn okConditionBtn;
    private ResetConditionBtn resetConditionBtn;

    public FilterContainerBottom(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.filter_container_bottom, this);

        initView();
    }

    private void initView(){
        okConditionBtn = (OkConditionBtn)findViewById(R.id.filter_container_bottom_ok_btn);
        resetConditionBtn = (ResetConditionBtn)findViewById(R.id.filter_container_bottom_reset_btn);
    }

    /**
     * The null checks cover a layout without either button id. setType reaches only the OK button
     * and setResetType only the reset button, so configuring both needs both calls.
     */
    public void setType(int type){
        if(okConditionBtn != null){
            okConditionBtn.setType(type);
        }
    }

    public void setResetType(int type){
        if(resetConditionBtn != null){
            resetConditionBtn.setType(type);
        }
    }
}
