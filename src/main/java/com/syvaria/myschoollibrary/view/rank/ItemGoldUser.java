/*
 * Podium card for a ranked person, either a teacher (Schooluser) or a student. initView hides both
 * picture views, and each init overload reveals the one it fills: the TeacherPhoto for a teacher,
 * the plain SimpleDraweeView for a student. Both overloads write name, school and a count into the
 * same three text views, and setImgRes sets the medal background.
 */
package com.syvaria.myschoollibrary.view.rank;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.bean.RankType;
import com.syvaria.myschoollibrary.view.photo.TeacherPhoto;

import privanor.Bean.Schooluser;
import privanor.Bean.Student;

public class ItemGoldUser extends AutoLinearLayout {
    private TeacherPhoto teacherPhoto;
    private SimpleDraweeView  photo;
    private TextView numText, usernameText, schoolnameText;
    private ImageView imageView;

    public ItemGoldUser(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_gold_user, this);
        imageView = (ImageView) findViewById(R.id.item_gold_user_img);
        photo = (SimpleDraweeView) findViewById(R.id.item_gold_user_photo);
        numText = (TextView) findViewById(R.id.item_gold_user_num_text);
        usernameText = (TextView) findViewById(R.id.item_gold_user_username);
        schoolnameText = (TextView) findViewById(R.id.item_gold_user_schoolname);
        teacherPhoto= (TeacherPhoto) findViewById(R.id.item_gold_user_teacherphoto);
        teacherPhoto.setVisibility(GONE);
        photo.setVisibility(GONE);
    }

    /**
     * The count depends on rankType. TEACHER_STUDENT_NUM shows students and
     * TEACHER_INVITE_STUDENT_NUM shows invites. Any other type leaves numText as inflated. A null
     * schooluser leaves both pictures hidden and the texts unchanged.
     */
    public void init(Schooluser schooluser,RankType rankType) {
        if(schooluser!=null){
            teacherPhoto.setVisibility(VISIBLE);
            teacherPhoto.show(schooluser);
            teacherPhoto.px110();
            usernameText.setText(schooluser.getUser().getRealname());
            schoolnameText.setText(schooluser.getSchoolname());
            if(rankType==RankType.TEACHER_STUDENT_NUM){
                numText.setText(String.valueOf(schooluser.getStudentnum()));
            }else if(rankType==RankType.TEACHER_INVITE_STUDENT_NUM){
                numText.setText(String.valueOf(schooluser.getInvitenum()));
            }
        }

    }

    /**
     * A student always shows the invite count, and the photo is loaded from the user's photo URL.
     */
    public void init(Student student){
        if(student!=null){
            photo.setVisibility(VISIBLE);
            photo.setImageURI(Uri.parse(student.getUser().getPhotoUrl()));
            usernameText.setText(student.getRealname());
            schoolnameText.setText(student.getSchoolname());
            numText.setText(String.valueOf(student.getInvitenum()));
        }
    }

    public void setImgRes(int res) {
        // 0 means no image, so the drawable from the layout is kept.
        if (res != 0) {
            imageView.setImageDrawable(getResources().getDrawable(res));
        }
    }


}
