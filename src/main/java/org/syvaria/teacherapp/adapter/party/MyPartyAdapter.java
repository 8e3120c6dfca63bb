/*
 * Lists parties one per row using a single layout, with a Holder kept in each row's tag so views
 * are looked up only when a row is first inflated. Each bind reads the party at the position and
 * fills in its poster, subject, type name and student count. It also fills in the creation, start
 * and end times, all three formatted through DateFormat.yearMonthDay. showTvOpen turns the party's
 * isOpen value into a status label and a matching background drawable; the drawables are loaded
 * once in initRes.
 */
package org.syvaria.teacherapp.adapter.party;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import org.syvaria.teacherapp.R;

import privanor.Bean.party.Party;
import privanor.Bean.party.PartyType;
import privanor.Util.data.DateFormat;

public class MyPartyAdapter extends BaseAdapter{

    private ArrayList<Party> parties=new ArrayList<Party>();
    private Context context;
    /**
     * The same drawable instances are set as the background of every row's status label.
     */
    private Drawable notOpenRes,openRes,closeRes;

    /**
     * Keeps the caller's list reference, so parties added to it later show up after the list is
     * told the data changed.
     */
    public MyPartyAdapter(ArrayList<Party> parties,Context context){
        this.parties=parties;
        this.context=context;
        initRes();
    }

    private void initRes(){
        notOpenRes=context.getResources().getDrawable(R.drawable.solid_red_corner_s);//未启动
        openRes=context.getResources().getDrawable(R.drawable.solid_green_corner_s);//进行中
        closeRes=context.getResources().getDrawable(R.drawable.solid_gray_corner_s);//已过期
    }

    @Override
    public int getCount() {
        return parties.size();
    }

    @Override
    public Object getItem(int position) {
        return parties.get(position);
    }

    /**
     * The position serves as the id, so ids shift when items are inserted or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder;
        if(convertView==null){
            holder=new Holder();
            convertView= LayoutInflater.from(context).inflate(R.layout.my_party_adapter,null);
            holder.sdvPhoto=(SimpleDraweeView)convertView.findViewById(R.id.sdv_photo);
            holder.tvTitle=(TextView)convertView.findViewById(R.id.tv_title);
            holder.tvPublishTime=(TextView)convertView.findViewById(R.id.tv_publish_time);
            holder.tvType=(TextView)convertView.findViewById(R.id.tv_type);
            holder.tvOpen=(TextView)convertView.findViewById(R.id.tv_open);
            holder.tvJoinNum=(TextView)convertView.findViewById(R.id.tv_join_num);
            holder.tvStartTime=(TextView)convertView.findViewById(R.id.tv_start_time);
            holder.tvEndTime=(TextView)convertView.findViewById(R.id.tv_end_time);
            holder.ivBg=(ImageView)convertView.findViewById(R.id.iv_bg);
            convertView.setTag(holder);
        }else{
            holder=(Holder)convertView.getTag();
        }
        // Runs for new and recycled rows alike, overwriting each field the previous party left
        // behind.
        Party party=parties.get(position);
        PartyType type=party.getPartyType();
        holder.sdvPhoto.setImageURI(Uri.parse(party.getPoster()));
        holder.tvTitle.setText(party.getSubject());
        holder.tvPublishTime.setText(DateFormat.yearMonthDay(party.getCreatetime()));
        holder.tvType.setText(type.getName());
        showTvOpen(party,holder);
        holder.tvJoinNum.setText(String.valueOf(party.getStudentNum()));
        holder.tvStartTime.setText(DateFormat.yearMonthDay(party.getStartTime()));
        holder.tvEndTime.setText(DateFormat.yearMonthDay(party.getEndTime()));
        return convertView;
    }

    /**
     * The values 0, 1 and 2 each pick their own label text and drawable from initRes. For example,
     * a party with isOpen 1 gets "进行中" on the openRes background.
     */
    private void showTvOpen(Party party,Holder holder){
        int open=party.getIsOpen();
        if(open==0){
            holder.tvOpen.setText("未启动");
            holder.tvOpen.setBackground(notOpenRes);
        }else if(open==1){
            holder.tvOpen.setText("进行中");
            holder.tvOpen.setBackground(openRes);
        }else if(open==2){
            holder.tvOpen.setText("已过期");
            holder.tvOpen.setBackground(closeRes);
        }
    }

    class Holder{
        SimpleDraweeView sdvPhoto;
        TextView tvTitle;
        TextView tvPublishTime;
        TextView tvType;
        TextView tvOpen;
        TextView tvJoinNum;
        TextView tvStartTime;
        TextView tvEndTime;
        ImageView ivBg;
    }
}
