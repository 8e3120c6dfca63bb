/*
 * Row of photo views built from an array of image URLs. Tapping any photo posts a
 * WeChatImgCheckEvent on the default EventBus carrying the whole array, so whatever subscribes
 * decides how to display it.
 */
package com.syvaria.tasklibrary.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.tasklibrary.R;

import org.greenrobot.eventbus.EventBus;

import privanor.Event.img.WeChatImgCheckEvent;
import privanor.customview.common.SimpleDrawPhoto;

public class ImgAlContainer extends AutoLinearLayout {
    public ImgAlContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showImgs(final String[] imgs) {
        // Clearing the existing children first lets showImgs be called again without adding
        // duplicate photos.
        if (this.getChildCount() > 0)
            this.removeAllViews();
        for (String url : imgs) {
            final SimpleDrawPhoto simpleDrawPhoto = new SimpleDrawPhoto(getContext(), null);
            simpleDrawPhoto.setDataAndShow(url, R.drawable.placeholder, 104, 133, 5, 0, 5, 0, 0.0f, SimpleDrawPhoto.LINEAR_LAYOUT);
            simpleDrawPhoto.setOnPhotoClickListener(new SimpleDrawPhoto.OnPhotoClickListener() {
                @Override
                public void onClick(String urlStr) {
                    // Every photo posts the same array and index 1, whichever photo was tapped.
                    EventBus.getDefault().post(new WeChatImgCheckEvent(getContext(), imgs, 1));
                }
            });
            this.addView(simpleDrawPhoto);
        }
    }
}
