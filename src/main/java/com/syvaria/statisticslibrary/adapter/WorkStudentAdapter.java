/*
 * Shows one row per WorkStudent with the student's photo, name, level and the totals for the work.
 * getView inflates item_work_student only when no recycled view is given and caches every child
 * view in a Holder stored as the tag. It then binds all fields from the WorkStudent at the
 * position on every call, so a recycled row is fully overwritten.
 */
package com.syvaria.statisticslibrary.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.statisticslibrary.R;

import java.util.ArrayList;

import privanor.Bean.Student;
import privanor.Bean.WorkStudent;
import privanor.customview.LevelYellowTextwhite;

public class WorkStudentAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this default with the caller's list, which getCount, getItem and
     * getView read directly.
     */
    private ArrayList<WorkStudent> workStudents=new ArrayList<WorkStudent>();

    public WorkStudentAdapter(Context context, ArrayList<WorkStudent> workStudents) {
        this.context = context;
        this.workStudents = workStudents;
    }

    @Override
    public int getCount() {
        return workStudents.size();
    }

    @Override
    public Object getItem(int position) {
        return workStudents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder=null;
        // First use of a row: inflate and look up the nine child views once; on reuse the tag
        // gives them back without searching.
        if(convertView==null){
            holder=new Holder();
            convertView= LayoutInflater.from(context).inflate(R.layout.item_work_student,null);
            holder.photo=(SimpleDraweeView)convertView.findViewById(R.id.item_work_student_photo);
            holder.studentnameText=(TextView)convertView.findViewById(R.id.item_work_student_studentname);
            holder.yellowTextwhite=(LevelYellowTextwhite)convertView.findViewById(R.id.item_work_student_leveltextwhite);
            holder.accountText=(TextView)convertView.findViewById(R.id.item_work_student_accounttext);
            holder.correctrateText=(TextView)convertView.findViewById(R.id.item_work_student_correctrate);
            holder.wrongnumText=(TextView)convertView.findViewById(R.id.item_work_student_wrongnum);
            holder.correctnumText=(TextView)convertView.findViewById(R.id.item_work_student_correctnum);
            holder.chuangguanText=(TextView)convertView.findViewById(R.id.item_work_student_chuangguannumtext);
            holder.dakanumText=(TextView)convertView.findViewById(R.id.item_work_student_dakanumtext);
            convertView.setTag(holder);
        }else{
            holder=(Holder)convertView.getTag();
        }
        WorkStudent workStudent=workStudents.get(position);
        Student student=workStudent.getStudent();
        // The photo URL is parsed into a Uri for the drawee view to load; the student and its user
        // are read without checks, so each WorkStudent must carry both.
        holder.photo.setImageURI(Uri.parse(student.getUser().getPhotoUrl()));
        holder.studentnameText.setText(student.getRealname());
        holder.yellowTextwhite.init(student.getLevelNum());
        // Numeric fields become text through String.valueOf, so a value of 12 shows as "12" with
        // no formatting or units.
        holder.accountText.setText(String.valueOf(workStudent.getReward()));
        holder.correctrateText.setText(String.valueOf(workStudent.getAccuracy()));
        holder.wrongnumText.setText(String.valueOf(workStudent.getWrongnum()));
        holder.correctnumText.setText(String.valueOf(workStudent.getCorrectnum()));
        holder.chuangguanText.setText(String.valueOf(workStudent.getCompletedaynum()));
        holder.dakanumText.setText(String.valueOf(workStudent.getDakanum()));
        return convertView;
    }

    class Holder{
        SimpleDraweeView photo;
        TextView studentnameText;
        LevelYellowTextwhite yellowTextwhite;//自己制定
        TextView correctrateText;
        TextView wrongnumText;
        TextView correctnumText;//正确数
        TextView chuangguanText;//闯关
        TextView dakanumText;//打卡数字
        TextView accountText;//余额(挖金币的数量)
    }
}
