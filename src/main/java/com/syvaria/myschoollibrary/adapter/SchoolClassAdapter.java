/*
 * Feeds a list of class groups to an Android list view, one numbered row per group with its name,
 * teacher, grade, code, student count and photo. getView builds a row and caches its children in a
 * Holder tag on first use, reuses them when the list view recycles the row, then rebinds all
 * children from the group at that position. The constructor keeps the caller's list by reference,
 * so changes reach the next getCount and getView calls.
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

public class SchoolClassAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Classgrounp>classgrounps = new ArrayList<>();

    public SchoolClassAdapter(Context context, ArrayList<Classgrounp> classgrounps) {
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
        // The position doubles as the id, so ids change when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if(convertView == null) {
            holder = new Holder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_school_class,null);

            holder.positionNumText = (TextView) convertView.findViewById(R.id.item_school_class_position_num);
            holder.classname = (TextView) convertView.findViewById(R.id.item_school_class_classname);
            holder.teachername = (TextView) convertView.findViewById(R.id.item_school_class_teachername);
            holder.grade = (TextView) convertView.findViewById(R.id.item_school_class_grade);
            holder.classgroupnum = (TextView) convertView.findViewById(R.id.item_school_class_classgroupnum_text);
            holder.peopleYellow = (PeopleYellow) convertView.findViewById(R.id.item_school_class_peoplenumyellow);
            holder.classPhoto = (ClassPhoto) convertView.findViewById(R.id.item_school_class_classphoto);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        Classgrounp classgrounp = classgrounps.get(position);

        // Row numbers start at 1: position 0 shows "1" and position 4 shows "5". Because the
        // number comes from the position, it follows the list order, not any field of the group.
        holder.positionNumText.setText((position+1) + "");
        holder.classname.setText(classgrounp.getClassname());
        holder.teachername.setText(classgrounp.getTeachername());
        holder.grade.setText(classgrounp.getGrade());
        // Appending "" makes the code text; an int passed straight to setText would be read as a
        // string resource id.
        holder.classgroupnum.setText(classgrounp.getClasscode() + "");
        holder.peopleYellow.init(classgrounp.getStudentnum());
        holder.classPhoto.show(classgrounp);
        return convertView;
    }

    class Holder {
        TextView positionNumText;
        TextView classname;
        TextView teachername;
        TextView grade;
        TextView classgroupnum;
        PeopleYellow peopleYellow;
        ClassPhoto classPhoto;
    }
}
