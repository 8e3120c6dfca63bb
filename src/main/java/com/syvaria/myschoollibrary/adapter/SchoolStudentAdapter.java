/*
 * Feeds a list of students to an Android list view, one numbered row per student with photo, name,
 * level, teachers, score, grade and two counts. getView inflates a row and caches its nine child
 * views in a Holder tag, or takes the Holder from a recycled row. It then rewrites every child
 * from the Student at that position, so no value from a previous student is left behind.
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

import privanor.Bean.Student;
import privanor.customview.LevelPhotoScoreRankListView;
import privanor.customview.LevelYellow;

public class SchoolStudentAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Student>students = new ArrayList<>();

    /**
     * Keeps the caller's list without copying; a null list makes getCount throw.
     */
    public SchoolStudentAdapter(Context context, ArrayList<Student> students) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if(convertView == null) {
            holder = new Holder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_school_student, null);

            holder.positionNumText = (TextView) convertView.findViewById(R.id.item_school_student_position_num);
            holder.levelPhoto = (LevelPhotoScoreRankListView) convertView.findViewById(R.id.item_school_student_level_photo);
            holder.studentName = (TextView) convertView.findViewById(R.id.item_school_student_studentname);
            holder.levelYellow = (LevelYellow) convertView.findViewById(R.id.item_school_student_levelyellow);
            holder.teacherName = (TextView) convertView.findViewById(R.id.item_school_student_teachername);
            holder.accountYellow = (AccountYellow) convertView.findViewById(R.id.item_school_student_accountyellow);
            holder.grade = (TextView) convertView.findViewById(R.id.item_school_student_grade);
            holder.chuangguanNumText = (TextView) convertView.findViewById(R.id.item_school_student_chuangguannum_text);
            holder.kubiNumText = (TextView) convertView.findViewById(R.id.item_school_student_kubi_text);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        Student student = students.get(position);

        holder.levelPhoto.show(student);
        holder.studentName.setText(student.getRealname());
        holder.levelYellow.init(student.getLevel());

        // Joins the teacher names with a space after each one, so ["A", "B"] becomes "A B " with a
        // trailing space, and an empty list gives an empty string. A null teacher list would throw
        // in the loop.
        StringBuilder sb = new StringBuilder();
        for(String teacher : student.getTeachers()) {
            sb.append(teacher + " ");
        }

        // Numbers start at 1, so position 0 shows "1".
        holder.positionNumText.setText((position+1) + "");
        holder.teacherName.setText(sb.toString());
        holder.accountYellow.init(student.getScore());
        holder.grade.setText(student.getGrade());
        // Appending "" turns the counts into text; an int given to setText directly would be taken
        // as a string resource id.
        holder.chuangguanNumText.setText(student.getWorknum() + "");
        holder.kubiNumText.setText(student.getMoney() + "");
        return convertView;
    }

    /**
     * Child views are found once per inflated row and reused on every later bind of that row.
     */
    class Holder {
        TextView positionNumText;
        LevelPhotoScoreRankListView levelPhoto;
        TextView studentName;
        LevelYellow levelYellow;
        TextView teacherName;
        AccountYellow accountYellow;
        TextView grade;
        TextView chuangguanNumText;
        TextView kubiNumText;
    }
}
