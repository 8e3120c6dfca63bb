/*
 * Shows each student's result on one question. A row carries the student's photo, real name, level
 * badge, and a red or green mark. The LayoutInflater is created once in the constructor and reused
 * for every new row. Rows are recycled through a Holder stored in the view tag.
 */
package com.syvaria.statisticslibrary.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.statisticslibrary.R;

import java.util.ArrayList;

import msgapp.exerciselibrary.Bean.WorkIssueStudent;

import privanor.Bean.Student;
import privanor.customview.LevelYellowTextwhite;

/**
 * 显示当天某一道题所有的做题状态
 */
public class IssueStudentAdapter extends BaseAdapter {

    private ArrayList<WorkIssueStudent> workIssueStudents = new ArrayList<>();
    private Context context;
    private LayoutInflater inflater;
    /**
     * The list passed in is kept, not copied, so getCount and getView see later changes to it.
     */
    public IssueStudentAdapter(Context context,ArrayList<WorkIssueStudent> been){
        this.context = context;
        this.workIssueStudents = been;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return workIssueStudents.size();
    }

    @Override
    public Object getItem(int position) {
        return workIssueStudents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if(convertView == null){
            holder = new Holder();
            convertView = inflater.inflate(R.layout.item_issue_student,null);

            holder.photo = (SimpleDraweeView) convertView.findViewById(R.id.item_issue_student_photo);
            holder.studentname = (TextView) convertView.findViewById(R.id.item_issue_student_studentname);
            holder.yellowTextwhite = (LevelYellowTextwhite) convertView.findViewById(R.id.item_issue_student_levelyellow);
            holder.img = (ImageView) convertView.findViewById(R.id.item_issue_student_img);

            convertView.setTag(holder);
        }else {
            holder = (Holder) convertView.getTag();
        }

        WorkIssueStudent workIssueStudent = workIssueStudents.get(position);
        Student student = workIssueStudent.getStudent();

        // The photo URL comes from the student's user record and is parsed into a Uri for the
        // drawee view.
        holder.photo.setImageURI(Uri.parse(student.getUser().getPhotoUrl()));
        holder.studentname.setText(student.getRealname());
        holder.yellowTextwhite.init(student.getLevelNum());

        // State 0 or 2 shows the red wrong mark and state 1 shows the green correct mark; any
        // other state sets no image.
        if(workIssueStudent.getState() == 0 || workIssueStudent.getState() == 2){
            holder.img.setImageResource(R.drawable.wrong_red);
        }else if(workIssueStudent.getState() == 1){
            holder.img.setImageResource(R.drawable.correct_green);
        }

        return convertView;
    }

    /**
     * Holds the four child views of one row so findViewById runs only when a row is first
     * inflated.
     */
    class Holder{
        SimpleDraweeView photo;
        TextView studentname;
        LevelYellowTextwhite yellowTextwhite;
        ImageView img;
    }

}
