/*
 * Displays a teacher's avatar. The constructor inflates teacher_photo and finds its
 * SimpleDraweeView. show loads the photo URL of the Schooluser's nested User. px110 runs the
 * AnimUtil.px110Anim animation on the whole view.
 */
package com.syvaria.myschoollibrary.view.photo;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.util.AnimUtil;

import privanor.Bean.Schooluser;
import privanor.Util.view.LogUtil;

public class TeacherPhoto extends AutoLinearLayout {

    private SimpleDraweeView photo;

    public TeacherPhoto(Context context,AttributeSet attrs){
        super(context, attrs);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.teacher_photo,this);
        photo=(SimpleDraweeView)findViewById(R.id.teacher_photo_photo);
    }

    public void show(Schooluser schooluser){
        if(schooluser!=null){
            // Any exception from reading the nested user or parsing its URL is caught and logged,
            // and the previous image stays in place.
            try{
                photo.setImageURI(Uri.parse(schooluser.getUser().getPhotoUrl()));
            }catch (Exception e){
                LogUtil.log("异常捕获");
            }
        }
    }

    public void px110(){
            // The animation runs on this layout rather than on the inner image, so the photo moves
            // together with its container.
            startAnimation(AnimUtil.px110Anim());
    }

}
