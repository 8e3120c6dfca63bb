/*
 * Shows a list of Work items in an expandable list, grouped by publish day. initData sorts the
 * works into Data groups and then attaches a new MyAdapter. That adapter reads the shared datas
 * list on every call. Group rows show the day of the group. Child rows inflate a work layout with
 * the title, class name, publish date and time, student and submission counts, and a published
 * marker. Groups keep the order in which each day first appears, and works inside a group keep
 * their input order.
 */
package org.syvaria.teacherapp.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.syvaria.teacherapp.R;

import privanor.Bean.Work;
import privanor.customview.IconText;

public class WorkExpandleListView extends ExpandableListView {
    /**
     * Shared by every instance. The group headers and the child date column show month and day
     * only, so works from different years share the same header text.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd号");
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    private ArrayList<Work> works;
    private ArrayList<Data> datas;

    public WorkExpandleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
    }

    /**
     * Each call rebuilds datas from scratch and sets a fresh adapter, so calling it again replaces
     * the old grouping. For example, works published Mar 1 10:00, Mar 2 09:00 and Mar 1 15:00 give
     * two groups: Mar 1 holding the first and third works, and Mar 2 holding the second. An empty
     * list gives zero groups.
     */
    public void initData(ArrayList<Work> works) {

        this.works = works;
        datas = new ArrayList<>();
        //按发布日期分组
        for (int i = 0; i < works.size(); i++) {
            // The first work seeds the first group, and its publish time becomes that group's time
            // key.
            if (i == 0) {
                //顺序取第一个作为分组基准
                ArrayList<Work> works1 = new ArrayList<>();
                works1.add(works.get(i));
                datas.add(new Data(works.get(i).getPublishtime(), works1));
                continue;
            }
            boolean matched = false;
            for (int ii = 0; ii < datas.size(); ii++) {
                // Calendar.getInstance uses the device's default time zone, so day boundaries
                // follow local time. A work at 23:30 and one at 00:10 the next day land in
                // different groups.
                Date publishDate = new Date(works.get(i).getPublishtime());
                Date compareTime = new Date(datas.get(ii).getTime());
                Calendar c1 = Calendar.getInstance();
                Calendar c2 = Calendar.getInstance();
                c1.setTime(publishDate);
                c2.setTime(compareTime);

                // Only year, month and day are compared, and the search stops at the first group
                // for that day.
                if (c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR) &&
                        c1.get(Calendar.MONTH) == c2.get(Calendar.MONTH) && c1.get(Calendar.DATE) == c2.get(Calendar.DATE)) {
                    //如果日期相同添加到集合中
                    datas.get(ii).getWorks().add(works.get(i));
                    matched = true;
                    break;
                }
            }
            // When no group has this day, a new group is appended at the end. Groups are therefore
            // in first-seen order, not sorted by date.
            if (!matched) {
                ArrayList<Work> works1 = new ArrayList<>();
                works1.add(works.get(i));
                datas.add(new Data(works.get(i).getPublishtime(), works1));
            }
        }
        setAdapter(new MyAdapter());
    }

    /**
     * One day's group. time is the publish time of the work that opened the group and is used only
     * for its date. works holds every work from that day. The no-argument constructor leaves both
     * fields null, so time must be set before the group is displayed, because getGroupView unboxes
     * it.
     */
    class Data {
        private Long time;
        private ArrayList<Work> works;

        public Data() {
        }

        public Data(Long time, ArrayList<Work> works) {
            this.time = time;
            this.works = works;
        }

        public Long getTime() {
            return time;
        }

        public void setTime(Long time) {
            this.time = time;
        }

        public void setWorks(ArrayList<Work> works) {
            this.works = works;
        }

        public ArrayList<Work> getWorks() {
            return works;
        }
    }

    class MyAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return datas.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return datas.get(groupPosition).getWorks().size();
        }

        @Override
        public Object getGroup(int groupPosition) {
            return datas.get(groupPosition).getTime();
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return datas.get(groupPosition).getWorks().get(childPosition);
        }

        @Override
        public long getGroupId(int groupPosition) {
            // Ids are plain positions, so they change whenever the grouping changes. This is why
            // hasStableIds returns false.
            return groupPosition;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A new TextView is built on every call and convertView is ignored.
            TextView textView = new TextView(getContext());
            Date date = new Date(datas.get(groupPosition).getTime());
            textView.setText(dateFormat.format(date));
            return textView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            // The row is inflated fresh each time. The holder only gathers the lookups and is not
            // kept on the view.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.item_work_teacher, parent, false);

            ViewHolder viewHolder = new ViewHolder();
            viewHolder.workDate = (TextView) view.findViewById(R.id.work_date);
            viewHolder.workTime = (TextView) view.findViewById(R.id.work_time);
            viewHolder.workTitle = (TextView) view.findViewById(R.id.work_title);
            viewHolder.completeNum = (TextView) view.findViewById(R.id.work_complete_num);
            viewHolder.allNum = (TextView) view.findViewById(R.id.work_all_num);
            viewHolder.className = (TextView) view.findViewById(R.id.work_classname);
            viewHolder.ifSubmit = (TextView) view.findViewById(R.id.work_ifSubmit);
            viewHolder.work_delete_btn = (IconText) view.findViewById(R.id.work_delete_btn);

            viewHolder.workTitle.setText(datas.get(groupPosition).getWorks().get(childPosition).getWorktitle());
            viewHolder.className.setText(datas.get(groupPosition).getWorks().get(childPosition).getClassgrounp().getClassname());
            Date date = new Date(datas.get(groupPosition).getWorks().get(childPosition).getPublishtime());
            viewHolder.workDate.setText(dateFormat.format(date));
            viewHolder.workTime.setText(timeFormat.format(date));
            // Concatenating with an empty string passes text. A bare number passed to setText
            // would be read as a string resource id.
            viewHolder.allNum.setText("" + datas.get(groupPosition).getWorks().get(childPosition).getStudentnum());
            viewHolder.completeNum.setText("" + datas.get(groupPosition).getWorks().get(childPosition).getSubmitnum());
            // Only a publish state of 1 makes the marker visible. In every other case it keeps the
            // visibility from the layout, because each row is newly inflated.
            if (datas.get(groupPosition).getWorks().get(childPosition).getPublishstate() == 1) {
                viewHolder.ifSubmit.setVisibility(View.VISIBLE);
            }

            return view;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return false;
        }
    }

    class ViewHolder {
        public TextView workDate;
        public TextView workTime;
        public TextView workTitle;
        public TextView completeNum;
        public TextView allNum;
        public TextView className;
        public TextView ifSubmit;
        public IconText work_delete_btn;
    }
}
