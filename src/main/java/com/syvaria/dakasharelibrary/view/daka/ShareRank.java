/*
 * Shows a ranking card for one student's work and day. The constructor inflates the layout, binds
 * a header row and a list, then starts a GET request for every student's record of that work and
 * day. The response is parsed in the callback, ordered by submit state, and handed to
 * setDataToView on the UI thread. setDataToView keeps the top entries for the list adapter and, if
 * the given student is among them, fills the header row with that student's rank. The adapter and
 * the header both read the shared workDayStudents list, and getShotView exposes the inflated
 * layout.
 */
package com.syvaria.dakasharelibrary.view.daka;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.dakasharelibrary.R;

import java.util.ArrayList;

import privanor.Bean.StudentWorkDay;
import privanor.Bean.WorkDayStudent;
import privanor.Interface.IShotView;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.http.SucCallBack;
import privanor.customview.ClassStudentPhotoView;

public class ShareRank extends LinearLayout implements IShotView {
    private StudentWorkDay studentWorkDay;
    private ListView listView;
    /**
     * Backing list for exeAdapter; it is cleared and refilled on each setDataToView call.
     */
    private ArrayList<WorkDayStudent> workDayStudents = new ArrayList<>();
    private int workid;
    private int dayid;
    /**
     * Compared with each kept entry's student id to choose which entry fills the header row.
     */
    private int studentId;
    /**
     * Sent as the key query parameter of the request.
     */
    private String key;

    public ShareRank(Context context, StudentWorkDay studentWorkDay, String key) {
        super(context);
        this.studentWorkDay = studentWorkDay;
        this.studentId = studentWorkDay.getStudentid();
        this.workid = studentWorkDay.getWork().getId();
        this.dayid = studentWorkDay.getDay().getId();
        this.key = key;
        LayoutInflater.from(context).inflate(R.layout.share_rank, this);
        initView();
        // Must come after initView, because the response path writes to listView and the header
        // views; the call returns at once and the views are filled later.
        initStudentWorkDayData();
    }

    private void initView() {
        initExeView();
        listView = (ListView) findViewById(R.id.see_submit_and_unsubmit_student_listview);
    }

    /**
     * Header views come from the share_rank layout and reuse the row layout's ids, so both places
     * show the same fields.
     */
    private void initExeView() {
        position = (TextView) findViewById(R.id.item_see_exe_submit_and_unsubmit_student_position);
        photo = (ClassStudentPhotoView) findViewById(R.id.item_see_exe_submit_and_unsubmit_student_photo);
        studentName = (TextView) findViewById(R.id.item_see_exe_submit_and_unsubmit_student_studentname);
        level = (TextView) findViewById(R.id.item_see_exe_submit_and_unsubmit_student_level);
        weiTiJiao = (TextView) findViewById(R.id.item_see_exe_submit_and_unsubmit_weitijiao);
        correctRate = (TextView) findViewById(R.id.item_see_exe_submit_and_unsubmit_student_correctrate);
        spendTime = (TextView) findViewById(R.id.item_see_exe_submit_and_unsubmit_student_spendtime);
        positionLinear= (AutoLinearLayout) findViewById(R.id.exe_position_linear);
    }
    /**
     * Header row views, set once by initExeView and written only by initExeDataAndShow.
     */
    TextView position;
    ClassStudentPhotoView photo;
    TextView studentName;
    TextView level;
    TextView weiTiJiao;
    TextView correctRate;
    TextView spendTime;
    AutoLinearLayout positionLinear;
    WorkDayStudent workDayStudent;
    int positionNum;
    /**
     * positionNum is the zero-based index in the kept list, so index 0 shows rank 1. A submit
     * state other than 0 or 1 leaves the visibilities as the layout set them.
     */
    private void initExeDataAndShow(int positionNum, WorkDayStudent workDayStudent) {
        position.setText(String.valueOf(positionNum + 1));
        photo.show(workDayStudent.getStudent());
        studentName.setText(workDayStudent.getStudent().getUser().getRealname());
        level.setText(String.valueOf(workDayStudent.getStudent().getLevel()));
        if (workDayStudent.getSubmitstate() == 0) {
            // INVISIBLE keeps the rank's space so the row stays aligned, while GONE removes the
            // other views from the layout.
            position.setVisibility(View.INVISIBLE);
            positionLinear.setVisibility(View.GONE);
            weiTiJiao.setVisibility(View.VISIBLE);
            spendTime.setVisibility(View.GONE);
            correctRate.setVisibility(View.GONE);
        } else if (workDayStudent.getSubmitstate() == 1) {
            position.setVisibility(View.VISIBLE);
            positionLinear.setVisibility(View.VISIBLE);
            weiTiJiao.setVisibility(View.GONE);
            spendTime.setVisibility(View.VISIBLE);
            correctRate.setVisibility(View.VISIBLE);
            // Integer division by 1000 drops the remainder, so a spend time of 95500 shows 95.
            spendTime.setText("用时" + String.valueOf(workDayStudent.getSpendtime() / 1000) + "秒");
            correctRate.setText("正确率" + workDayStudent.getAccuracy() + "%");
        }
    }
    private void initStudentWorkDayData() {
        OkHttpHandler.get()
                .url("http://api.example/ApiService").tier("work").tier(String.valueOf(workid)).tier("day").tier(String.valueOf(dayid)).tier("students")
                .addParam("key", key)
                .build().execute(new SucCallBack() {
            @Override
            public void Do(String data) {
                ArrayList<WorkDayStudent> dayStudents = JsonResponseUtil.workDayStudents(data);
                final ArrayList<WorkDayStudent> tempData = new ArrayList<WorkDayStudent>();
                // submitted students go to the front, unsubmitted ones to the back
                for (WorkDayStudent dayStudent : dayStudents) {
                    if (dayStudent.getSubmitstate() == 1) {
                        tempData.add(0,dayStudent);
                    } else if (dayStudent.getSubmitstate() == 0) {
                        tempData.add(dayStudent);
                    }
                }
                ((Activity) getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        setDataToView(tempData);
                    }
                });
            }
        });
    }

    /**
     * Sorts the whole reordered list, then keeps at most three entries. A student past the third
     * place is not shown here.
     */
    private void setDataToView(ArrayList<WorkDayStudent> dayStudents) {
        // Clearing first makes a repeated call replace the list rather than append to it.
        workDayStudents.clear();
        int end;
        // end is min(size, 3): five entries give 3, two give 2, and an empty response gives 0 and
        // an empty list.
        if (dayStudents.size() > 3) {
            end = 3;
        } else {
            end = dayStudents.size();
        }
        WorkDayStudent.sortStudentData(dayStudents);
        workDayStudents.addAll(dayStudents.subList(0, end));
        // Setting the adapter after the list is filled makes the ListView read the new contents.
        listView.setAdapter(exeAdapter);
        for (int i = 0; i < workDayStudents.size(); i++) {
            // Entries without a student are skipped. break stops at the first match, and if the
            // student is not among the kept entries the header keeps its layout values.
            if (workDayStudents.get(i).getStudent()!=null&&workDayStudents.get(i).getStudent().getId() == studentId) {
                initExeDataAndShow(i, workDayStudents.get(i));
                break;
            }
        }
    }

    private BaseAdapter exeAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return workDayStudents.size();
        }

        @Override
        public Object getItem(int position) {
            return workDayStudents.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled: a row is inflated and its views are cached in a Holder tag only
            // when convertView is null, otherwise the cached views are reused.
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                // Inflated with no parent, so the layout root's own layout parameters are not
                // applied.
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_share_rank, null);
                holder.position = (TextView) convertView.findViewById(R.id.item_see_exe_submit_and_unsubmit_student_position);
                holder.photo = (ClassStudentPhotoView) convertView.findViewById(R.id.item_see_exe_submit_and_unsubmit_student_photo);
                holder.studentName = (TextView) convertView.findViewById(R.id.item_see_exe_submit_and_unsubmit_student_studentname);
                holder.level = (TextView) convertView.findViewById(R.id.item_see_exe_submit_and_unsubmit_student_level);
                holder.weiTiJiao = (TextView) convertView.findViewById(R.id.item_see_exe_submit_and_unsubmit_weitijiao);
                holder.correctRate = (TextView) convertView.findViewById(R.id.item_see_exe_submit_and_unsubmit_student_correctrate);
                holder.spendTime = (TextView) convertView.findViewById(R.id.item_see_exe_submit_and_unsubmit_student_spendtime);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            WorkDayStudent workDayStudent = workDayStudents.get(position);
            holder.photo.show(workDayStudent.getStudent());
            holder.studentName.setText(workDayStudent.getStudent().getUser().getRealname());
            holder.level.setText(String.valueOf(workDayStudent.getStudent().getLevel()));
            holder.position.setText(String.valueOf(position + 1));

            // Both branches set every visibility, because a recycled row may still carry the other
            // state's settings.
            if (workDayStudent.getSubmitstate() == 0) {
                holder.position.setVisibility(View.INVISIBLE);
                holder.weiTiJiao.setVisibility(View.VISIBLE);
                holder.spendTime.setVisibility(View.GONE);
                holder.correctRate.setVisibility(View.GONE);
            } else if (workDayStudent.getSubmitstate() == 1) {
                holder.position.setVisibility(View.VISIBLE);
                holder.weiTiJiao.setVisibility(View.GONE);
                holder.spendTime.setVisibility(View.VISIBLE);
                holder.correctRate.setVisibility(View.VISIBLE);
                holder.spendTime.setText("用时" + String.valueOf(workDayStudent.getSpendtime() / 1000) + "秒");
                holder.correctRate.setText("正确率" + workDayStudent.getAccuracy() + "%");
            }
            return convertView;
        }

        class Holder {
            TextView position;
            ClassStudentPhotoView photo;
            TextView studentName;
            TextView level;
            TextView weiTiJiao;
            TextView correctRate;
            TextView spendTime;
        }
    };

    @Override
    public View getShotView() {
        // Child 0 is the view that the constructor's inflate attached under this layout.
        return  getChildAt(0);
    }
}
