/*
 * Summary row for one school in a ranking. It shows the school name, a RankNum with its place and
 * a PeopleYellow with a count. The place and count come from either the student figures or the
 * invite figures, depending on the RankType. The people icon is switched to the blue variant once,
 * at inflation.
 */
package com.syvaria.myschoollibrary.view.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.bean.RankType;

import privanor.Bean.School;

public class SchoolStudent extends AutoLinearLayout {
     private TextView schoolnameText;
     private RankNum rankNum;
     private PeopleYellow peopleYellow;
    public SchoolStudent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();

    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.school_student,this);
        schoolnameText= (TextView) findViewById(R.id.school_student_schoolname);
        rankNum= (RankNum) findViewById(R.id.school_student_ranknum);
        peopleYellow= (PeopleYellow) findViewById(R.id.school_student_peoplenum);
        peopleYellow.setImgViewRes(R.drawable.people_blue);
    }

    /**
     * SCHOOL_STUDENT_NUM uses the student rank and count. Any other type, null included, uses the
     * invite rank and count. A null school leaves the row as inflated.
     */
    public void init(School school,RankType rankType){
        if(school!=null){
            schoolnameText.setText(school.getSchoolname());
            if(rankType==RankType.SCHOOL_STUDENT_NUM){
                rankNum.init(school.getStudentnumrank());
                peopleYellow.init(school.getStudentnum());
            }else{
                rankNum.init(school.getInvitenumrank());
                peopleYellow.init(school.getInvitenum());
            }
        }
    }
}
