/*
 * Fills the student ranking list shown below the top three. getView inflates
 * item_rank_student_student once per row view and caches its widgets in a Holder kept as the tag.
 * It then binds the rank chevron, level photo, name, school and invite count of the student at
 * that position. The list passed in is kept as is, so changes to it show after
 * notifyDataSetChanged.
 */
package com.syvaria.myschoollibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.view.rank.ItemPeopleYellow;
import com.syvaria.myschoollibrary.view.rank.LevelStudentStudent;
import com.syvaria.myschoollibrary.view.rank.RankBlueChevron;

import java.util.ArrayList;

import privanor.Bean.Student;

/**
 * Student invite ranking below the podium: photo with level, name, school and invite count.
 */
public class RankStudentStudentAdapter extends BaseAdapter {

    private Context context;
    /**
     * The constructor replaces this empty list, so getCount and getView use whatever list the
     * caller passed in.
     */
    private ArrayList<Student> students = new ArrayList<>();

    public RankStudentStudentAdapter(Context context, ArrayList<Student> students) {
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
        // The position serves as the id, so ids follow list order, not students.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if(convertView == null) {
            holder = new Holder();

            // Inflated with a null root, so the row's own root layout params are dropped and the
            // list gives it default ones.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rank_student_student,null);

            holder.blueChevron = (RankBlueChevron) convertView.findViewById(R.id.item_rank_student_student_rankbluechevron);
            holder.levelPhoto = (LevelStudentStudent) convertView.findViewById(R.id.item_rank_student_student_levelphoto);
            holder.studentname = (TextView) convertView.findViewById(R.id.item_rank_student_student_studentname);
            holder.schoolname = (TextView) convertView.findViewById(R.id.item_rank_student_student_schoolname);
            holder.peopleYellow = (ItemPeopleYellow) convertView.findViewById(R.id.item_rank_student_student_itempeopleyellow);

            // The holder stored as the tag is read back in the else branch when the list recycles
            // this row view.
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Each row's rank is its index plus 4, so index 6 shows as rank 10.
        Student student = students.get(position);

        // The list starts after the podium, so position 0 is rank 4 as in the other rankings.
        holder.blueChevron.setPosition(position+4);
        // Set again on every bind, along with all other fields, so a recycled row shows nothing
        // left over from its previous student.
        holder.blueChevron.setImgRes(R.drawable.rank_yellow);
        holder.levelPhoto.show(student);
        holder.studentname.setText(student.getRealname());
        holder.schoolname.setText(student.getSchoolname());
        // Red icon for student invites, as in StudentStudent.
        holder.peopleYellow.setImgViewRes(R.drawable.people_red);
        // Shows this student's invite count next to the red icon set just above.
        holder.peopleYellow.init(student.getInvitenum());
        return convertView;
    }

    class Holder {
        RankBlueChevron blueChevron;
        LevelStudentStudent levelPhoto;
        TextView studentname;
        TextView schoolname;
        ItemPeopleYellow peopleYellow;
    }
}
