/*
 * Shows one teacher row. The constructor inflates item_school_teacher into this LinearLayout and
 * looks up its child views. initDataAndShow then fills them from a User and Schooluser pair. It
 * tints the name, the class count and its label with the theme color, passes the student count to
 * a PeopleYellow widget, and passes the record to a TeacherPhoto, which loads the avatar and then
 * animates.
 */
package com.syvaria.myschoollibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.view.photo.TeacherPhoto;
import com.syvaria.myschoollibrary.view.rank.PeopleYellow;

import privanor.Bean.Schooluser;
import privanor.Bean.User;

public class ItemSchoolTeacher extends LinearLayout {

    private TextView positionNumText;

    private TextView teachernameText;
    private TextView schoolnameText;

    private TextView onlyclassnumText;
    private TextView classnumText;

    private PeopleYellow peopleYellow;
    private TeacherPhoto teacherPhoto;

    public ItemSchoolTeacher(Context context,AttributeSet attrs){
        super(context,attrs);
        initView();
    }

    private void initView(){
        // The layout is inflated with this as its root, so its children attach straight to the
        // row. The findViewById lookups below depend on this step running first.
        LayoutInflater.from(getContext()).inflate(R.layout.item_school_teacher,this);
        positionNumText=(TextView)findViewById(R.id.item_school_teacher_position_num);
        // The position number is hidden when the row is built, and nothing in this class shows it
        // again.
        positionNumText.setVisibility(GONE);
        teachernameText=(TextView)findViewById(R.id.item_school_teacher_teachername);
        schoolnameText=(TextView)findViewById(R.id.item_school_teacher_schoolname);
        onlyclassnumText=(TextView)findViewById(R.id.item_school_teacher_classnum_onlytext);
        classnumText=(TextView)findViewById(R.id.item_school_teacher_classnum_text);
        peopleYellow=(PeopleYellow)findViewById(R.id.item_people_num);
        teacherPhoto=(TeacherPhoto)findViewById(R.id.item_school_teahcer_teacherphoto);
    }

    public void initDataAndShow(User user, Schooluser schooluser){
        // If either argument is null, the row keeps whatever it showed before.
        if(user!=null && schooluser!=null){
            teachernameText.setTextColor(getResources().getColor(R.color.themecolor));
            onlyclassnumText.setTextColor(getResources().getColor(R.color.themecolor));
            classnumText.setTextColor(getResources().getColor(R.color.themecolor));
            teachernameText.setText(user.getRealname());
            schoolnameText.setText(schooluser.getSchoolname());
            // The count goes through String.valueOf because setText(int) would treat the number as
            // a resource id.
            classnumText.setText(String.valueOf(schooluser.getClassnum()));
            peopleYellow.init(schooluser.getStudentnum());
            teacherPhoto.show(schooluser);
            // The animation starts after the image URI has been set on the photo.
            teacherPhoto.px110();
        }
    }

}
