/*
 * Inflates a button layout whose image, when clicked, opens EssayMainActivity.
 */
package com.syvaria.articlelibrary.Filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.syvaria.articlelibrary.EssayMainActivity;
import com.syvaria.articlelibrary.R;

public class HouseBtn extends LinearLayout {

    private ImageView houseImg;

    public HouseBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.house_btn, this);
        // initView must run before initListener, which attaches the listener to houseImg.
        initView();
        initListener();
    }

    private void initView() {
        houseImg = (ImageView) findViewById(R.id.house_btn_img);
    }

    private void initListener() {
        houseImg.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view's context is cast to Activity to start the screen, so this view must be
                // created with an Activity context; any other context throws ClassCastException on
                // click.
                Intent intent=new Intent(getContext(), EssayMainActivity.class);
                ((Activity)getContext()).startActivity(intent);
            }
        });
    }
}
