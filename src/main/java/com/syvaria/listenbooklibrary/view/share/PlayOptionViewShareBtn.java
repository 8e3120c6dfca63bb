/*
 * Share button view for the play option area: it inflates a dedicated layout into itself, keeps
 * that layout's image view in the inherited imageView field, and then calls the parent's listener
 * setup.
 */
package com.syvaria.listenbooklibrary.view.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.view.common.SuperShareBtn;

/**
 * Detail：PlayOptionView中的ShareBtn
 */

public class PlayOptionViewShareBtn extends SuperShareBtn {

    public PlayOptionViewShareBtn(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
        // initView must run first, so the inflated children and imageView already exist when the
        // inherited listener setup is called.
        super.initListener();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.play_option_view_sharebtn,
                this);
        imageView = (ImageView) findViewById(R.id.play_option_view_sharebtn_sharebtn);
    }
}
