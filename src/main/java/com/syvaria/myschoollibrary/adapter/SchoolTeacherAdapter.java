/*
 * Feeds a list of school users to an Android list view, one numbered row per teacher with name,
 * school, class count, student count and photo. getView builds a row and caches its children in a
 * Holder tag the first time, reuses them on recycle, and rebinds each child from the Schooluser at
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
import com.syvaria.myschoollibrary.view.photo.TeacherPhoto;
import com.syvaria.myschoollibrary.view.rank.PeopleYellow;

import java.util.ArrayList;

import privanor.Bean.Schooluser;
import privanor.Bean.User;

public class SchoolTeacherAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Schooluser> schoolusers = new ArrayList<>();
    private User user;


    /**
     * Stores the caller's list by reference; a null list makes getCount throw.
     */
    public SchoolTeacherAdapter(Context context, ArrayList<Schooluser> schoolusers, User user) {
        this.context = context;
        this.schoolusers = schoolusers;
        this.user = user;
    }

    @Override
    public int getCount() {
        return schoolusers.size();
    }

    @Override
    public Object getItem(int position) {
        return schoolusers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        // A null convertView means the list view has no row to recycle, so one is inflated here
        // and its children are looked up once.
        if(convertView == null) {
            holder = new Holder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_school_teacher, null);

            holder.positionNumText = (TextView) convertView.findViewById(R.id.item_school_teacher_position_num);
            holder.teachername = (TextView) convertView.findViewById(R.id.item_school_teacher_teachername);
            holder.schoolname = (TextView) convertView.findViewById(R.id.item_school_teacher_schoolname);
            holder.classnumText = (TextView) convertView.findViewById(R.id.item_school_teacher_classnum_text);
            holder.peopleYellow = (PeopleYellow) convertView.findViewById(R.id.item_people_num);
            holder.teacherPhoto = (TeacherPhoto) convertView.findViewById(R.id.item_school_teahcer_teacherphoto);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        Schooluser schooluser = schoolusers.get(position);

        // Numbers start at 1: position 0 shows "1" and position 9 shows "10".
        holder.positionNumText.setText((position+1) + "");
        holder.teachername.setText(schooluser.getUser().getRealname());
        holder.schoolname.setText(schooluser.getSchoolname());
        // Appending "" turns the class count into text, so setText does not read an int as a
        // string resource id.
        holder.classnumText.setText(schooluser.getClassnum() + "");
        holder.peopleYellow.init(schooluser.getStudentnum());
        // px110 is called after show on every bind, so a recycled row gets the same calls as a new
        // one.
        holder.teacherPhoto.show(schooluser);
        holder.teacherPhoto.px110();

        return convertView;
    }

    class Holder {
        TextView positionNumText;
        TextView teachername;
        TextView schoolname;
        PeopleYellow peopleYellow;
        TextView classnumText;
        TeacherPhoto teacherPhoto;
    }
}
