/*
 * Builds a card for one exercise assignment day. It shows the title, creation time, class, day
 * label and a submission-rate ring, plus a list of students with accuracy, time and check-in
 * status. The constructor inflates the layout, binds views, posts an InitDataEvent asking for the
 * day's students, fills the header from the WorkDay and Work, and sets the listeners. When the
 * reply reaches actionSuc, the students are sorted by WorkDayStudent.sortStudentData and copied
 * into workCardStudents. The counters and the visibility of the rate block are then set from how
 * many students have submitted. Tapping a row opens an answer screen or a reminder dialog, and the
 * statistics text opens a statistics screen with the current list.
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
import com.syvaria.statisticslibrary.activity.StatisWorkDayActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.syvaria.teacherapp.Activity.WorkAnswerActivity;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import privanor.Bean.Work;
import privanor.Bean.WorkDay;
import privanor.Bean.WorkDayStudent;
import privanor.Event.InitDataEvent;
import privanor.Interface.IUIhandler;
import privanor.Interface.ViewHolerInterface;
import privanor.Util.data.DateFormat;
import privanor.customview.ClassStudentPhotoView;
import privanor.customview.IconText;

/**
 * Implements IUIhandler so the card can travel inside InitDataEvent and receive the student list
 * in actionSuc. Its Context must be an Activity, because actionSuc casts it to one.
 */
public class ExerciseCard extends FrameLayout implements IUIhandler {

    private TextView workName, workArrangeTime;
    private ListView cardStudentList;
    private CircleProgressBar circleProgressBar;
    private TextView submitRate;
    private TextView dayName;
    private TextView commitNumberTextview;//已提交人数;
    private TextView allCommitNumberTextview;
    private TextView noCommitTextview;
    private TextView statisText;
    private TextView className;
    private WorkDay workDay;
    private Work work;
    private DataFactory dataFactory = DataFactory.getInstance();
    /**
     * Shared by the adapter, the row click listener and the statistics button. It is refilled in
     * place, so all three see the latest data.
     */
    private ArrayList<WorkDayStudent> workCardStudents;
    private LinearLayout submitRateLinear;
    private RelativeLayout circleRelative;

    public static final String WORKDAY = "workday";

    /**
     * workDay must have a day with content and work must have a class group, because both are read
     * during construction. Views are bound before any data is written, and the list exists before
     * the adapter reads it.
     */
    public ExerciseCard(Context context, WorkDay workDay, Work work) {
        super(context);
        this.workDay = workDay;
        this.work = work;
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_work_overview, this);
        initExecerciseView();
        initExecerciseData();
        setExerciseDataToView();
        setExerciseListener();
    }


    private void initExecerciseView() {

        workName = (TextView) findViewById(R.id.fragment_work_overview_work_name);
        workArrangeTime = (TextView) findViewById(R.id.fragment_work_overview_work_arrange_time);
        circleProgressBar = (CircleProgressBar) findViewById(R.id.fragment_work_overview_circle_progress_bar);
        cardStudentList = (ListView) findViewById(R.id.work_card_show_studentslist);
        submitRate = (TextView) findViewById(R.id.workcard_submitrate);
        dayName = (TextView) findViewById(R.id.workcard_day_name);
        circleRelative = (RelativeLayout) findViewById(R.id.circle_relative);
        noCommitTextview = (TextView) findViewById(R.id.no_commit_textview);
        commitNumberTextview = (TextView) findViewById(R.id.commit_number_textview);//提交人数;
        allCommitNumberTextview = (TextView) findViewById(R.id.all_commitnumber_textview);//全部人数;
        className = (TextView) findViewById(R.id.work_card_exercise_classname);
        submitRateLinear = (LinearLayout) findViewById(R.id.fragment_work_overview_submitrate_linear);
        statisText = (TextView)findViewById(R.id.fragment_work_overview_statistext);
    }

    private void initExecerciseData() {
        workCardStudents = new ArrayList<>();
        // This is always true on a freshly created list, so the request is always posted and
        // answered later in actionSuc.
        if (workCardStudents.size() == 0) {
            EventBus.getDefault().post(new InitDataEvent(workDay, this, InitDataEvent.INIT_WORK_DAY_STUDENTS));
        }
    }

    private void setExerciseDataToView() {
        workName.setText(work.getWorktitle());
        workArrangeTime.setText(DateFormat.monDayHourmin(work.getCreatetime()));
        cardStudentList.setAdapter(exerciseAdapter);
        String dayname = workDay.getDay().getContent();
        // Only the day whose content equals this exact literal gets a suffix appended; every other
        // day label is shown as given.
        if (dayname.equals("第一天")) {
            dayName.setText(dayname + "答题");
        } else {
            dayName.setText(dayname);
        }

        // The ratio is truncated by the int cast as in the essay card, e.g. 1 of 4 gives 0.25 *
        // 100 = 25%. The ring uses the WorkDay totals known at construction, while the committed
        // and total numbers are filled from the student list later in showCommitNumberText.
        int rate = (int) ((new Double(workDay.getSubmitnum())/new Double(workDay.getAllnum()))*100);
        circleProgressBar.setProgress(rate);
        submitRate.setText(String.valueOf(rate) + "%");
        className.setText(work.getClassgrounp().getClassname());
    }

    private void setExerciseListener() {
        cardStudentList.setOnItemClickListener(exerciseListener);
        statisText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes workCardStudents as it stands at tap time, which is an empty list if the
                // students have not arrived yet.
                StatisWorkDayActivity.actionStart(getContext(),
                        workDay,
                        work,
                        workCardStudents);
            }
        });
    }

    @Override
    public void actionFailed(Object info) {

    }

    /**
     * The sort runs before the update so that the adapter shows the sorted order. The casts
     * require an InitDataEvent that carries an ArrayList of WorkDayStudent.
     */
    @Override
    public void actionSuc(final Object info) {
        ((Activity)getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InitDataEvent initDataEvent = (InitDataEvent) info;
                ArrayList<WorkDayStudent> workDayStudents = (ArrayList<WorkDayStudent>) initDataEvent.getData();
                WorkDayStudent.sortStudentData(workDayStudents);
                updateExerciseStudentData(workDayStudents);
            }
        });
    }

    /**
     * This is a field initializer, so it exists before the constructor calls setExerciseListener.
     * A submitted student (state 1) opens their answers with the current DataFactory key, and an
     * unsubmitted one (state 0) gets a reminder dialog; other states do nothing.
     */
    private AdapterView.OnItemClickListener exerciseListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            WorkDayStudent workDayStudent = workCardStudents.get(position);
            if (workDayStudent.getSubmitstate() == 1) {
                WorkAnswerActivity.startAction(getContext(), workDayStudent, work.getId(), workDay.getDay().getId(), workDayStudent.getStudent(), DataFactory.getInstance().getKey());
            }else if (workDayStudent.getSubmitstate()==0) {
                // The reminder dialog takes the day id from the student record, while the answer
                // screen uses the card's workDay.
                int dayid = workDayStudent.getDay().getId();
                int studentid = workDayStudent.getStudent().getId();
                new WorkRemindDialog(getContext(),work.getId(),dayid,studentid).show();
            }
        }
    };

    /**
     * Also a field initializer, so the adapter is ready when setExerciseDataToView attaches it.
     */
    private BaseAdapter exerciseAdapter = new BaseAdapter() {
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
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A new row builds a ViewHolder and stores it as the tag, and recycled rows reuse it,
            // so the child lookups run once per row view.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_card_studentwork, null);
                holder = new ViewHolder();
                holder.initHolderView(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.setDataToView(workCardStudents.get(position));
            return convertView;
        }

        class ViewHolder implements ViewHolerInterface {
            ClassStudentPhotoView imageView;
            TextView rank;
            TextView uncompleteText;
            TextView studentName;
            TextView correctRate;
            TextView finishTime;
            TextView dakaText;
            LinearLayout timeLinear;
            IconText rightIcon;

            @Override
            public void initHolderView(View view) {
                imageView = (ClassStudentPhotoView) view.findViewById(R.id.work_show_studentImg);
                studentName = (TextView) view.findViewById(R.id.work_show_studentName);
                correctRate = (TextView) view.findViewById(R.id.work_show_correctRate);
                finishTime = (TextView) view.findViewById(R.id.work_show_finishTime);
                rank = (TextView) view.findViewById(R.id.work_show_rank);
                timeLinear = (LinearLayout) view.findViewById(R.id.item_card_time_linear);
                rightIcon = (IconText) view.findViewById(R.id.item_card_right_icon);
                uncompleteText = (TextView) view.findViewById(R.id.item_card_uncomplete_text);
                dakaText = (TextView) view.findViewById(R.id.item_card_studentwork_daka_text);

            }

            @Override
            public void setDataToView(Object object) {
                WorkDayStudent workDayStudent = (WorkDayStudent) object;
                if (workDayStudent != null) {
                    // Both branches set all three views, so a recycled row does not keep the
                    // previous row's submitted or unsubmitted look. Accuracy and time are only
                    // written for submitted students.
                    if (workDayStudent.getSubmitstate() == 0) {
                        uncompleteText.setVisibility(VISIBLE);
                        timeLinear.setVisibility(GONE);
                        rightIcon.setVisibility(GONE);
                    } else {
                        timeLinear.setVisibility(VISIBLE);
                        rightIcon.setVisibility(VISIBLE);
                        uncompleteText.setVisibility(GONE);
                        correctRate.setText(String.valueOf(workDayStudent.getAccuracy()));
                        finishTime.setText(String.valueOf(workDayStudent.getSpendtime() / 1000));
                    }
                    studentName.setText((workDayStudent.getStudent()).getRealname());
                    imageView.show(workDayStudent.getStudent());

                    // Only the check-in values 0 and 1 change the badge text and background.
                    if (workDayStudent.getIsdaka()==0) {
                        dakaText.setText("未打卡");
                        dakaText.setBackground(getResources().getDrawable(R.drawable.exe_card_wei_bg));
                    }else if (workDayStudent.getIsdaka()==1) {
                        dakaText.setText("已打卡");
                        dakaText.setBackground(getResources().getDrawable(R.drawable.exe_card_yi_bg));
                    }

                }
            }
        }
    };

    /**
     * Counts every student whose state is not 0; for example, states [0, 1, 2, 0] give 2. It then
     * sets visibility, replaces the list contents and refreshes the adapter. showCommitNumberText
     * must run after addAll, because the total it shows is the size of the new list.
     */
    private void updateExerciseStudentData(final ArrayList<WorkDayStudent> workDayStudents) {
        int completenum = 0;
        for (WorkDayStudent workDayStudent : workDayStudents) {
            if (workDayStudent.getSubmitstate() != 0) {
                completenum++;
            }
        }
        showStateToggle(completenum);
        workCardStudents.clear();
        workCardStudents.addAll(workDayStudents);
        exerciseAdapter.notifyDataSetChanged();
        showCommitNumberText(completenum);
    }


    /**
     * Changes only one of the two views: with no submissions it hides the rate block, otherwise it
     * hides the no-submission text. The other view keeps its current visibility.
     */
    private void showStateToggle(int completenum) {
        if (completenum == 0) submitRateLinear.setVisibility(GONE);
        else noCommitTextview.setVisibility(GONE);
    }

    private void showCommitNumberText(int completenum) {
        commitNumberTextview.setText(String.valueOf(completenum));
        allCommitNumberTextview.setText("" + workCardStudents.size());
    }

    /**
     * Only replaces the field; views already filled are not redrawn. Later taps on rows and on the
     * statistics text read the new value.
     */
    public void setWorkDay(WorkDay workDay) {
        this.workDay = workDay;
    }
}
