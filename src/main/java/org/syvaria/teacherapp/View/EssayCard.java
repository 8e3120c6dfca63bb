/*
 * Builds a card that shows one essay assignment day. The header shows the work title, class name,
 * creation time, submitted and total counts and a percentage ring, and below it is a list of
 * students. The constructor inflates the layout, binds views, posts an InitDataEvent on the
 * EventBus to request the day's students, fills the header from the WorkDay and Work, and wires
 * list clicks, in that order. The student list arrives later through actionSuc, which moves to the
 * UI thread, reorders the students into workCardStudents and refreshes the adapter. Tapping a
 * student opens a reminder dialog or one of two essay screens, chosen by that student's submit
 * state.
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
import android.widget.TextView;

import com.dinuscxj.progressbar.CircleProgressBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.syvaria.teacherapp.Activity.WorkCheckEssayActivity;
import org.syvaria.teacherapp.Activity.WorkEssayOverViewActivity;
import org.syvaria.teacherapp.R;

import privanor.Bean.User;
import privanor.Bean.Work;
import privanor.Bean.WorkDay;
import privanor.Bean.WorkDayStudent;
import privanor.Event.InitDataEvent;
import privanor.Interface.IUIhandler;
import privanor.Util.data.DateFormat;
import privanor.customview.ClassStudentPhotoView;

/**
 * Implements IUIhandler so the card can be passed inside InitDataEvent and receive the student
 * list through actionSuc. The host Context must be an Activity, because actionSuc casts it to one.
 */
public class EssayCard extends FrameLayout implements IUIhandler {

    private WorkDay workDay;
    private Work work;
    /**
     * Backing list for the student ListView and for the click handler. It starts empty and
     * updateEssayStudentData clears and refills it in place, so the adapter keeps reading the same
     * list object.
     */
    private ArrayList<WorkDayStudent> workCardStudents;

    private TextView essayName, essaySubmitRate, essayNoCommitTextview, essayCommitNumber, essayAllNumber, workArrangeTime;
    private ListView essayStudentListView;
    private LinearLayout submitRateLinear;
    private CircleProgressBar essayCircleProgress;
    private TextView className;
    private TextView workName;

    /**
     * Both workDay and work must be non-null, and work must have a class group, because
     * setEssayDataToView reads them at once. The order of the calls matters: views must be bound
     * before data is written into them, and the list must exist before the adapter is attached.
     */
    public EssayCard(Context context, WorkDay workDay, Work work) {
        super(context);
        this.workDay=workDay;
        this.work=work;
        LayoutInflater.from(getContext()).inflate(R.layout.work_card_essay, this);
        initEssayView();
        initEssayData();
        setEssayDataToView();
        setEssayListener();
    }

    private void initEssayView() {

        essayName = (TextView) findViewById(R.id.workcard_essay_name);
        essayCircleProgress = (CircleProgressBar) findViewById(R.id.workcard_essay_CircleProgress);
        essaySubmitRate = (TextView) findViewById(R.id.workcard_essay_submitrate);
        essayNoCommitTextview = (TextView) findViewById(R.id.work_card_essay_no_commit_textview);
        essayCommitNumber = (TextView) findViewById(R.id.work_card_essay_commit_number_textview);
        essayAllNumber = (TextView) findViewById(R.id.work_card_all_commitnumber_textview);
        essayStudentListView = (ListView) findViewById(R.id.work_card_essay_show_studentslist);
        submitRateLinear = (LinearLayout) findViewById(R.id.work_card_essay_submitrate_linear);
        // Kept hidden until setEssayDataToView chooses between the rate block and the
        // no-submission text.
        submitRateLinear.setVisibility(INVISIBLE);
        workArrangeTime = (TextView) findViewById(R.id.fragment_work_overview_work_arrange_time);
        className = (TextView) findViewById(R.id.work_card_essay_classname);
        workName = (TextView)findViewById(R.id.fragment_work_overview_work_name);

    }

    private void initEssayData() {

        workCardStudents = new ArrayList<>();
        // The list was created on the line above, so this check is always true here and the
        // request is always posted; the reply is handled later in actionSuc.
        if (workCardStudents.size() == 0) {
            EventBus.getDefault().post(new InitDataEvent(workDay, this, InitDataEvent.INIT_WORK_DAY_STUDENTS));
        }

    }

    private void setEssayDataToView() {

        workName.setText(work.getWorktitle());
        className.setText(work.getClassgrounp().getClassname());
        essayName.setText("作文");
        // With no submissions the rate block stays hidden and the no-submission text shows
        // instead, so the ratio below is only computed when submitnum is not zero.
        if (workDay.getSubmitnum() == 0) {
            essayNoCommitTextview.setVisibility(VISIBLE);
            submitRateLinear.setVisibility(INVISIBLE);
        } else {
            essayNoCommitTextview.setVisibility(INVISIBLE);
            submitRateLinear.setVisibility(VISIBLE);
            // Converting both counts to Double avoids integer division, and the int cast truncates
            // the product. For example, 3 submitted of 8 gives 0.375 * 100 = 37.5, which is shown
            // as 37%.
            int rate = (int) ((new Double(workDay.getSubmitnum())/new Double(workDay.getAllnum()))*100);
            essayCircleProgress.setProgress(rate);
            essaySubmitRate.setText(rate+"%");
        }
        essayCommitNumber.setText("" + workDay.getSubmitnum());
        essayAllNumber.setText("" + workDay.getAllnum());
        workArrangeTime.setText(DateFormat.monDayHourmin(work.getCreatetime()));
        // The adapter reads workCardStudents, which is still empty at this point, so the list
        // shows no rows until actionSuc delivers data.
        essayStudentListView.setAdapter(workEssayStudentAdapter);
    }

    private void setEssayListener() {

        essayStudentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes workCardStudents directly, which matches the adapter because
                // getItem uses the same list and index. State 0 opens a reminder dialog, state 1
                // opens the checking screen, and state 2 opens the overview with score, remark and
                // annotation image; any other state does nothing.
                WorkDayStudent workDayStudent = workCardStudents.get(position);
                String essayTitle = workDayStudent.getEssay().getTitle();
                String requirement = workDayStudent.getEssay().getRequirement();
                String imgUrl = workDayStudent.getImgurl();
                int workId = workDayStudent.getWorkid();
                // The essay id passed on is the id of the student's day record, not of the essay
                // object.
                int essayId = workDayStudent.getDay().getId();
                int studentId = workDayStudent.getStudent().getId();
                if (workDayStudent.getSubmitstate()==0) {
                    // The dialog uses the card's own work id rather than the student's work id.
                    new WorkRemindDialog(getContext(),work.getId(),essayId,studentId).show();
                }else if (workDayStudent.getSubmitstate()==1) {
                    WorkCheckEssayActivity.actionStart(getContext(), essayTitle,requirement,imgUrl,workId,essayId,studentId);
                }else if (workDayStudent.getSubmitstate()==2) {
                    int score = workDayStudent.getScore();
                    String remark = workDayStudent.getRemark();
                    String postilUrl = workDayStudent.getPostilurl();
                    WorkEssayOverViewActivity.actionStart(getContext(),essayTitle,requirement,imgUrl,score,remark,postilUrl);
                }
            }
        });

    }

    @Override
    public void actionFailed(Object info) {

    }

    /**
     * The reply may come on any thread, so the list is replaced on the UI thread. info must be an
     * InitDataEvent whose data is an ArrayList of WorkDayStudent, or the casts throw.
     */
    @Override
    public void actionSuc(final Object info) {
        ((Activity)getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                InitDataEvent initDataEvent = (InitDataEvent) info;
                ArrayList<WorkDayStudent> workDayStudents = (ArrayList<WorkDayStudent>) initDataEvent.getData();
                updateEssayStudentData(workDayStudents);
            }
        });
    }

    /**
     * This is a field initializer, which runs before the constructor body, so the adapter already
     * exists when setEssayDataToView attaches it.
     */
    private BaseAdapter workEssayStudentAdapter = new BaseAdapter() {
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
            EssayHolder essayHolder = null;
            // Rows are recycled: a row view is inflated and its children cached in an EssayHolder
            // tag only once, and reused views take the holder back from the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_work_card_essay_student, null);
                essayHolder = new EssayHolder();
                essayHolder.noCommitLinear = (LinearLayout) convertView.findViewById(R.id.item_work_card_essay_nocommit_linear);
                essayHolder.committedNoCorrectLinear = (LinearLayout) convertView.findViewById(R.id.item_work_card_essay_committednocorrect_linear);
                essayHolder.committedHasCorrectLinear = (LinearLayout) convertView.findViewById(R.id.item_work_card_essay_committedhascorrect_linear);
                essayHolder.photo = (ClassStudentPhotoView) convertView.findViewById(R.id.item_work_card_essay_photo);
                essayHolder.name = (TextView) convertView.findViewById(R.id.item_work_card_essay_studentname);
                convertView.setTag(essayHolder);
            } else {
                essayHolder = (EssayHolder) convertView.getTag();
            }
            // 赋值;
            WorkDayStudent workDayStudent = workCardStudents.get(position);
            // For states 0, 1 and 2 exactly one of the three status blocks is made visible, so a
            // recycled row does not show the previous row's status.
            if (workDayStudent.getSubmitstate()==0) {
                essayHolder.noCommitLinear.setVisibility(VISIBLE);
                essayHolder.committedNoCorrectLinear.setVisibility(GONE);
                essayHolder.committedHasCorrectLinear.setVisibility(GONE);
            }else if (workDayStudent.getSubmitstate()==1) {
                essayHolder.noCommitLinear.setVisibility(GONE);
                essayHolder.committedNoCorrectLinear.setVisibility(VISIBLE);
                essayHolder.committedHasCorrectLinear.setVisibility(GONE);
            }else if (workDayStudent.getSubmitstate()==2) {
                essayHolder.noCommitLinear.setVisibility(GONE);
                essayHolder.committedNoCorrectLinear.setVisibility(GONE);
                essayHolder.committedHasCorrectLinear.setVisibility(VISIBLE);
            }
            // A row without a student gets a fixed placeholder name and no photo update.
            if (workDayStudent.getStudent() != null) {
                essayHolder.name.setText(workDayStudent.getStudent().getRealname());
                User user = workDayStudent.getStudent().getUser();
                if (user != null) {
                    user.getPhotoUrl();
                }
                essayHolder.photo.show(workDayStudent.getStudent());
            } else {
                essayHolder.name.setText("我的名字");
            }
            return convertView;
        }
    };

    /**
     * Caches a row's child views so that getView skips findViewById on recycled rows.
     */
    class EssayHolder {
        LinearLayout noCommitLinear;
        LinearLayout committedNoCorrectLinear;
        LinearLayout committedHasCorrectLinear;
        ClassStudentPhotoView photo;
        TextView name;
    }

    /**
     * Rebuilds the list so that submitted students come first. Unsubmitted students are appended
     * in arrival order, while each submitted one is inserted at the front, which reverses their
     * order. For input A(state 0), B(1), C(2) the list goes [A], then [B, A], then [C, B, A].
     */
    private void updateEssayStudentData(ArrayList<WorkDayStudent> workDayStudents) {
        workCardStudents.clear();
        int completenum = 0;
        for (WorkDayStudent workEssayStudent : workDayStudents) {
            if (workEssayStudent.getSubmitstate()==0) workCardStudents.add(workEssayStudent);
            else {
                completenum++;
                workCardStudents.add(0, workEssayStudent);
            }
        }
        // This must come after the rebuild, so that the ListView re-reads the new count and rows.
        workEssayStudentAdapter.notifyDataSetChanged();
    }

}
