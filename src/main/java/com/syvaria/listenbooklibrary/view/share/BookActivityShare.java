/*
 * Share button view that inflates its own layout into itself and stores the layout's image view in
 * the inherited imageView field, then hands off to the parent class's listener setup.
 */
package com.syvaria.listenbooklibrary.view.share;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import com.syvaria.listenbooklibrary.R;
import com.syvaria.listenbooklibrary.view.common.SuperShareBtn;

/**
 * Detail：在BookActivity的分享按钮
 */

public class BookActivityShare extends SuperShareBtn {

    public BookActivityShare(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView();
        // The layout is inflated and imageView assigned before the inherited listener setup runs,
        // so that setup sees a populated view.
        super.initListener();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.book_activity_share,
                this);
        imageView = (ImageView) findViewById(R.id.book_activity_share_share_img);
    }
}
