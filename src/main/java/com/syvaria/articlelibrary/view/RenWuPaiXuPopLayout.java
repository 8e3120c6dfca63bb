/*
 * Popup body for sorting tasks that only inflates its layout and sets no data or listeners.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.syvaria.articlelibrary.R;

/**
 * 任务的排序
 */

public class RenWuPaiXuPopLayout extends LinearLayout {
    public RenWuPaiXuPopLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ren_wu_paixu_pop,this);
    }

}
