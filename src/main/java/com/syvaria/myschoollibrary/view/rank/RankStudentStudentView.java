/*
 * Body of the student ranking screen. The first three students go to a TopThreeUser header, and
 * the rest go to a ListView through RankStudentStudentAdapter.
 */
package com.syvaria.myschoollibrary.view.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.adapter.RankStudentStudentAdapter;

import java.util.ArrayList;

import privanor.Bean.Student;

public class RankStudentStudentView extends AutoLinearLayout {
    private TopThreeUser topThreeUser;
    private ListView listView;
    private RankStudentStudentAdapter adapter;
    public RankStudentStudentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.rank_student_student_view,this);
        topThreeUser= (TopThreeUser) findViewById(R.id.rank_student_student_view_topthreeuser);
        listView= (ListView) findViewById(R.id.rank_student_student_view_listview);
    }

    /**
     * Example: with 5 students, the header receives all 5 and the adapter gets a new list holding
     * positions 3 and 4. With 3 or fewer, the caller's own list is cleared after the header call,
     * so the adapter gets an empty list. A null list leaves the view untouched.
     */
    public void init(ArrayList<Student> students){
        if(students!=null){
            topThreeUser.init(students);
            if(students.size()>3){
                ArrayList<Student> temp=new ArrayList<>();
                temp.addAll(students.subList(3,students.size()));
                students=temp;
            }else{
                students.clear();;
            }
            adapter=new RankStudentStudentAdapter(getContext(),students);
            listView.setAdapter(adapter);
        }
    }
}
