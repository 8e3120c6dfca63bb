/*
 * A ranking row for one teacher. It inflates its own layout and fills the photo, name, school,
 * rank and a people count from a Schooluser. The RankType decides whether student-count or
 * invite-count figures are shown.
 */
package com.syvaria.myschoollibrary.view.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.bean.RankType;
import com.syvaria.myschoollibrary.view.photo.TeacherPhoto;

import privanor.Bean.Schooluser;

public class TeacherStudent extends AutoLinearLayout{

    private TeacherPhoto teacherPhoto;

    private RankNum rankNum;

    private PeopleYellow peopleYellow;

    private TextView schoolnameText;

    private TextView teachername;

    public TeacherStudent(Context context,AttributeSet attrs){
        super(context,attrs);
        initView();
    }

    private void initView(){
        // Passing this as the root attaches the inflated children to this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.teacher_student, this);
        teachername = (TextView) findViewById(R.id.teacher_student_teachername);
        schoolnameText = (TextView) findViewById(R.id.teacher_student_schoolname);
        rankNum = (RankNum) findViewById(R.id.teacher_student_ranknum);
        peopleYellow = (PeopleYellow) findViewById(R.id.teacher_student_peopelyellow);
        // The yellow people icon is set once when the view is built, so init only has to set the
        // number.
        peopleYellow.setImgViewRes(R.drawable.people_yellow);
        teacherPhoto = (TeacherPhoto) findViewById(R.id.teacher_student_teacherphoto);
    }

    /**
     * A null schooluser leaves every child as it was. Any rankType other than TEACHER_STUDENT_NUM
     * falls into the else branch and shows the invite figures.
     */
    public void init(Schooluser schooluser, RankType rankType){
        if (schooluser!=null){
            teacherPhoto.show(schooluser);
            teachername.setText(schooluser.getUser().getRealname());
            schoolnameText.setText(schooluser.getSchoolname());
            if (rankType==RankType.TEACHER_STUDENT_NUM){
                rankNum.init(schooluser.getStudentnumrank());
                peopleYellow.init(schooluser.getStudentnum());
            }else{
                rankNum.init(schooluser.getInvitenumrank());
                peopleYellow.init(schooluser.getInvitenum());
            }
        }
    }

}
