/*
 * Student picture with a level badge, built on LevelPhotoSuperView. The constructor inflates its
 * own layout first and then calls initView. initView fills the superclass fields userPhoto and
 * levelPhoto from that layout, so the inflation has to come first.
 */
package com.syvaria.myschoollibrary.view.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.myschoollibrary.R;

import privanor.customview.LevelPhotoSuperView;

public class LevelStudentStudent extends LevelPhotoSuperView {


    public LevelStudentStudent(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.level_student_student,this);
        initView();
    }

    @Override
    protected void initView() {
        userPhoto= (SimpleDraweeView) findViewById(R.id.user_photo);
        levelPhoto= (SimpleDraweeView) findViewById(R.id.level_photo);
    }

}
