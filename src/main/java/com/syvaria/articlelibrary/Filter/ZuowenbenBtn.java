/*
 * A single text button that, when tapped, opens EssayBookCollectActivity through its actionStart
 * method, passing true and the student from UserData.
 */
package com.syvaria.articlelibrary.Filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.articlelibrary.EssayBookCollectActivity;
import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.util.UserData;

/**
 * 作文本按钮
 */

public class ZuowenbenBtn extends LinearLayout{
    private TextView zuowenbenBtn;

    public ZuowenbenBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.zuo_wen_ben_btn,this);
        initView();
        initListener();
    }

    private void initView() {
        zuowenbenBtn = (TextView) findViewById(R.id.zuo_wen_ben_btn_btn);
    }

    private void initListener() {
        zuowenbenBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The student is read when the tap happens, not at construction, so it reflects
                // whatever UserData holds at that moment.
                EssayBookCollectActivity.actionStart(getContext(),true, UserData.getStudent());
            }
        });
    }
}
