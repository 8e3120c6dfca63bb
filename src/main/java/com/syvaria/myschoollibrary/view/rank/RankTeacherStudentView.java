/*
 * Body of the teacher ranking screen, in three parts. A TopThreeUser header shows the leading
 * teachers, a TeacherStudent panel shows one given teacher, and a ListView shows the remaining
 * teachers through RankTeacherStudentAdapter. All three are driven by the same RankType.
 */
package com.syvaria.myschoollibrary.view.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.adapter.RankTeacherStudentAdapter;
import com.syvaria.myschoollibrary.bean.RankType;

import java.util.ArrayList;

import privanor.Bean.Schooluser;

public class RankTeacherStudentView extends AutoLinearLayout {
      private TopThreeUser topThreeUser;
      private TeacherStudent teacherStudent;
      private ListView listView;
      private RankTeacherStudentAdapter adapter;
      public RankTeacherStudentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.rank_teacher_student,this);
        topThreeUser= (TopThreeUser) findViewById(R.id.rank_teacher_student_topthreeuser);
        teacherStudent= (TeacherStudent) findViewById(R.id.rank_teacher_student_teacherstudent);
        listView= (ListView) findViewById(R.id.rank_teacher_student_listview);

    }

    /**
     * All three arguments must be non-null, or nothing is set. The header gets the full list
     * first, and then the list is trimmed: 7 teachers leave a new list of the 4 from position 3
     * onward. With 3 or fewer, the caller's list is cleared in place and the adapter shows no
     * rows.
     */
    public void init(Schooluser schooluser, ArrayList<Schooluser> schoolusers,RankType rankType){
        if(schooluser!=null&&schoolusers!=null&&rankType!=null){
            topThreeUser.init(schoolusers,rankType);
            teacherStudent.init(schooluser,rankType);
            if(schoolusers.size()>3){
                ArrayList<Schooluser> temp=new ArrayList<>();
                temp.addAll(schoolusers.subList(3,schoolusers.size()));
                schoolusers=temp;
            }else{
                schoolusers.clear();
            }
            adapter=new RankTeacherStudentAdapter(getContext(),schoolusers,rankType);
            listView.setAdapter(adapter);
        }


    }

}
