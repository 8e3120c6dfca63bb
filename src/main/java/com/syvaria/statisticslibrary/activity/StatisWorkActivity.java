/*
 * Shows class-wide statistics for one assignment: three ring charts for submission, check-in and
 * correct rates, a share button, and a per-student list loaded over the network. actionStart puts
 * a Work and its WorkDay list into the Intent, and onCreate reads them back before filling the
 * views. The views must be bound before they are filled. Tapping the analysis row passes the same
 * WorkDay list on to WorkDaysExeActivity.
 */
package com.syvaria.statisticslibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.statisticslibrary.R;
import com.syvaria.statisticslibrary.adapter.WorkStudentAdapter;
import com.syvaria.statisticslibrary.util.DataNetHelper;
import com.syvaria.statisticslibrary.view.StatisCircleProgress;

import java.util.ArrayList;

import privanor.Bean.Work;
import privanor.Bean.WorkDay;
import privanor.Bean.WorkStudent;
import privanor.Interface.BaseActivity;
import privanor.Util.data.DateFormat;
import privanor.Util.view.LayoutParamUtil;
import privanor.Util.view.Toastu;
import privanor.customview.ShareBtn;

public class StatisWorkActivity extends BaseActivity {

    private TextView topTitle;
    private TextView arrangtimeText, worknameText;
    private AutoLinearLayout circleLinear, fenxiLinear;
    private StatisCircleProgress zuoyeCircle, dakaCircle, correctrateCircle;
    private ListView listView;
    private ShareBtn shareBtn;

    private Work work;
    private ArrayList<WorkStudent> workStudents;
    private WorkStudentAdapter adapter;
    //关卡
    private ArrayList<WorkDay> workDays;

    /**
     * Gives both lists a value before onCreate; initData then replaces workDays with the Intent
     * extra, which is null if the activity was started without it.
     */
    public StatisWorkActivity() {
        workStudents = new ArrayList<>();
        workDays = new ArrayList<>();
    }

    /**
     * Opens the screen only when both work and workDays are non-null; otherwise it shows a "not
     * ready yet" toast and starts nothing.
     */
    public static void actionStart(Context context, Work work, ArrayList<WorkDay> workDays) {
        if (work != null && workDays != null) {
            Intent intent = new Intent(context, StatisWorkActivity.class);
            intent.putExtra("work", work);
            intent.putExtra("workdays", workDays);
            context.startActivity(intent);
        } else {
            Toastu.show(context, "数据还没有准备好哦 请稍后");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statis_work);
        initData();
        initView();
        setDataToView();
        initListener();
    }

    @Override
    protected void initData() {
        // The keys "work" and "workdays" must match the ones written in actionStart, or both
        // fields come back null.
        work = (Work) getIntent().getSerializableExtra("work");
        workDays = (ArrayList<WorkDay>) getIntent().getSerializableExtra("workdays");
    }

    @Override
    protected void initView() {
        topTitle = (TextView) findViewById(R.id.top_title_text_title_text);
        arrangtimeText = (TextView) findViewById(R.id.activity_statis_work_arrangetime);
        worknameText = (TextView) findViewById(R.id.activity_statis_work_workname);
        circleLinear = (AutoLinearLayout) findViewById(R.id.activity_statis_work_circlecontainer);
        fenxiLinear = (AutoLinearLayout) findViewById(R.id.activity_statis_work_xitifenxi_linear);

        listView = (ListView) findViewById(R.id.activity_statis_work_listview);

        shareBtn = (ShareBtn) findViewById(R.id.static_work_sharebtn);
    }

    /**
     * Everything but the title is guarded by work != null, so a missing Work leaves a titled page
     * with no rings, no share text and no student request.
     */
    private void setDataToView() {
        topTitle.setText("作业统计");
        if (work != null) {
            // longValue() is called on getPublishtime(), so the publish time must be non-null
            // here.
            arrangtimeText.setText(DateFormat.monDayHourmin(work.getPublishtime().longValue()));
            worknameText.setText(work.getWorktitle());
            // The three rings are appended to circleLinear in call order, so these calls fix the
            // order they appear in.
            initzuoyeCircle();//初始化环形图
            initDakaCircle();
            initCorrectrateCircle();
            initListView();

            // The share text embeds the correct rate as a percent; a rightrate of 85 gives
            // "...正确率85%...".
            String title = "裤兜语文，学习神器！本次作业我的班级正确率" + work.getRightrate() + "%，学习效果棒极了，赶快加入吧！";
            String msg = "本次作业我的班级正确率" + work.getRightrate() + "%，取得了不错的成绩，一起加入学习吧！";
            shareBtn.init(this, title, msg, "http://v.example/resource/statis_teacher.jpg");
        }

    }

    @Override
    protected void initListener() {
        fenxiLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Forwards the WorkDay list from the Intent; if it is null,
                // WorkDaysExeActivity.actionStart shows a toast instead of opening.
                WorkDaysExeActivity.actionStart(StatisWorkActivity.this, workDays);
            }
        });
    }

    private void initzuoyeCircle() {
        zuoyeCircle = new StatisCircleProgress(this, null);
        zuoyeCircle.setLayoutParams(LayoutParamUtil.statisticsParams(this));
        // The same integer is used as the ring's progress and, with "%" appended, as its label; a
        // submit rate of 80 gives progress 80 and label "80%".
        int zuoyerate = work.getSubmitrate();
        zuoyeCircle.setDataToView("作业提交率", zuoyerate, zuoyerate + "%");
        circleLinear.addView(zuoyeCircle);
    }


    private void initDakaCircle() {
        dakaCircle = new StatisCircleProgress(this, null);
        dakaCircle.setLayoutParams(LayoutParamUtil.statisticsParams(this));
        // Same pattern as the submission ring, using the check-in rate for both progress and
        // label.
        dakaCircle.setDataToView("班级打卡率", work.getDakarate(), work.getDakarate() + "%");
        circleLinear.addView(dakaCircle);
    }

    private void initCorrectrateCircle() {
        correctrateCircle = new StatisCircleProgress(this, null);
        correctrateCircle.setLayoutParams(LayoutParamUtil.statisticsParams(this));
        // The correct rate drives both the ring and its label, and it is the same value used in
        // the share text.
        correctrateCircle.setDataToView("班级正确率", work.getRightrate(), work.getRightrate() + "%");
        circleLinear.addView(correctrateCircle);
    }

    private void initListView() {
        // The dialog is dismissed inside the callback, which also comes with a null list when the
        // request fails.
        loadingDialog.show();
        DataNetHelper.workStudents(work.getId(), new DataNetHelper.OnWorkStudentsListener() {
            @Override
            public void onSuccess(final ArrayList<WorkStudent> workStudents) {
                // The work is posted to the UI thread because Android views and dialogs may only
                // be touched on the main thread, and the callback's thread is set by
                // DataNetHelper.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (workStudents != null) {
                            // A non-null list, even an empty one, replaces the adapter; a null
                            // list leaves the ListView as it was.
                            adapter = new WorkStudentAdapter(StatisWorkActivity.this, workStudents);
                            listView.setAdapter(adapter);
                        }
                        loadingDialog.miss();
                    }
                });
            }
        });
    }

}
