/*
 * Page inside IssueStudentView that receives the students with state 1 and lists them, or shows a
 * hint text when there are none. setDataAndShow switches visibility between the hint and the
 * ListView and builds a new IssueStudentAdapter over the given list on each call.
 */
package com.syvaria.statisticslibrary.view.fenxi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ListView;
import android.widget.TextView;

import com.zhy.autolayout.AutoFrameLayout;
import com.syvaria.statisticslibrary.R;
import com.syvaria.statisticslibrary.adapter.IssueStudentAdapter;

import java.util.ArrayList;

import msgapp.exerciselibrary.Bean.WorkIssueStudent;

public class IssueStudentRightView extends AutoFrameLayout{
    private TextView hintText;
    private ListView listView;
    private IssueStudentAdapter adapter;
    public IssueStudentRightView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.issue_student_right,this);
        hintText=(TextView)findViewById(R.id.issue_student_right_hinttext);
        listView=(ListView)findViewById(R.id.issue_student_right_listview);
    }
    public void setDataAndShow(ArrayList<WorkIssueStudent>workIssueStudents){
        // Null and empty lists are handled the same way: the hint is shown and the list is hidden.
        // An adapter from an earlier call stays attached but out of sight.
        if (workIssueStudents!=null&&workIssueStudents.size()>0){
            hintText.setVisibility(GONE);
            listView.setVisibility(VISIBLE);
            adapter=new IssueStudentAdapter(getContext(),workIssueStudents);
            listView.setAdapter(adapter);
        }else{
            hintText.setVisibility(VISIBLE);
            listView.setVisibility(GONE);
        }
    }
}
