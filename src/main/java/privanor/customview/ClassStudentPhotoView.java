/*
 * Inflates the class student avatar layout into itself and binds the user photo and level image
 * views to the userPhoto and levelPhoto fields inherited from LevelPhotoSuperView.
 */
package privanor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.facebook.drawee.view.SimpleDraweeView;

import msgapp.zuicoollibrary.R;

/**
 * 班级的学生头像View，支持显示 用户头像+等级头像
 */
public class ClassStudentPhotoView extends LevelPhotoSuperView {

    public ClassStudentPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater factory = LayoutInflater.from(context);
        factory.inflate(R.layout.class_student_photo, this);
        initView();
    }

    /**
     * 找到图片的显示View
     */
    @Override
    protected void initView() {
        // Must run after inflate, since these ids exist only once the layout has been added.
        userPhoto = (SimpleDraweeView) findViewById(R.id.user_photo);
        levelPhoto = (SimpleDraweeView) findViewById(R.id.level_photo);
    }

}
