/*
 * Backs a teacher's list of published works. Each row is inflated once from item_work_teacher, its
 * views are cached in a ViewHolder stored as the row's tag, and every getView call rebinds that
 * holder to the Work at the position. Binding fills the title, publish time, counts and badges,
 * and wires the delete icon to a confirmation dialog. Confirming posts a
 * PageSkipEvent.DelWorkEvent carrying the row's Work on the default EventBus, so the removal is
 * left to whatever subscriber handles that event, and the adapter's list is not changed here.
 */
package com.syvaria.statisticslibrary.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.statisticslibrary.R;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.Work;
import privanor.Event.PageSkipEvent;
import privanor.Interface.ViewHolerInterface;
import privanor.Util.data.DateFormat;

public class TeacherWorkAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this default, so the adapter reads the caller's list directly.
     */
    private ArrayList<Work> works=new ArrayList<Work>();

    public TeacherWorkAdapter(Context context, ArrayList<Work> works) {
        this.context = context;
        this.works = works;
    }

    @Override
    public int getCount() {
        return works.size();
    }

    @Override
    public Object getItem(int position) {
        return works.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // A null convertView means no recycled row is available: inflate one, look up its views
        // once and keep the holder in the tag so later reuse skips findViewById.
        if(convertView==null){
            convertView= LayoutInflater.from(context).inflate(R.layout.item_work_teacher,null);
            holder=new ViewHolder();
            holder.initHolderView(convertView);
            convertView.setTag(holder);
        }else{
           holder=(ViewHolder)convertView.getTag();
        }
        // Positions at or past the list size skip binding, so the returned view keeps whatever it
        // last showed.
        if(position<works.size()){
            Work work=works.get(position);
            holder.setDataToView(work);
        }
        return convertView;
    }

    /**
     * initHolderView must run once on a freshly inflated row before setDataToView, which uses
     * every field it found.
     */
    class ViewHolder implements ViewHolerInterface{
        public TextView workDate;//作业时间的天(日)
        public TextView workTime;//作业时间几时几分
        public TextView workTitle;//作业的标题
        public TextView allNum;
        public TextView completeNum;
        public TextView className;
        public ImageView work_delete_btn;//删除按钮
        public TextView ifSubmit;

        public TextView bookName;//数学必修一 冀教
        public TextView daytitle;//第*天
        public TextView workTip;
        public TextView jiaobiao;//科目

        @Override
        public void initHolderView(View view) {
            workDate = (TextView) view.findViewById(R.id.work_date);
            workTime= (TextView) view.findViewById(R.id.work_time);
            workTitle= (TextView) view.findViewById(R.id.work_title);
            allNum= (TextView) view.findViewById(R.id.work_all_num);
            completeNum= (TextView) view.findViewById(R.id.work_complete_num);
            className= (TextView) view.findViewById(R.id.work_classname);
            ifSubmit= (TextView) view.findViewById(R.id.work_ifSubmit);
            work_delete_btn= (ImageView) view.findViewById(R.id.work_delete_btn);


            jiaobiao= (TextView) view.findViewById(R.id.item_fragment_work_jiaobiao);
            bookName= (TextView) view.findViewById(R.id.item_fragment_work_bookname);
            daytitle= (TextView) view.findViewById(R.id.item_work_day_title);
            workTip= (TextView) view.findViewById(R.id.item_fragment_work_bell);
        }

        @Override
        public void setDataToView(Object object) {
            // Final so the click listener below can capture it.
            final Work work=(Work)object;
            allNum.setText(String.valueOf(work.getDaynum()));
            completeNum.setText(String.valueOf(work.getDaydoingnum()));
            String title=work.getWorktitle();
            // An empty title clears the view. Otherwise the last character is dropped and spaces
            // become "、", so "A B C " shows as "A、B、C".
            if(!title.equals("")) {
                workTitle.setText(title.substring(0, title.length()-1).replace(" ", "、"));
            }else{
                workTitle.setText("");
            }
            className.setText(work.getClassgrounp().getClassname());
            // Both labels format the same publish time value, each with a different DateFormat
            // helper.
            workDate.setText(DateFormat.monDayE(work.getPublishtime()));
            workTime.setText(DateFormat.hourMinute_(work.getPublishtime()));
            jiaobiao.setText(work.getSubjectname());
            bookName.setText(work.getBookname());

            daytitle.setText(work.getDaytitle());
            // A tip count of zero hides the badge; any other value, negative included, shows the
            // number, so 3 shows "3". VISIBLE is set explicitly because a recycled row may have
            // been hidden.
            if(work.getTipnum()==0){
                workTip.setVisibility(View.GONE);
            }else{
                workTip.setVisibility(View.VISIBLE);
                workTip.setText(String.valueOf(work.getTipnum()));
            }
            // Any publishstate other than 1 shows the ifSubmit label. A publishstate of 1 hides it.
            if(work.getPublishstate()!=1){
                ifSubmit.setVisibility(View.VISIBLE);
            }else{
                ifSubmit.setVisibility(View.GONE);
            }
            // Reassigned on every bind, so a recycled row's button always refers to the Work it
            // currently shows rather than the one it first showed.
            work_delete_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only the positive button acts, building a DelWorkEvent from the context and
                    // Work and posting it; the negative listener is empty, so cancelling just
                    // dismisses the dialog.
                    new AlertDialog.Builder(context).setTitle("删除")
                            .setMessage("确定删除该作业？")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    PageSkipEvent.DelWorkEvent pageSkipEvent = new PageSkipEvent.DelWorkEvent(context, work);
                                    EventBus.getDefault().post(pageSkipEvent);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).create().show();
                }
            });
        }
    }
}
