/*
 * Behaves like SimpleDropItemContainer, except that a selected row is painted with the
 * simple_drop_requirement_bg color instead of the theme color.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import com.syvaria.articlelibrary.R;

public class SimpleDropItemRequirement extends SimpleDropItemContainer{

    public SimpleDropItemRequirement(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void showContainerSelect(){
        super.showContainerSelect(getResources().getColor(R.color.
                simple_drop_requirement_bg));
    }
}
