/*
 * Feeds a list of schools to an Android list view for a ranking screen. Rows are inflated once,
 * their child views are cached in a Holder tag, and both are reused when a row is recycled. The
 * RankType given at construction picks which count each row shows.
 */
package com.syvaria.myschoollibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.bean.RankType;
import com.syvaria.myschoollibrary.view.rank.ItemPeopleYellow;
import com.syvaria.myschoollibrary.view.rank.RankBlueChevron;

import java.util.ArrayList;

import privanor.Bean.School;

public class RankSchoolStudentAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<School> schools = new ArrayList<>();
    private RankType rankType;

    public RankSchoolStudentAdapter(Context context, ArrayList<School> schools, RankType rankType) {
        this.context = context;
        this.schools = schools;
        // rankType is only set here and never changes, so switching to the other count needs a new
        // adapter.
        this.rankType = rankType;
    }

    @Override
    public int getCount() {
        return schools.size();
    }

    @Override
    public Object getItem(int position) {
        return schools.get(position);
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

            convertView = LayoutInflater.from(context).inflate(R.layout.item_rank_school_student,null);

            holder.blueChevron = (RankBlueChevron) convertView.findViewById(R.id.item_rank_school_student_chevron);
            holder.name = (TextView)convertView.findViewById(R.id.item_rank_school_student_name);
            holder.peopleYellow = (ItemPeopleYellow) convertView.findViewById(R.id.item_rank_school_student_peopleyellow);

            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        School school = schools.get(position);

        // The chevron gets position plus 4, so the first row (position 0) is given 4 and the tenth
        // (position 9) is given 13.
        holder.blueChevron.setPosition(position+4);
        holder.name.setText(school.getSchoolname());
        holder.peopleYellow.setImgViewRes(R.drawable.people_blue);
        // Only SCHOOL_STUDENT_NUM shows the student count; every other RankType, null included,
        // falls through to the invite count.
        if(rankType == RankType.SCHOOL_STUDENT_NUM)
            holder.peopleYellow.init(school.getStudentnum());
        else
            holder.peopleYellow.init(school.getInvitenum());
        return convertView;
    }

    /**
     * Child views are looked up once per inflated row, so later binds of that row skip
     * findViewById.
     */
    class Holder {
        RankBlueChevron blueChevron;
        TextView name;
        ItemPeopleYellow peopleYellow;
    }
}
