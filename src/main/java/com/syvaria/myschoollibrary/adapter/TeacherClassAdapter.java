/*
 * Feeds a list of class groups to an Android list view, one unnumbered row per group with name,
 * grade, code, student count and photo. getView inflates a row and caches its children in a Holder
 * tag on first use, reuses them on recycle, then refills every child from the group at that
 * position.
 */
package com.syvaria.myschoollibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.view.photo.ClassPhoto;
import com.syvaria.myschoollibrary.view.rank.PeopleYellow;

import java.util.ArrayList;

import privanor.Bean.Classgrounp;

public class TeacherClassAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Classgrounp>classgrounps = new ArrayList<>();

    /**
     * Keeps the caller's list by reference; changes the caller makes are seen by the next getCount
     * and getView calls.
     */
    public TeacherClassAdapter(Context context, ArrayList<Classgrounp> classgrounps) {
        this.context = context;
        this.classgrounps = classgrounps;
    }

    @Override
    public int getCount() {
        return classgrounps.size();
    }

    @Override
    public Object getItem(int position) {
        return classgrounps.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it does not stay with a group when the list changes order.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if(convertView == null) {
            holder = new Holder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_teacher_class,null);

            holder.classnameText = (TextView) convertView.findViewById(R.id.item_teacher_class_classname);
            holder.gradeText = (TextView) convertView.findViewById(R.id.item_teacher_class_grade);
            holder.classgroupnumText = (TextView) convertView.findViewById(R.id.item_teacher_class_classgroupnum_text);
            holder.peopleYellow = (PeopleYellow) convertView.findViewById(R.id.item_teacher_class_peopleyellow);
            holder.classPhoto = (ClassPhoto) convertView.findViewById(R.id.item_teacher_class_photo_classphoto);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        Classgrounp classgrounp = classgrounps.get(position);

        holder.classnameText.setText(classgrounp.getClassname());
        holder.gradeText.setText(classgrounp.getGrade());
        // Appending "" makes the code a string, so setText takes it as text instead of as a string
        // resource id.
        holder.classgroupnumText.setText(classgrounp.getClasscode() + "");
        holder.peopleYellow.init(classgrounp.getStudentnum());
        // The photo view is rebound on every call, so a recycled row is refreshed as well.
        holder.classPhoto.show(classgrounp);
        return convertView;
    }

    class Holder {
        TextView classnameText;
        TextView gradeText;
        TextView classgroupnumText;
        PeopleYellow peopleYellow;
        ClassPhoto classPhoto;
    }
}
