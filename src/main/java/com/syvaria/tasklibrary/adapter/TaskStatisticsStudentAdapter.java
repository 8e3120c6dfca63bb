/*
 * Turns a list of ReadpartyStudent records into rows for a list view, one row per student, in list
 * order. The constructor stores the caller's list and loads two label backgrounds once, before any
 * row is built. getView reuses recycled rows through a Holder kept in the view tag, fills in the
 * student's photo, name, level, four counters and 1-based rank, then hands the row to toggleShow
 * and showIndexDivider. toggleShow picks the joined or not-joined look from getIsJoin, and
 * showIndexDivider counts joined students again on every call to place a single divider.
 */
package com.syvaria.tasklibrary.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.tasklibrary.R;

import java.util.ArrayList;

import privanor.Bean.Student;
import privanor.Bean.party.ReadpartyStudent;
import privanor.customview.LevelPhotoScoreRankListView;
import privanor.customview.LevelYellowTextwhite;

public class TaskStatisticsStudentAdapter extends BaseAdapter{
    private Context context;
    /**
     * The empty list is replaced in the constructor, so the adapter shares the caller's list
     * instead of copying it; changes to that list reach getCount and getView only after the list
     * view is told to refresh.
     */
    private ArrayList<ReadpartyStudent> readpartyStudents=new ArrayList<>();
    /**
     * Backgrounds for the join label, shared by every row so getView never loads a drawable per
     * row.
     */
    private Drawable notJoinRes;
    private Drawable joinedRes;

    public TaskStatisticsStudentAdapter(Context context, ArrayList<ReadpartyStudent> readpartyStudents) {
        this.context = context;
        this.readpartyStudents = readpartyStudents;
        // initRes reads context, so it has to run after the field above is set.
        initRes();
    }

    private void initRes() {
        notJoinRes = context.getResources().getDrawable(R.drawable.solid_gray_corner_s);
        joinedRes = context.getResources().getDrawable(R.drawable.solid_red_corner_s);
    }

    @Override
    public int getCount() {
        return readpartyStudents.size();
    }

    @Override
    public Object getItem(int position) {
        return readpartyStudents.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids shift when the list order changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder=null;
        // A null convertView means a new row must be built; otherwise the recycled row's Holder is
        // reused and no findViewById call is needed.
        if(convertView==null){
            holder=new Holder();
            // No parent is passed, so layout params declared on the item layout's root are not
            // applied to the row.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_statistics_student, null);
            holder.lpStudent= (LevelPhotoScoreRankListView) convertView.findViewById(R.id.lp_student);
            holder.tvName= (TextView) convertView.findViewById(R.id.tv_name);
            holder.lyStudent= (LevelYellowTextwhite) convertView.findViewById(R.id.ly_student);
            holder.tvDakaNum= (TextView) convertView.findViewById(R.id.tv_daka_num);
            holder.tvReadNum= (TextView) convertView.findViewById(R.id.tv_read_num);
            holder.tvZanNum= (TextView) convertView.findViewById(R.id.tv_zan_num);
            holder.tvInviteNum= (TextView) convertView.findViewById(R.id.tv_invite_num);
            holder.tvLabelJoin= (TextView) convertView.findViewById(R.id.tv_label_join);
            holder.tvPosition= (TextView) convertView.findViewById(R.id.tv_position);
            holder.dividerView=convertView.findViewById(R.id.divider_view);
            holder.llDakaJizan= (AutoLinearLayout) convertView.findViewById(R.id.ll_container_daka_jizan);
            holder.llReadInvite= (AutoLinearLayout) convertView.findViewById(R.id.ll_container_read_invite);
            holder.tvRemindJoin= (TextView) convertView.findViewById(R.id.tv_remind);
            // Storing the Holder as the tag lets the else branch below fetch it for recycled rows.
            convertView.setTag(holder);
        }else{
            holder= (Holder) convertView.getTag();
        }

        ReadpartyStudent readpartyStudent = readpartyStudents.get(position);
        Student student = readpartyStudent.getStudent();
        holder.lpStudent.show(student);
        holder.tvName.setText(student.getRealname());
        holder.lyStudent.init(student.getLevelNum());

        holder.tvDakaNum.setText(String.valueOf(readpartyStudent.getDakanum()));
        holder.tvReadNum.setText(String.valueOf(readpartyStudent.getBooknum()));
        holder.tvZanNum.setText(String.valueOf(readpartyStudent.getZannum()));
        holder.tvInviteNum.setText(String.valueOf(readpartyStudent.getInvitenum()));
        // The rank shown is position plus one, so the first row shows 1.
        holder.tvPosition.setText(String.valueOf(position+1));

        // Recycled rows keep the visibility left by the previous student, which is why both
        // branches of toggleShow set the label, the reminder and both containers.
        toggleShow(holder,readpartyStudent);

        showIndexDivider(position, holder);

        return convertView;
    }

    private void toggleShow(Holder holder, ReadpartyStudent readpartyStudent) {
        // Only 0 selects the not-joined look; any other value is shown as joined.
        if(readpartyStudent.getIsJoin()==0){
            holder.tvLabelJoin.setText("未报名");
            holder.tvLabelJoin.setBackground(notJoinRes);
            holder.tvRemindJoin.setVisibility(View.VISIBLE);
            holder.llReadInvite.setVisibility(View.GONE);
            holder.llDakaJizan.setVisibility(View.GONE);
        }else{
            holder.tvLabelJoin.setText("已报名");
            holder.tvLabelJoin.setBackground(joinedRes);
            holder.tvRemindJoin.setVisibility(View.GONE);
            holder.llDakaJizan.setVisibility(View.VISIBLE);
            holder.llReadInvite.setVisibility(View.VISIBLE);
        }
    }

    private void showIndexDivider(int position, Holder holder) {
        //1.初始化一个横线，显示在你最后一名学生的底部
        int index = getJoinNum()-1;
        if(index>=0){
            if(position==index){
                holder.dividerView.setVisibility(View.VISIBLE);
            }else{
                holder.dividerView.setVisibility(View.GONE);
            }
        }else{
            holder.dividerView.setVisibility(View.GONE);
        }
    }

    /**
     * Counts entries whose getIsJoin is exactly 1 by scanning the whole list, so each getView call
     * costs a full pass.
     */
    private int getJoinNum(){
        int joinedNum=0;
        for(ReadpartyStudent readpartyStudent:readpartyStudents){
            if(readpartyStudent.getIsJoin()==1){
                joinedNum++;
            }
        }
        return joinedNum;
    }

    /**
     * Views of one row, looked up once when the row is inflated.
     */
    class Holder{
        LevelPhotoScoreRankListView lpStudent;
        TextView tvName;
        LevelYellowTextwhite lyStudent;
        TextView tvDakaNum;
        TextView tvReadNum;
        TextView tvZanNum;
        TextView tvInviteNum;
        TextView tvLabelJoin;
        TextView tvPosition;
        View dividerView;
        AutoLinearLayout llDakaJizan,llReadInvite;
        //如果没有报名的话 要把班级赛打卡 集赞 阅读绘本 邀请记录和提示隐藏掉 显示提示没有报名
        TextView tvRemindJoin;
    }
}
