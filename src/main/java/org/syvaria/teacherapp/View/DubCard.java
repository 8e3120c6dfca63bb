/*
 * Summarises one day's dubbing assignment for a class. After inflating the overview layout it
 * fills the work title, creation time, day label and class name. It then posts an InitDataEvent on
 * EventBus that asks for that day's students and names this card as the IUIhandler. When actionSuc
 * is called, it switches to the UI thread, puts students who have a dub first, shows the
 * submission rate in the circle and text, and refreshes the list. workCardStudents is the state
 * shared by the update code, the adapter and the item click listener. Tapping a student opens
 * their dub or, if there is none, a reminder dialog.
 */
package org.syvaria.teacherapp.View;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dinuscxj.progressbar.CircleProgressBar;

import java.util.ArrayList;

import msgapp.stagelibrary.Util.DubData;
import msgapp.stagelibrary.WorkDubActivity;

import org.greenrobot.eventbus.EventBus;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import privanor.Bean.Dubing;
import privanor.Bean.Work;
import privanor.Bean.WorkDay;
import privanor.Bean.WorkDayStudent;
import privanor.Event.InitDataEvent;
import privanor.Interface.IUIhandler;
import privanor.Interface.ViewHolerInterface;
import privanor.Util.data.DateFormat;
import privanor.customview.ClassStudentPhotoView;

public class DubCard extends FrameLayout implements IUIhandler {


    public static final String WORKDAY = "workday";
    
    private CircleProgressBar circleProgressBar;

    private ListView cardStudentList;

    private TextView submitRate;

    private RelativeLayout circleRelative;

    private TextView commitNumberTextview;
    private TextView noCommitTextview; //没有学生提交练习
    private TextView allCommitNumberTextview;

    /**
     * Its getKey value is passed to DubData before a student's dub is opened.
     */
    private DataFactory dataFactory = DataFactory.getInstance();

    private TextView className;

    private WorkDay workDay;

    private Work work;

    private TextView dayName; //第二天

    private TextView workName;

    private TextView workArrangeTime;

    private TextView statisText;

    private LinearLayout submitRateLinear;

    /**
     * Completed students first; the adapter and the click listener both index into this list by
     * list position, so they always agree on which student a row is.
     */
    private ArrayList<WorkDayStudent> workCardStudents;

    public DubCard(Context context, WorkDay workDay, Work work) {
        super(context);
        this.workDay = workDay;
        this.work = work;
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_work_overview,this);
        initExecerciseView();
        // Runs before setExerciseDataToView, so the list exists when setAdapter first asks the
        // adapter for getCount.
        initExecerciseData();
        setExerciseDataToView();
        setExerciseListener();
    }

    private void initExecerciseView(){
        workName = (TextView) findViewById(R.id.fragment_work_overview_work_name);
        workArrangeTime =  (TextView) findViewById(R.id.fragment_work_overview_work_arrange_time);
        circleProgressBar = (CircleProgressBar) findViewById(R.id.fragment_work_overview_circle_progress_bar);
        cardStudentList = (ListView) findViewById(R.id.work_card_show_studentslist);
        submitRate = (TextView) findViewById(R.id.workcard_submitrate);
        dayName = (TextView) findViewById(R.id.workcard_day_name);
        circleRelative = (RelativeLayout) findViewById(R.id.circle_relative);
        noCommitTextview = (TextView) findViewById(R.id.no_commit_textview);
        commitNumberTextview = (TextView) findViewById(R.id.commit_number_textview);
        allCommitNumberTextview = (TextView) findViewById(R.id.all_commitnumber_textview);
        className = (TextView) findViewById(R.id.work_card_exercise_classname);
        submitRateLinear = (LinearLayout) findViewById(R.id.fragment_work_overview_submitrate_linear);
        statisText = (TextView) findViewById(R.id.fragment_work_overview_statistext);
        statisText.setVisibility(GONE);
    }
    private void initExecerciseData(){
        workCardStudents = new ArrayList<>();
        // The list was created on the previous line, so the request is posted on every
        // construction.
        if (workCardStudents.size() == 0){
            // actionSuc later treats its argument as this kind of event and reads the student list
            // from getData.
            EventBus.getDefault().post(new InitDataEvent(workDay,this,InitDataEvent.INIT_WORK_DAY_STUDENTS));
        }
    }

    private void setExerciseDataToView() {
        workName.setText(work.getWorktitle());
        workArrangeTime.setText(DateFormat.monDayHourmin(work.getCreatetime().longValue()));
        cardStudentList.setAdapter(dubAdapter);
        // The day's content text is followed by the fixed suffix "配音".
        dayName.setText(workDay.getDay().getContent() + "配音");
        className.setText(work.getClassgrounp().getClassname());
    }

    private void setExerciseListener(){
        cardStudentList.setOnItemClickListener(dubListener);
    }

    /**
     * A failed load changes nothing, so the card keeps its empty list and its layout defaults.
     */
    @Override
    public void actionFailed(Object info) {

    }

    @Override
    public void actionSuc(final Object info) {
        ((Activity)getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InitDataEvent initDataEvent = (InitDataEvent) info;
                // Unchecked cast; a data object of any other type fails at runtime inside the
                // Runnable.
                ArrayList<WorkDayStudent> workDayStudents = (ArrayList<WorkDayStudent>) initDataEvent.getData();
                updateExerciseStudentData(workDayStudents);
            }
        });
    }

    private void updateExerciseStudentData(ArrayList<WorkDayStudent> workDayStudents) {
        // A null list leaves the previous display untouched.
        if (workDayStudents!=null) {
            int allnum = workDayStudents.size();
            int completenum = 0;
            // Clearing first keeps repeated callbacks from duplicating rows.
            workCardStudents.clear(); //清空上次的数据
            for (WorkDayStudent workDayStudent:workDayStudents){
                if (workDayStudent.getDubing() == null){ //没有练习
                    workCardStudents.add( workDayStudent);
                }else {
                    completenum ++;
                    // Inserting at index 0 reverses the arrival order of completed students while
                    // incomplete ones keep theirs; arrivals A(done), B(not), C(done) give [C, A,
                    // B].
                    workCardStudents.add(0,workDayStudent); //0位置
                }
            }
            int rate = 0;
            // Guards against dividing by zero when the day has no students; 3 of 8 gives 3/8*100 =
            // 37.5, truncated to 37.
            if (allnum > 0){
                rate = (int) ((float)completenum / allnum *100);
            }
            // A max of 100 makes the progress value equal to the percentage shown in the text.
            circleProgressBar.setMax(100);
            circleProgressBar.setProgress(rate);

            submitRate.setText(String.valueOf(rate)+"%");
            showStateToggle(completenum);
            showCommitNumberText(completenum);
            dubAdapter.notifyDataSetChanged(); //通知学生列表更新
        }
    }

    //没有学生提交的话，显示未提交提示
    private void showStateToggle(int completenum){
        // With no submissions the rate row is hidden and the no-commit notice stays; otherwise the
        // notice is hidden instead.
        if (completenum == 0){ //全部都没有提交
           submitRateLinear.setVisibility(GONE);
        }else {
            noCommitTextview.setVisibility(GONE);
        }
    }

    private void showCommitNumberText(int completenum){
        commitNumberTextview.setText(String.valueOf(completenum));
        // After an update this size equals allnum, so the text reads completed over total.
        allCommitNumberTextview.setText(""+workCardStudents.size());
    }

    private AdapterView.OnItemClickListener dubListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position maps directly into workCardStudents, since the adapter serves rows from the
            // same list in the same order.
            WorkDayStudent workDayStudent = workCardStudents.get(position);
            Dubing dubing = workDayStudent.getDubing();
             if (dubing != null){ //有答案，启动
                 // DubData is initialised with the dubbing user, a null second argument and the
                 // key before the activity starts.
                 DubData.initData(dubing.getUser(),null
                         ,dataFactory.getKey());
                 WorkDubActivity.actionStart(getContext(),dubing);
            }else {  //没有作业，提醒
                 int dayid = workDayStudent.getDay().getId();
                 int studentid = workDayStudent.getStudent().getId();
                 // The dialog is given the ids of the work, the day and the student to remind.
                 new WorkRemindDialog(getContext(), work.getId(), dayid,studentid).show();
            }
        }
    };
    
    private BaseAdapter dubAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return workCardStudents.size();
        }

        @Override
        public Object getItem(int position) {
            return workCardStudents.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as its id, so ids change whenever the list is reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A fresh row is inflated only when there is nothing to recycle, and its holder is
            // stored as the tag so later reuse skips the findViewById calls.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_card_studentdub, null);
                holder = new ViewHolder();
                holder.initHolderView(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Runs for recycled rows too, overwriting whatever student the reused view showed
            // last.
            holder.setDataToView(workCardStudents.get(position));
            return convertView;
        }

        class ViewHolder implements ViewHolerInterface{

            ClassStudentPhotoView imageView;
            TextView studentName;
            TextView dubState;

            @Override
            public void initHolderView(View view) {
                imageView = (ClassStudentPhotoView) view.findViewById(R.id.work_dub_show_studentImg);
                studentName = (TextView) view.findViewById(R.id.work_dub_show_studentName);
                dubState = (TextView) view.findViewById(R.id.work_dub_state);
            }

            @Override
            public void setDataToView(Object object) {
                WorkDayStudent workDayStudent = (WorkDayStudent) object;
                // The status text is chosen the same way updateExerciseStudentData counts
                // completions: having any Dubing counts as done.
                if (workDayStudent.getDubing() == null){
                    dubState.setText("未完成");
                }else {
                    dubState.setText("点击查看");
                }
                studentName.setText(workDayStudent.getStudent().getRealname());
                imageView.show(workDayStudent.getStudent());
            }
        }
    };
}
