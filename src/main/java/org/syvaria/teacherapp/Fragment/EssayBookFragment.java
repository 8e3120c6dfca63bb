/*
 * Shows one student's essay work days for a class as a list, reloading them each time the fragment
 * starts. On start it reads the class and student from the hosting activity's intent and requests
 * their days of type essay. It splits the parsed days by submit state into the shared lists and
 * refreshes the adapter on the UI thread. Tapping a row opens the grading screen for a submitted
 * essay or the overview for a graded one. The sort and filter pop-ups are handed the same lists
 * and adapter. Views are bound in onCreateView before listeners are attached, and unbound in
 * onDestroyView.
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

import org.syvaria.teacherapp.Activity.WorkCheckEssayActivity;
import org.syvaria.teacherapp.Activity.WorkEssayOverViewActivity;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import privanor.Bean.Classgrounp;
import privanor.Bean.Student;
import privanor.Bean.StudentWorkDay;
import privanor.Interface.BaseFragment;
import privanor.Util.data.DateFormat;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.customview.LoadingDialog;
import privanor.customview.WorkBookScreenPopWindow;
import privanor.customview.WorkBookSortPopWindow;

public class EssayBookFragment extends BaseFragment {
    @Bind(R.id.fragment_essay_book_listview)
    ListView essayBookListview;
    @Bind(R.id.fragment_essay_book_topbar)
    RelativeLayout topbar;
    @Bind(R.id.fragment_essay_book_sort_textview)
    TextView sortTextview;
    @Bind(R.id.fragment_essay_book_sort_linear)
    LinearLayout sortLinear;
    @Bind(R.id.fragment_essay_book_screen_textview)
    TextView screenTextview;
    @Bind(R.id.fragment_essay_book_screen_linear)
    LinearLayout screenLinear;

    /**
     * Rows shown by workEssayAdapter; item clicks index into it by position. initData refills it
     * only inside its UI-thread runnable, right before notifyDataSetChanged.
     */
    public ArrayList<StudentWorkDay> studentWorkDays = new ArrayList<>();

    private Classgrounp classgrounp;
    private Student student;
    /**
     * Holds the state 2 days of the latest response. It is cleared and refilled on the UI
     * thread.
     */
    public ArrayList<StudentWorkDay> correctEssays = new ArrayList<>();

    /**
     * Holds the state 1 days (submitted, not yet graded) of the latest response, refilled together
     * with the other lists.
     */
    public ArrayList<StudentWorkDay> unCorrectEssays = new ArrayList<>();

    /**
     * Handed to the screen pop-up together with the other three lists.
     */
    public ArrayList<StudentWorkDay> unCompleteEssays = new ArrayList<>();

    @Nullable
    @Override//绑定布局
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with attachToRoot false, since the returned view is attached by the fragment
        // framework. ButterKnife.bind has to run before initListener, because the listeners are
        // set on the bound views.
        View contentView = inflater.inflate(R.layout.fragment_essay_book, container, false);
        classgrounp = (Classgrounp) getActivity().getIntent().getSerializableExtra("class");
        ButterKnife.bind(this, contentView);
        initListener();
        return contentView;
    }

    /**
     * The adapter is set and the data re-requested on every start, so coming back from one of the
     * opened screens reloads the list with current submit states.
     */
    @Override
    public void onStart() {
        super.onStart();
        initView();
        initData();
    }

    @Override
    protected void initView() {
        essayBookListview.setAdapter(workEssayAdapter);
    }

    public void showTopBar() {
        topbar.setVisibility(View.VISIBLE);

    }

    @Override
    protected void initData() {
        // Both extras are needed: their ids become part of the request, so a missing class or
        // student makes getId throw here.
        classgrounp = (Classgrounp) ((Activity) getContext()).getIntent().getSerializableExtra("classgrounp");
        student = (Student) ((Activity) getContext()).getIntent().getSerializableExtra("student");
        // The dialog is shown before the request and dismissed in both onFailure and onResponse.
        final LoadingDialog loadingDialog = new LoadingDialog((Activity) getContext());
        loadingDialog.show();
        // The tier calls are given, in order, classgrounp, the class id, student, the student id
        // and days. Example: class 3 and student 17 give classgrounp, 3, student, 17, days. The
        // key comes from DataFactory.
        OkHttpHandler.get().url("http://app.example/ApiService")
                .tier("classgrounp")
                .tier(String.valueOf(classgrounp.getId()))
                .tier("student")
                .tier(String.valueOf(student.getId()))
                .tier("days")
                .addParam("key", DataFactory.getInstance().getKey())
                .addParam("type", "essay")//日卷类型: 作文
                .build()
                .execute(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        runOnUiThreadIfAttached(new Runnable() {
                            @Override
                            public void run() {
                                // On failure only the dialog is closed; the lists and the adapter
                                // keep whatever they showed before.
                                loadingDialog.miss();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            // The lists are built locally, so the fields the adapter reads are not
                            // touched here. State 1 goes to the displayed and uncorrected lists,
                            // state 2 to the displayed and corrected lists, and any other state is
                            // dropped. Example: states 0, 1, 2, 1 give three displayed rows, two
                            // uncorrected and one corrected.
                            final ArrayList<StudentWorkDay> workDays = JsonResponseUtil.studentWorkDay(response.body().string());
                            final ArrayList<StudentWorkDay> tempData = new ArrayList<>();
                            final ArrayList<StudentWorkDay> tempUnCorrect = new ArrayList<>();
                            final ArrayList<StudentWorkDay> tempCorrect = new ArrayList<>();
                            for (StudentWorkDay day : workDays) {
                                if (day.getSubmitstate() == 1) {
                                    tempData.add(day);
                                    tempUnCorrect.add(day);
                                } else if (day.getSubmitstate() == 2) {
                                    tempData.add(day);
                                    tempCorrect.add(day);
                                }
                            }
                            // All three lists are swapped in one runnable that ends with
                            // notifyDataSetChanged, so the adapter sees the new size and the new
                            // content in the same pass.
                            runOnUiThreadIfAttached(new Runnable() {
                                @Override
                                public void run() {
                                    unCorrectEssays.clear();
                                    unCorrectEssays.addAll(tempUnCorrect);
                                    correctEssays.clear();
                                    correctEssays.addAll(tempCorrect);
                                    studentWorkDays.clear();
                                    studentWorkDays.addAll(tempData);
                                    workEssayAdapter.notifyDataSetChanged();
                                }
                            });
                        } finally {
                            // Runs whether parsing succeeds or throws; an exception from parsing
                            // still propagates after the dialog is closed.
                            loadingDialog.miss();
                        }
                    }
                });

    }

    @Override
    protected void initListener() {
        // Looks up the clicked day by position in studentWorkDays. State 1 opens
        // WorkCheckEssayActivity with the work, day and student ids. State 2 opens
        // WorkEssayOverViewActivity with the score, remark and postil image. State 0 does nothing.
        essayBookListview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                final StudentWorkDay studentWorkDay = studentWorkDays.get(position);
                final String essayTitle = studentWorkDay.getEssay().getTitle();
                final String requirement = studentWorkDay.getEssay().getRequirement();//作文要求
                final String imgUrl = studentWorkDay.getImgurl();//学生作文图片路径
                int workId = studentWorkDay.getWork().getId();//作业对象的id
                int essayId = studentWorkDay.getDay().getId();//日卷对象id
                int studentId = studentWorkDay.getStudentid();
                if (studentWorkDay.getSubmitstate() != 0) {//如果作文状态不为未提交
                    if (studentWorkDay.getSubmitstate() == 1) {//如果作文状态为已提交但未批断,则可以进入批改界面
                        WorkCheckEssayActivity.actionStart(getContext(), essayTitle, requirement, imgUrl, workId, essayId, studentId);
                    } else if (studentWorkDay.getSubmitstate() == 2) {//如果已经批改
                        final int score = studentWorkDay.getScore();//批断分数
                        final String remark = studentWorkDay.getRemark();//批改语
                        final String postilUrl = studentWorkDay.getPostilurl();//批改图片
                        WorkEssayOverViewActivity.actionStart(getContext(), essayTitle, requirement, imgUrl, score, remark, postilUrl);
                    }
                }
            }
        });
        screenLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receives the displayed list, the three state lists, the adapter and the label to
                // update, and is shown anchored to sortLinear.
                WorkBookScreenPopWindow screenPopWindow = new WorkBookScreenPopWindow(getContext(), studentWorkDays, correctEssays, unCorrectEssays, unCompleteEssays, workEssayAdapter, screenTextview);
                screenPopWindow.showPopupWindow(sortLinear);
            }
        });
        sortLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Receives the displayed list and the adapter; the trailing 1 is passed through
                // unchanged.
                WorkBookSortPopWindow sortPopWindow = new WorkBookSortPopWindow(getContext(), studentWorkDays, workEssayAdapter, 1);
                sortPopWindow.showPopupWindow(sortLinear);
            }
        });
    }

    /**
     * One row per entry of studentWorkDays; the item id is simply the position.
     */
    public BaseAdapter workEssayAdapter = new BaseAdapter() {
        @Override
        public int getItemViewType(int position) {
            return super.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return super.getViewTypeCount();
        }

        @Override
        public int getCount() {
            return studentWorkDays.size();
        }

        @Override
        public Object getItem(int position) {
            return studentWorkDays.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // All five drawables are loaded anew on every getView call, whether or not the row is
            // recycled.
            final Drawable completedrawble = getResources().getDrawable(R.drawable.work_book_complete_start);
            final Drawable uncompletedrawable = getResources().getDrawable(R.drawable.work_book_uncomplete_star);
            final Drawable redbackground = getResources().getDrawable(R.drawable.textview_bg_red_middlecorner_smallspace);
            final Drawable greenbackground = getResources().getDrawable(R.drawable.textview_bg_green_middlecorner_smallspace);
            final Drawable bluebackground = getResources().getDrawable(R.drawable.textview_bg_blue_middlecorner_smallspace);
            Holder holder;
            // A new row is inflated with a null parent and its child views are cached in a Holder
            // stored as the tag. Recycled rows take the Holder back from the tag and skip the
            // findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_work_essay_book, null);
                holder = new Holder();
                holder.bookname = (TextView) convertView.findViewById(R.id.item_work_essay_book_bookname);
                holder.essayTitle = (TextView) convertView.findViewById(R.id.item_work_essay_book_title);
                holder.essayWorkName = (TextView) convertView.findViewById(R.id.item_day_essay_book_workname);
                holder.essayScore = (TextView) convertView.findViewById(R.id.item_work_essay_book_score);
                holder.essayState = (TextView) convertView.findViewById(R.id.item_work_essay_book_essaystate);
                holder.essaySubmitDay = (TextView) convertView.findViewById(R.id.item_work_essay_book_submmitday);
                holder.essaySubmitHour = (TextView) convertView.findViewById(R.id.item_work_essay_book_submmithour);
                holder.point = convertView.findViewById(R.id.item_work_essay_book_point);
                holder.className = (TextView) convertView.findViewById(R.id.item_day_classname);
                holder.keci = (TextView) convertView.findViewById(R.id.item_work_workcontent);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();

            }
            // Overwrites every text field of the reused row; the submit time is shown as a
            // month-day part and an hour-minute part.
            final StudentWorkDay studentWorkDay = studentWorkDays.get(position);
            holder.essaySubmitDay.setText(DateFormat.monthDay(studentWorkDay.getSubmittime()));
            holder.essaySubmitHour.setText(DateFormat.hourMinute(studentWorkDay.getSubmittime()));
            holder.essayTitle.setText(studentWorkDay.getEssay().getTitle());
            holder.essayWorkName.setText("作文");
            holder.className.setText(studentWorkDay.getWork().getClassgrounp().getClassname());
            holder.keci.setText(studentWorkDay.getWork().getWorktitle());
            holder.bookname.setText(studentWorkDay.getWork().getBookname());
            // The state picks the score text, label, background and star. State 2 shows the score
            // on green with the complete star. State 1 shows 无 on blue with the complete star.
            // State 0 shows 无 on red with the uncomplete star.
            if (studentWorkDay.getSubmitstate() == 2) {
                holder.essayScore.setText(String.valueOf(studentWorkDay.getScore()));
                holder.essayState.setText("已批改");
                holder.essayState.setBackground(greenbackground);
                holder.point.setBackground(completedrawble);
            } else if (studentWorkDay.getSubmitstate() == 1) {
                holder.essayScore.setText("无");
                holder.essayState.setText("已提交");
                holder.essayState.setBackground(bluebackground);
                holder.point.setBackground(completedrawble);
            } else if (studentWorkDay.getSubmitstate() == 0) {
                holder.essayScore.setText("无");
                holder.essayState.setText("未提交");
                holder.essayState.setBackground(redbackground);
                holder.point.setBackground(uncompletedrawable);
            }

            return convertView;
        }
    };

    /**
     * Caches one row's child views so getView can refill a recycled row without searching its
     * hierarchy again.
     */
    class Holder {
        TextView essayTitle, essayWorkName, essayScore, essayState, essaySubmitDay, essaySubmitHour, bookname, className, keci;
        View point;
    }

    @Override
    public void onDestroyView() {
        // The bound views are released after the fragment's view is destroyed. onCreateView binds
        // them again before they are used.
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
