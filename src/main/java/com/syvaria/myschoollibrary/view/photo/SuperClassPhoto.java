/*
 * Base class for class photo views. It holds a SimpleDraweeView that a subclass assigns after
 * inflating its own layout, and show loads the class's photo URL into that view.
 */
package com.syvaria.myschoollibrary.view.photo;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoLinearLayout;

import privanor.Bean.Classgrounp;

public class SuperClassPhoto extends AutoLinearLayout {

    /**
     * This class never sets the field. show dereferences it, so subclass constructors must assign
     * it.
     */
    protected SimpleDraweeView photo;

    public SuperClassPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show(Classgrounp classgrounp){
        if(classgrounp!=null){
            photo.setImageURI(Uri.parse(classgrounp.getPhotoUrl()));
        }
    }
}
