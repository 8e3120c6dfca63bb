/*
 * Feeds a list of class-student entries to an Android list view, one row per entry. The list view
 * asks getCount for the size, then calls getView for each visible position. getView either
 * inflates a new row and caches its child views in a Holder stored as the row's tag, or reuses a
 * recycled row and its tag. It then fills every child from the Student wrapped in the entry at
 * that position.
 */
package com.syvaria.myschoollibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.view.AccountYellow;

import java.util.ArrayList;

import privanor.Bean.ClassStudent;
import privanor.Bean.Student;
import privanor.customview.LevelPhotoScoreRankListView;
import privanor.customview.LevelYellow;

public class ClassStudentAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ClassStudent>students = new ArrayList<>();

    /**
     * Keeps the caller's list itself, not a copy, so changes the caller makes are seen by the next
     * getCount and getView calls. The list must not be null, since getCount calls size on it.
     */
    public ClassStudentAdapter(Context context, ArrayList<ClassStudent> students) {
        this.context = context;
        this.students = students;
    }

    @Override
    public int getCount() {
        return students.size();
    }

    @Override
    public Object getItem(int position) {
        return students.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not stay with an entry if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if(convertView == null) {
            holder = new Holder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_school_class_student,null);

            holder.photo= (LevelPhotoScoreRankListView) convertView.findViewById(R.id.item_class_student_photo);
            holder.studentname= (TextView) convertView.findViewById(R.id.item_class_student_studentname);
            holder.levelYellow = (LevelYellow) convertView.findViewById(R.id.item_class_student_levelyellow);
            holder.grade = (TextView) convertView.findViewById(R.id.item_class_student_grade);
            holder.chuangnumText = (TextView) convertView.findViewById(R.id.item_class_student_chuangguannum_text);
            holder.kubiText = (TextView) convertView.findViewById(R.id.item_class_student_kubi_text);
            holder.accountYellow = (AccountYellow) convertView.findViewById(R.id.item_class_student_accountyellow);
            convertView.setTag(holder);
        } else {
            // A recycled row was built by the branch above, so its tag is the Holder set there.
            holder = (Holder) convertView.getTag();
        }

        ClassStudent classStudent = students.get(position);

        Student student = classStudent.getStudent();

        // Every child is set on every call, because a reused row still shows the previous entry's
        // values until they are overwritten.
        holder.photo.show(student);
        holder.studentname.setText(student.getRealname());
        holder.levelYellow.init(student.getLevel());
        holder.grade.setText(student.getGrade());
        // Appending "" turns the number into text; passing an int straight to setText would pick
        // the overload that reads it as a string resource id.
        holder.chuangnumText.setText(student.getWorknum() + "");
        holder.kubiText.setText(student.getMoney() + "");
        holder.accountYellow.init(student.getScore());
        return convertView;
    }

    class Holder {

        LevelPhotoScoreRankListView photo;
        TextView studentname;
        LevelYellow levelYellow;
        TextView grade;
        TextView chuangnumText;
        TextView kubiText;
        AccountYellow accountYellow;
    }
}
