/*
 * Inflates the class_photo layout into this view and binds the inherited photo field to its
 * SimpleDraweeView, so inherited code can draw the image into it.
 */
package com.syvaria.myschoollibrary.view.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.myschoollibrary.R;

/**
 * Class photo of a list row; show() comes from SuperClassPhoto.
 */
public class ClassPhoto extends SuperClassPhoto {

    public ClassPhoto(Context context, AttributeSet attrs){
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.class_photo,this);
        photo=(SimpleDraweeView)findViewById(R.id.class_photo_photo);
    }

}
