/*
 * Lists the parties a student belongs to, using TaskHolder to fill each row from its party. It
 * then sets the row's label from the student's join status and the party's open state. The two
 * label backgrounds are loaded once in the constructor, and rows are reused through the holder
 * kept in the view tag.
 */
package com.syvaria.tasklibrary.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.syvaria.tasklibrary.R;
import com.syvaria.tasklibrary.holder.TaskHolder;

import java.util.ArrayList;

import privanor.Bean.party.Party;
import privanor.Bean.party.PartyStudent;

public class StudentPartyAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PartyStudent> partyStudents = new ArrayList<>();

    private Drawable redLabelRes;
    private Drawable grayLabelRes;

    public StudentPartyAdapter(Context context,ArrayList<PartyStudent> partyStudents){
        this.context = context;
        this.partyStudents = partyStudents;
        initRes();
    }

    private void initRes(){
        redLabelRes = context.getResources().getDrawable(R.drawable.solid_red_corner_s);
        grayLabelRes = context.getResources().getDrawable(R.drawable.solid_gray_corner_s);
    }


    @Override
    public int getCount() {
        return partyStudents.size();
    }

    @Override
    public Object getItem(int position) {
        return partyStudents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskHolder holder = null;
        if(convertView == null){
            holder = new TaskHolder(context);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task,null);
            holder.initView(convertView);
            convertView.setTag(holder);
        }else{
            holder = (TaskHolder) convertView.getTag();
        }

        PartyStudent partyStudent = partyStudents.get(position);
        Party party = partyStudent.getParty();
        holder.setDataToView(party);

        // Not joined shows the label with the count hidden; joined shows the label with the
        // check-in day count. Any other value leaves the label text from the recycled row.
        if(partyStudent.getIsJoin() == 0){//未报名
            holder.tvLabel.setText("未报名");
            holder.tvLabelNum.setVisibility(View.INVISIBLE);
            holder.tvLabel.setBackground(redLabelRes);
        }else if(partyStudent.getIsJoin() == 1){//已报名
            holder.tvLabel.setText("打卡天数");
            holder.tvLabelNum.setVisibility(View.VISIBLE);
            holder.tvLabelNum.setText(String.valueOf(partyStudent.getDakanum()));
        }

        // Runs after the join branch, so it decides the final background: open state 2 gives gray
        // and any other value red, replacing the red set for not joined.
        if(party.getIsOpen() == 2){
            holder.tvLabel.setBackground(grayLabelRes);
        }else{
            holder.tvLabel.setBackground(redLabelRes);
        }

        return convertView;
    }
}
