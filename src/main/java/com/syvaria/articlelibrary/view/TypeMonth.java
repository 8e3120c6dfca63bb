/*
 * Adds one ItemTypeMonth view per bean.TypeMonth to an inner AutoLinearLayout and marks entries
 * whose month repeats the previous entry's month. The view is sized to the parent's full width and
 * 200 height-adapted units tall.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.articlelibrary.R;

import java.util.ArrayList;

import privanor.Util.view.ViewUtil;

public class TypeMonth extends LinearLayout {
    private ArrayList<com.syvaria.articlelibrary.bean.TypeMonth> typeMonths;
    private AutoLinearLayout typeLinear;
    public TypeMonth(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.type_month,this);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,new ViewUtil(context).getHeightAdaptation(200)));
        typeLinear= (AutoLinearLayout) findViewById(R.id.type_month_linear);
    }
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Layout params set in the constructor can be replaced when a parent adds the view, so the
        // full width and adapted height are applied again once attached.
        ViewGroup.LayoutParams params = getLayoutParams();
        if (params != null) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = new ViewUtil(getContext()).getHeightAdaptation(200);
            setLayoutParams(params);
        }
    }
    public void initDataAndShow(ArrayList<com.syvaria.articlelibrary.bean.TypeMonth> typeMonths){
        this.typeMonths=typeMonths;
        // Expects a non-null list, and views are only appended. Example: months 3, 3, 4 give
        // sameMonthState to the second item only, because each entry is compared with the one just
        // before it.
        for (int i=0;i<typeMonths.size();i++){
            ItemTypeMonth itemTypeMonth =new ItemTypeMonth(getContext(),typeMonths.get(i));
            typeLinear.addView(itemTypeMonth);
            if(i>0){
                if(typeMonths.get(i-1).getMonth().equals(typeMonths.get(i).getMonth())){
                    itemTypeMonth.sameMonthState();
                }
            }
        }
    }
}
