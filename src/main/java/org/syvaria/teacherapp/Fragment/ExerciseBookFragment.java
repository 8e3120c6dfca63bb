/*
 * Shows one student's exercise records for a class as a list and fetches them from the server each
 * time the fragment starts. The class and student come from the host activity's intent extras.
 * initData requests the student's days, splits the result by submit state into completed and
 * uncompleted lists, and refills the shared studentWorkDays list before notifying workBookAdapter.
 * That adapter renders its rows straight from the list. The sort and screen popups get those same
 * lists and the adapter, and tapping a row opens either the answers for a submitted record or a
 * reminder dialog.
 */
package org.syvaria.teacherapp.Fragment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.syvaria.teacherapp.Activity.WorkAnswerActivity;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.View.WorkRemindDialog;

import privanor.Bean.Classgrounp;
import privanor.Bean.Student;
import privanor.Bean.StudentWorkDay;
import privanor.Bean.Work;
import privanor.Interface.BaseFragment;
import privanor.Util.data.DateFormat;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.customview.LoadingDialog;
import privanor.customview.WorkBookScreenPopWindow;
import privanor.customview.WorkBookSortPopWindow;

public class ExerciseBookFragment extends BaseFragment {
    @Bind(R.id.fragment_exercise_book_listview)
    ListView bookListview;
    @Bind(R.id.fragment_exercise_book_topbar)
    RelativeLayout topbar;
    @Bind(R.id.fragment_exercise_book_sort_textview)
    TextView sortTextview;
    @Bind(R.id.fragment_exercise_book_sort_linear)
    LinearLayout sortLinear;
    @Bind(R.id.fragment_exercise_book_screen_textview)
    TextView screenTextview;
    @Bind(R.id.fragment_exercise_book_screen_linear)
    LinearLayout screenLinear;
    /**
     * Both the adapter and the item clicks index into this list, and it is refilled as a whole
     * after each successful fetch. completeWorks and unCompleteWorks hold the same records split
     * by submit state 1 and 0. A record with any other state stays only in this list.
     */
    public ArrayList<StudentWorkDay> studentWorkDays = new ArrayList<>();
    public ArrayList<StudentWorkDay> completeWorks = new ArrayList<>();
    public ArrayList<StudentWorkDay> unCompleteWorks = new ArrayList<>();
    private Classgrounp classgrounp;
    private Student student;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_exercise_book, container, false);
        // This reads the "class" extra, but initData overwrites the field with the "classgrounp"
        // extra before any request uses it.
        classgrounp = (Classgrounp) getActivity().getIntent().getSerializableExtra("class");
        // Binding happens here, before onStart, because initView and initListener dereference the
        // bound views.
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onStart() {
        // Setup runs on every start, so coming back to the fragment sets the listeners again and
        // sends a fresh request.
        super.onStart();
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        // workBookAdapter is a field initializer, so it already exists when the view is set up.
        bookListview.setAdapter(workBookAdapter);
    }

    public void showTopBar() {
        topbar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {
        // Both extras must be present, because the getId calls that build the request would throw
        // before anything is sent.
        classgrounp = (Classgrounp) ((Activity) getContext()).getIntent().getSerializableExtra("classgrounp");
        student = (Student) ((Activity) getContext()).getIntent().getSerializableExtra("student");
        // The dialog is closed with miss in both callbacks. In onResponse the finally block closes
        // it even if reading or parsing the body throws.
        final LoadingDialog loadingDialog = new LoadingDialog((Activity) getContext());
        loadingDialog.show();
        // The path is built as classgrounp/<class id>/student/<student id>/days. The type
        // parameter limits the result to exercise records, and the key comes from DataFactory.
        OkHttpHandler.get()
                .url("https://app.server.example/ApiService")
                .tier("classgrounp")
                .tier(String.valueOf(classgrounp.getId()))
                .tier("student")
                .tier(String.valueOf(student.getId()))
                .tier("days")
                .addParam("key", DataFactory.getInstance().getKey())
                .addParam("type", "exercise")
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        loadingDialog.miss();
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            final ArrayList<StudentWorkDay> workDays = JsonResponseUtil.studentWorkDay(response.body().string());
                            // The shared lists and the adapter are changed only inside this
                            // runnable, which is handed to runOnUiThreadIfAttached rather than run
                            // directly in the response callback.
                            runOnUiThreadIfAttached(new Runnable() {
                                @Override
                                public void run() {
                                    // All three lists are cleared before they are refilled, so
                                    // repeated starts never duplicate records. For example, states
                                    // 0, 1 and 2 give one uncompleted record, one completed record
                                    // and three rows shown.
                                    unCompleteWorks.clear();
                                    completeWorks.clear();
                                    for (StudentWorkDay day : workDays) {
                                        if (day.getSubmitstate() == 0) {
                                            unCompleteWorks.add(day);
                                        } else if (day.getSubmitstate() == 1) {
                                            completeWorks.add(day);
                                        }
                                    }
                                    studentWorkDays.clear();
                                    studentWorkDays.addAll(workDays);
                                    // The notify call comes after studentWorkDays is refilled, so
                                    // getCount and getView already see the new records when the
                                    // list redraws.
                                    workBookAdapter.notifyDataSetChanged();
                                }
                            });
                        } finally {
                            loadingDialog.miss();
                        }
                    }
                });
    }

    @Override
    protected void initListener() {
        screenLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each click builds a new popup from the current lists, the adapter and the label
                // view, so it always works on what the latest fetch left behind.
                WorkBookScreenPopWindow screenPopWindow = new WorkBookScreenPopWindow(getContext(), studentWorkDays, completeWorks, unCompleteWorks, workBookAdapter, screenTextview);
                screenPopWindow.showPopupWindow(screenLinear);
            }
        });
        sortLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WorkBookSortPopWindow sortPopWindow = new WorkBookSortPopWindow(getContext(), studentWorkDays, workBookAdapter);
                sortPopWindow.showPopupWindow(sortLinear);
            }
        });
        bookListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, final View view, final int position, long l) {
                // Indexing studentWorkDays with position works because the adapter reads its rows
                // from the same list.
                StudentWorkDay studentWorkDay = studentWorkDays.get(position);
                // Only state 1 opens the answer screen. Every other state, including values other
                // than 0 and 1, opens the reminder dialog for that work, day and student.
                if (studentWorkDay.getSubmitstate() == 1) {
                    WorkAnswerActivity.startAction(
                            getContext(),
                            studentWorkDay.convert(),
                            studentWorkDay.getWork().getId(),
                            studentWorkDay.getDay().getId(),
                            student, DataFactory.getInstance().getKey());
                } else {
                    int workid = studentWorkDay.getWork().getId();
                    int dayid = studentWorkDay.getDay().getId();
                    int studentid = student.getId();
                    new WorkRemindDialog(getContext(), workid, dayid, studentid).show();
                }

            }
        });
    }

    /**
     * Each method reads studentWorkDays at call time, so changes to that list show up once
     * notifyDataSetChanged is called.
     */
    public BaseAdapter workBookAdapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return studentWorkDays.size();
        }

        @Override
        public Object getItem(int i) {
            return studentWorkDays.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row id is the record's own id, not its position.
            return studentWorkDays.get(i).getId();
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            Drawable completedrawble = getResources().getDrawable(R.drawable.work_book_complete_start);
            Drawable uncompletedrawable = getResources().getDrawable(R.drawable.work_book_uncomplete_star);
            Drawable redbackground = getResources().getDrawable(R.drawable.textview_bg_red_middlecorner_smallspace);
            Drawable greenbackground = getResources().getDrawable(R.drawable.textview_bg_green_middlecorner_smallspace);
            Drawable bluebackground = getResources().getDrawable(R.drawable.textview_bg_blue_middlecorner_smallspace);
            Holder holder;
            // A new row is inflated and its subviews are looked up only when there is no recycled
            // view. The Holder kept as the tag lets a reused view skip the findViewById calls.
            if (view == null) {
                holder = new Holder();
                view = LayoutInflater.from(getContext()).inflate(R.layout.item_workbook, null);
                holder.className = (TextView) view.findViewById(R.id.item_day_classname);//班级名称
                holder.workcontent = (TextView) view.findViewById(R.id.item_work_workcontent);//作业标题
                holder.daycontent = (TextView) view.findViewById(R.id.item_day_guanqia);//关卡名称
                holder.spentTime = (TextView) view.findViewById(R.id.item_work_spendtime);//作业用时
                holder.accurancy = (TextView) view.findViewById(R.id.item_work_accurancy);//正确率
                holder.submitstate = (TextView) view.findViewById(R.id.item_work_submitstate);//提交状态
                holder.submitday = (TextView) view.findViewById(R.id.item_work_submmitday);//提交日期
                holder.submithour = (TextView) view.findViewById(R.id.item_work_submmithour);//提交时间
                holder.point = view.findViewById(R.id.item_work_point);//完成情况点阵
                holder.bookname = (TextView) view.findViewById(R.id.item_workbook_bookname);//课本名称
                view.setTag(holder);
            } else {
                holder = (Holder) view.getTag();
            }
            // Class name, work title and book name come from the record's work, and the stage text
            // comes from its day.
            StudentWorkDay studentWorkDay = studentWorkDays.get(i);
            Work work = studentWorkDay.getWork();
            holder.className.setText(work.getClassgrounp().getClassname());
            holder.workcontent.setText(work.getWorktitle());
            holder.daycontent.setText(studentWorkDay.getDay().getContent());
            // The day and the hour shown under the submit labels are both formatted from the
            // work's publish time.
            holder.submitday.setText(DateFormat.monthDay(work.getPublishtime()));
            holder.submithour.setText(DateFormat.hourMinute(work.getPublishtime()));
            holder.bookname.setText(studentWorkDay.getWork().getBookname());
            // Both branches set the state label, its background, the point drawable, the time and
            // the accuracy, so a recycled row never keeps values from the record it showed before.
            // Any state other than 1 is drawn as uncompleted.
            if (studentWorkDay.getSubmitstate() == 1) {
                holder.submitstate.setText("已完成");
                holder.submitstate.setBackground(greenbackground);
                // The spend time is divided by 1000 before the seconds suffix is added, and the
                // accuracy gets a percent sign.
                holder.spentTime.setText(studentWorkDay.getSpendtime() / 1000 + "秒");
                holder.accurancy.setText(studentWorkDay.getAccuracy() + "%");
                holder.point.setBackground(completedrawble);
            } else {
                holder.submitstate.setText("未完成");
                holder.point.setBackground(uncompletedrawable);
                holder.submitstate.setBackground(redbackground);
                holder.spentTime.setText("无");
                holder.accurancy.setText("无");
            }
            return view;
        }
    };

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null until onCreateView binds them again.
        ButterKnife.unbind(this);
    }

    /**
     * Holds the subviews of one inflated row so that getView can fill them without looking them up
     * again.
     */
    class Holder {
        TextView className;
        TextView workcontent;
        TextView daycontent;
        TextView spentTime;
        TextView accurancy;
        TextView submitstate;
        TextView submitday;
        TextView submithour;
        View point;
        TextView bookname;
        //论文信息
        TextView essayWorkName;
        TextView essayTitle;
        TextView essaySubmitDay;
        TextView essaySubmitHour;
        TextView essayState;
        TextView essayScore;
    }
}
