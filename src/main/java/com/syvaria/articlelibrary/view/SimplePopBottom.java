/*
 * Inflates a bottom bar with reset and confirm text buttons and exposes both through getters; no
 * click handling is set here, so the owner of the bar attaches listeners to the returned views.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;

public class SimplePopBottom extends LinearLayout {

    private TextView resetBtn;

    private TextView confirmBtn;

    public SimplePopBottom(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.simple_pop_bottom,this);
        initView();
    }

    private void initView() {
        resetBtn= (TextView) findViewById(R.id.simple_pop_bottom_reset);
        confirmBtn= (TextView) findViewById(R.id.simple_pop_bottom_confirm);
    }
    public TextView getConfirmBtn(){
        return confirmBtn;
    }
    public TextView getResetBtn(){
        return resetBtn;
    }
}
