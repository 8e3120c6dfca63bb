/*
 * Binds party ranking entries to rows showing each student's photo, level, name, check-in days,
 * book count and score, plus a silver or bronze medal or a rank number. The list starts at second
 * place, so each row's rank is its position plus two. When the current user is a student, that
 * student is fetched once in the constructor, and rows matching them show a self marker.
 */
package com.syvaria.tasklibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.tasklibrary.R;

import java.util.ArrayList;

import privanor.Bean.Student;
import privanor.Bean.party.PartyRankBean;
import privanor.Util.user.UserData;
import privanor.Util.user.UserType;
import privanor.customview.LevelPhotoScoreRankListView;
import privanor.customview.LevelYellowTextwhite;

public class TaskRankAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<PartyRankBean> partyRankBeen = new ArrayList<>();
    /**
     * Set only for student users and stays null otherwise.
     */
    private Student student;

    public TaskRankAdapter(Context context,ArrayList<PartyRankBean> partyRankBeen){
        this.context = context;
        this.partyRankBeen = partyRankBeen;
        if(UserType.getType(context) == UserType.STUDENT ){
            student = UserData.getStudent();
        }
    }

    @Override
    public int getCount() {
        return partyRankBeen.size();
    }

    @Override
    public Object getItem(int position) {
        return partyRankBeen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if(convertView == null){
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_task_rank,null);
            holder.tvPosition = (TextView) convertView.findViewById(R.id.tv_position);
            holder.lpStudent = (LevelPhotoScoreRankListView) convertView.findViewById(R.id.lp_student);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.lyStudent = (LevelYellowTextwhite) convertView.findViewById(R.id.ly_student);
            holder.tvDayNum = (TextView) convertView.findViewById(R.id.tv_day_num);
            holder.tvReadNum = (TextView) convertView.findViewById(R.id.tv_read_num);
            holder.tvAccount = (TextView) convertView.findViewById(R.id.tv_account);
            holder.ivSilver = (ImageView) convertView.findViewById(R.id.iv_silver);
            holder.ivSelfIcon = (ImageView) convertView.findViewById(R.id.iv_task_self);

            convertView.setTag(holder);
        }else{
            holder = (Holder) convertView.getTag();
        }

        // This local holds the row's ranked student and shadows the field that holds the current
        // user.
        PartyRankBean partyRankBean = partyRankBeen.get(position);
        Student student = partyRankBean.getStudent();
        holder.lpStudent.show(student);
        holder.lyStudent.init(student.getLevelNum());
        holder.tvName.setText(student.getRealname());
        holder.tvDayNum.setText(String.valueOf(partyRankBean.getDakanum()));
        holder.tvReadNum.setText(String.valueOf(partyRankBean.getBookNum()));
        holder.tvAccount.setText(String.valueOf(partyRankBean.getScore()));

        // Position 0 is rank 2, so the first row shows silver and the second bronze; from position
        // 2 on the number is shown, e.g. position 5 shows 7.
        showSilverBronzeAndPos(holder,position + 2);

        showSelfIcon(holder,student);

        return convertView;
    }

    /**
     * Medal and number are exclusive: each branch shows one and hides the other, so a recycled row
     * never keeps both.
     */
    private void showSilverBronzeAndPos(Holder holder,int pos){
        if(pos == 2){
            holder.ivSilver.setVisibility(View.VISIBLE);
            holder.ivSilver.setImageResource(R.drawable.task_rank_silver);
            holder.tvPosition.setVisibility(View.GONE);
        }else if(pos == 3){
            holder.ivSilver.setVisibility(View.VISIBLE);
            holder.ivSilver.setImageResource(R.drawable.task_rank_bronze);
            holder.tvPosition.setVisibility(View.GONE);
        }else {
            holder.ivSilver.setVisibility(View.GONE);
            holder.tvPosition.setVisibility(View.VISIBLE);
            holder.tvPosition.setText(String.valueOf(pos));
        }
    }

    //显示我的标志，看我的时候显示，给老师看的时候不显示
    private void  showSelfIcon(Holder holder,Student student){
        // Matches the row to the current user through Student's equals. For other user types the
        // marker's visibility is left as the layout or the recycled row had it.
        if(UserType.getType(context) == UserType.STUDENT ){
            if(student.equals(this.student)){
                holder.ivSelfIcon.setVisibility(View.VISIBLE);
            }else {
                holder.ivSelfIcon.setVisibility(View.GONE);
            }
        }
    }



    class Holder{
        TextView tvPosition;
        LevelPhotoScoreRankListView lpStudent;
        TextView tvName;
        LevelYellowTextwhite lyStudent;
        TextView tvDayNum;
        TextView tvReadNum;
        TextView tvAccount;
        ImageView ivSilver;
        ImageView ivSelfIcon;
    }
}
