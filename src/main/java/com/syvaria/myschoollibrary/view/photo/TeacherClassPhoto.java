/*
 * Class photo view that inflates teacher_class_photo and fills the inherited photo field. This
 * lets the base class show method load a class image into this layout.
 */
package com.syvaria.myschoollibrary.view.photo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.myschoollibrary.R;

public class TeacherClassPhoto extends SuperClassPhoto {

    public TeacherClassPhoto(Context context, AttributeSet attrs){
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.teacher_class_photo,this);
        // Must run in the constructor, because the inherited show uses this field.
        photo=(SimpleDraweeView)findViewById(R.id.teacher_class_photo_photo);

    }

}
