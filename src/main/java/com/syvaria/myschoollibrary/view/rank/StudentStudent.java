/*
 * Summary row for one student in the invite ranking. It shows the name, the level name and level
 * badge, the school, the invite rank in a RankNum and the invite count in a PeopleYellow. The
 * PeopleYellow icon is set to the red variant during inflation.
 */
package com.syvaria.myschoollibrary.view.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.myschoollibrary.R;

import privanor.Bean.Student;
import privanor.customview.LevelYellow;

public class StudentStudent extends AutoLinearLayout {
    private TextView studentname,levelname,schoolname;
    private LevelYellow levelYellow;
    private RankNum rankNum;
    private PeopleYellow peopleYellow;
    public StudentStudent(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.student_student,this);
        studentname= (TextView) findViewById(R.id.student_student_studentname);
        levelname= (TextView) findViewById(R.id.student_student_levelname);
        levelYellow= (LevelYellow) findViewById(R.id.student_student_levelyellow);
        schoolname= (TextView) findViewById(R.id.student_student_schoolname);
        rankNum= (RankNum) findViewById(R.id.student_student_ranknum);
        peopleYellow= (PeopleYellow) findViewById(R.id.student_student_peopleyellow);
        peopleYellow.setImgViewRes(R.drawable.people_red);
    }

    /**
     * No RankType is taken here, so the rank and count are always the invite figures. A null
     * student leaves every field as inflated.
     */
    public void init(Student student){
        if(student!=null){
            studentname.setText(student.getRealname());
            levelname.setText(student.getLevelName());
            // The badge gets the numeric level, while the text view gets the level's name.
            levelYellow.init(student.getLevelNum());
            schoolname.setText(student.getSchoolname());
            rankNum.init(student.getInviterank());
            peopleYellow.init(student.getInvitenum());
        }

    }
}
