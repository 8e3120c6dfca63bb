/*
 * Center dialog that shows the daka_zan_hint_dialog layout; its image button only dismisses it.
 * initView must run before initListener, because the listener is attached to the button found
 * there.
 */
package com.syvaria.tasklibrary.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.syvaria.tasklibrary.R;

import privanor.customview.dialog.SuperCenterDialog;

public class DakaZanHintDialog extends SuperCenterDialog {
    private ImageView ivBtn;

    public DakaZanHintDialog(Context context) {
        super(context);

        initView();
        initListener();
    }

    private void initView() {
        setContentView(R.layout.daka_zan_hint_dialog);
        ivBtn = (ImageView) findViewById(R.id.iv_daka_zan_btn);
    }

    private void initListener() {
        ivBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
