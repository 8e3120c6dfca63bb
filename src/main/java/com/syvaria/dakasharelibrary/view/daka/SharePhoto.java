/*
 * Minimal share view that inflates share_photo and shows the image at the Uri given to the
 * constructor. The image cannot be changed later, so a new photo needs a new instance.
 */
package com.syvaria.dakasharelibrary.view.daka;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.dakasharelibrary.R;

/**
 * 展示 自选的照片
 */
public class SharePhoto extends LinearLayout {
    private Uri uri;
    private SimpleDraweeView photo;

    public SharePhoto(Context context, Uri uri) {
        super(context);
        this.uri = uri;
        LayoutInflater.from(context).inflate(R.layout.share_photo, this);
        initView();
        setDataToView();
    }

    private void initView() {
        photo = (SimpleDraweeView) findViewById(R.id.activity_daka_photo);
    }

    private void setDataToView() {
        photo.setImageURI(uri);
    }
}
