/*
 * Feeds a list of school users to an Android list view for a ranking screen. Each row shows a rank
 * chevron, a photo loaded from a URL, a name, a school and one count. getView inflates a row and
 * caches its child views in a Holder tag the first time, reuses them on recycle, and then rebinds
 * every child from the Schooluser at that position. The RankType given at construction decides
 * whether the count is the student number or the invite number.
 */
package com.syvaria.myschoollibrary.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.bean.RankType;
import com.syvaria.myschoollibrary.view.photo.TeacherPhoto;
import com.syvaria.myschoollibrary.view.rank.ItemPeopleYellow;
import com.syvaria.myschoollibrary.view.rank.RankBlueChevron;

import java.util.ArrayList;

import privanor.Bean.Schooluser;

public class RankTeacherStudentAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Schooluser> schoolusers = new ArrayList<>();
    private RankType rankType;


    public RankTeacherStudentAdapter(Context context, ArrayList<Schooluser> schoolusers, RankType rankType) {
        this.context = context;
        this.schoolusers = schoolusers;
        this.rankType = rankType;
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
        if(convertView == null) {
            holder = new Holder();

            convertView = LayoutInflater.from(context).inflate(R.layout.item_rank_teacher_student,null);

            holder.blueChevron = (RankBlueChevron) convertView.findViewById(R.id.item_rank_teacher_student_rankbluechevron);
            holder.photo = (SimpleDraweeView) convertView.findViewById(R.id.item_rank_teacher_student_photo);
            holder.teachername = (TextView) convertView.findViewById(R.id.item_rank_teacher_student_teachername);
            holder.schoolname = (TextView) convertView.findViewById(R.id.item_rank_teacher_student_schoolname);
            holder.peopleYellow = (ItemPeopleYellow) convertView.findViewById(R.id.item_rank_teacher_student_itempeopleyellow);
            holder.teacherPhoto = (TeacherPhoto) convertView.findViewById(R.id.item_rank_teacher_student_teacherphoto);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        Schooluser schooluser = schoolusers.get(position);

        // The chevron gets position plus 4, so position 0 is given 4 and position 2 is given 6.
        // Its image is set again on every bind, so a recycled row also gets the yellow drawable.
        holder.blueChevron.setPosition(position+4);
        holder.blueChevron.setImgRes(R.drawable.rank_yellow);
        // The photo URL must not be null, since Uri.parse throws on null; the image view is
        // pointed at the parsed Uri.
        holder.photo.setImageURI(Uri.parse(schooluser.getUser().getPhotoUrl()));
        holder.teachername.setText(schooluser.getUser().getRealname());
        holder.schoolname.setText(schooluser.getSchoolname());
        holder.peopleYellow.setImgViewRes(R.drawable.people_yellow);
        // Only TEACHER_STUDENT_NUM selects the student count; any other type, null included,
        // selects the invite count.
        if(rankType == RankType.TEACHER_STUDENT_NUM)
            holder.peopleYellow.init(schooluser.getStudentnum());
        else
            holder.peopleYellow.init(schooluser.getInvitenum());
        // Both the image view above and teacherPhoto are filled from the same Schooluser on each
        // bind.
        holder.teacherPhoto.show(schooluser);
        return convertView;
    }

    class Holder {
        SimpleDraweeView photo;
        RankBlueChevron blueChevron;
        TextView teachername;
        TextView schoolname;
        TeacherPhoto teacherPhoto;
        ItemPeopleYellow peopleYellow;

    }
}
