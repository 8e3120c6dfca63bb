/*
 * Lists a student's works, one row per WorkStudent, with subject, book, day title, publish time,
 * class, teacher, and completed versus total day counts. Rows are grouped by month. The month
 * header is shown on the first row and on any row whose createtime falls in a different month from
 * the previous row, and it is hidden otherwise, so the list is expected to be ordered by time. A
 * row whose completed count equals its total count gets green backgrounds, and any other row gets
 * the main-color ones.
 */
package com.syvaria.statisticslibrary.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.statisticslibrary.R;

import java.util.ArrayList;

import privanor.Bean.Work;
import privanor.Bean.WorkStudent;
import privanor.Interface.ViewHolerInterface;
import privanor.Util.data.DateFormat;

/**
 * 学生做课列表
 */
public class StudentWorkAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<WorkStudent> workStudents = new ArrayList<>();
    /**
     * Static, so the two drawables are shared by all instances, and each constructor call reloads
     * them from the given context.
     */
    private static Drawable mainColorBg,greenBg;

    public StudentWorkAdapter(Context context, ArrayList<WorkStudent> been) {
        this.context = context;
        this.workStudents = been;
        initResource();
    }

    private void initResource() {
        // Only the count-border backgrounds are cached here; the other backgrounds in
        // setDataToView are fetched on each bind.
        greenBg = context.getResources().getDrawable(R.drawable.solid_green_corner_large);
        mainColorBg = context.getResources().getDrawable(R.drawable.solid_maincolor_corner_large);
    }

    @Override
    public int getCount() {
        return workStudents.size();
    }

    @Override
    public Object getItem(int position) {
        return workStudents.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_fragment_work, null);
            holder = new Holder();
            holder.initHolderView(convertView);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        // Binding always fills in the month text first; the block after it only decides whether
        // that text is visible.
        holder.setDataToView(workStudents.get(position));
        if (position == 0) {
            holder.showMonth();
        } else if (position > 0) {
            WorkStudent beforeBean = workStudents.get(position - 1);
            WorkStudent currentBean = workStudents.get(position);
            String beforeMonth = DateFormat.month(beforeBean.getCreatetime());
            String currentMonth = DateFormat.month(currentBean.getCreatetime());
            if (isSameMonth(beforeMonth, currentMonth)) {
                holder.hideMonth();
            } else {
                holder.showMonth();
            }
        }
        return convertView;
    }

    /**
     * Equality of the formatted strings decides the grouping, so the grouping depends on exactly
     * what DateFormat.month puts in its output.
     */
    private boolean isSameMonth(String befor, String current) {
        return befor.equals(current);
    }

    class Holder implements ViewHolerInterface{
        TextView jiaobiao;
        TextView bookname;
        TextView daytitle;
        TextView month;
        TextView publishtime;
        TextView worktitle;
        TextView classname;
        TextView teachername;
        View redPoint;
        TextView workAllnum;
        TextView workCompletenum;
        LinearLayout workSumNumberLayout;
        LinearLayout containerLinear;
        TextView sumnumber;
        LinearLayout colorBorder;

        @Override
        public void initHolderView(View view){
            jiaobiao = (TextView) view.findViewById(R.id.item_fragment_work_jiaobiao);
            bookname = (TextView) view.findViewById(R.id.item_fragment_work_bookname);
            daytitle = (TextView) view.findViewById(R.id.item_fragment_work_daytitle);
            month = (TextView) view.findViewById(R.id.item_fragment_work_month);
            publishtime = (TextView) view.findViewById(R.id.item_work_publishtime);
            worktitle = (TextView) view.findViewById(R.id.item_work_worktitle);
            classname = (TextView) view.findViewById(R.id.item_work_classname);
            teachername = (TextView) view.findViewById(R.id.item_work_teachername);
            redPoint = view.findViewById(R.id.work_point);
            workAllnum = (TextView) view.findViewById(R.id.item_work_allnum);
            workCompletenum = (TextView) view.findViewById(R.id.item_work_completenum);
            colorBorder = (LinearLayout) view.findViewById(R.id.ll_num);
            containerLinear = (LinearLayout) view.findViewById(R.id.item_fragment_work_container_linear);
        }

        @Override
        public void setDataToView(Object object){
            WorkStudent workStudent = (WorkStudent) object;
            Work work = workStudent.getWork();
            jiaobiao.setText(work.getSubjectname());
            bookname.setText(work.getBookname());
            daytitle.setText(work.getDaytitle());
            // The month text uses the WorkStudent's createtime, the same value getView compares,
            // while publishtime shows the Work's own createtime.
            month.setText(DateFormat.month(workStudent.getCreatetime().longValue()));
            publishtime.setText(DateFormat.monDayEhourmin(work.getCreatetime().longValue()));
            worktitle.setText(work.getWorktitle());
            workAllnum.setText(String.valueOf(workStudent.getAlldaynum()));
            workCompletenum.setText(String.valueOf(workStudent.getCompletedaynum()));
            classname.setText(workStudent.getWork().getClassgrounp().getClassname());
            teachername.setText(work.getTeachername());
            // Completion means the two day counts are exactly equal: 5 of 5 is complete and 4 of 5
            // is not. Both branches set all three backgrounds, so a recycled row never keeps the
            // other state's look.
            if(workStudent.getCompletedaynum() == workStudent.getAlldaynum()){
                redPoint.setBackground(context.getResources().getDrawable(R.drawable.greencolorborder));
                colorBorder.setBackground(greenBg);
                containerLinear.setBackground(context.getResources().getDrawable(R.drawable.item_fragment_work_complete_bg));
            }else {
                redPoint.setBackground(context.getResources().getDrawable(R.drawable.maincolorborder));
                colorBorder.setBackground(mainColorBg);
                containerLinear.setBackground(context.getResources().getDrawable(R.drawable.item_fragment_work_uncomplete_bg));
            }
        }

        /**
         * GONE removes the header's space, so rows within one month sit directly after each other.
         */
        private void hideMonth() {
            month.setVisibility(View.GONE);
        }

        private void showMonth() {
            month.setVisibility(View.VISIBLE);
        }
    }
}
