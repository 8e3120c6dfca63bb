/*
 * Shows statistics for one level of an assignment: four ring charts for submissions, check-ins,
 * correct rate and average time, share text, and a per-student list. The student list arrives
 * through the Intent instead of being fetched. Unlike the assignment screen, the rings are created
 * and added in initView and only filled in setDataToView, so they appear even when the data is
 * missing. The analysis row opens WorkDayExeActivity for this level.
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
import com.syvaria.statisticslibrary.adapter.WorkDayAdapter;
import com.syvaria.statisticslibrary.view.StatisCircleProgress;

import java.util.ArrayList;

import privanor.Bean.Work;
import privanor.Bean.WorkDay;
import privanor.Bean.WorkDayStudent;
import privanor.Interface.BaseActivity;
import privanor.Util.data.DateFormat;
import privanor.Util.view.LayoutParamUtil;
import privanor.customview.ShareBtn;

public class StatisWorkDayActivity extends BaseActivity {

    private TextView topTitle;
    private TextView arrangeTimeText, daynameText, exenumText;
    private AutoLinearLayout circleLinear, fenxiLinear;
    private StatisCircleProgress  tijiaoCircle, dakaCircle, correctrateCircle, spendtimeCircle;
    private ListView listView;
    private ShareBtn shareBtn;

    private Work work;
    private WorkDay workDay;
    private ArrayList<WorkDayStudent> workDayStudents;
    private WorkDayAdapter adapter;

    /**
     * tijiaorate and dakarate hold the percentages last computed by inittijiaoCircle and
     * initdakaCircle.
     */
    private int tijiaorate, dakarate, correctrate, spendrate;

    /**
     * Replaced in initData by the Intent extra, which may be null; this is why setDataToView
     * checks it.
     */
    public StatisWorkDayActivity() {
        workDayStudents = new ArrayList<>();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statis_work_day);
        initData();
        initView();
        setDataToView();
        initListener();
    }


    /**
     * No null checks here; missing extras are handled later by setDataToView and the analysis
     * click listener.
     */
    public static void actionStart(Context context, WorkDay workDay, Work work, ArrayList<WorkDayStudent> workDayStudents) {
        Intent intent = new Intent(context, StatisWorkDayActivity.class);
        intent.putExtra("workday", workDay);
        intent.putExtra("work", work);
        intent.putExtra("workdaystudents", workDayStudents);
        context.startActivity(intent);
    }


    @Override
    protected void initData() {
        workDay = (WorkDay) getIntent().getSerializableExtra("workday");
        work = (Work) getIntent().getSerializableExtra("work");
        workDayStudents = (ArrayList<WorkDayStudent>) getIntent().getSerializableExtra("workdaystudents");
    }

    @Override
    protected void initView() {
        topTitle = (TextView) findViewById(R.id.top_title_text_title_text);
        arrangeTimeText = (TextView) findViewById(R.id.activity_work_day_statis_arrangetime);
        daynameText = (TextView) findViewById(R.id.activity_work_day_statis_dayname);
        exenumText = (TextView) findViewById(R.id.activity_work_day_statis_exenum_text);
        circleLinear = (AutoLinearLayout) findViewById(R.id.activity_work_day_statis_circlecontainer);
        fenxiLinear = (AutoLinearLayout) findViewById(R.id.activity_work_day_statis_xitifenxi_linear);
        listView = (ListView) findViewById(R.id.activity_work_day_statis_listview);

        // The rings are created here rather than per data item, so all four stay in the layout,
        // unfilled, when workDay or work is null.
        tijiaoCircle = new StatisCircleProgress(this, null);
        dakaCircle = new StatisCircleProgress(this, null);
        correctrateCircle = new StatisCircleProgress(this, null);
        spendtimeCircle = new StatisCircleProgress(this, null);

        tijiaoCircle.setLayoutParams(LayoutParamUtil.statisticsParams(this));
        dakaCircle.setLayoutParams(LayoutParamUtil.statisticsParams(this));
        correctrateCircle.setLayoutParams(LayoutParamUtil.statisticsParams(this));
        spendtimeCircle.setLayoutParams(LayoutParamUtil.statisticsParams(this));

        // The order of addView fixes the display order: submissions, check-ins, correct rate,
        // average time.
        circleLinear.addView(tijiaoCircle);
        circleLinear.addView(dakaCircle);
        circleLinear.addView(correctrateCircle);
        circleLinear.addView(spendtimeCircle);

        shareBtn = (ShareBtn) findViewById(R.id.static_work_sharebtn);
    }

    private void setDataToView() {
        topTitle.setText("本关作业统计");
        // Both are required: the publish time comes from work, and the level name, counts and
        // rates come from workDay.
        if (workDay != null && work != null) {
            arrangeTimeText.setText(DateFormat.monDayHourmin(work.getPublishtime().longValue()));
            // This assumes workDay.getDay() is non-null whenever workDay is.
            daynameText.setText(workDay.getDay().getContent());
            exenumText.setText(String.valueOf(workDay.getDay().getExercisenum()));

            inittijiaoCircle(workDay);
            initdakaCircle(workDay);
            initcorrectrateCircle(workDay);
            initspendtimeCircle(workDay);


            // The time is divided by 1000 in integer arithmetic and shown as seconds; a spend time
            // of 95500 gives "平均用时95秒".
            String title = "裤兜语文，学习神器！本关卡我的班级正确率" + workDay.getAccuracy() + "%，平均用时" + workDay.getSpendtime().intValue() / 1000 + "秒，效果非常棒！";
            String msg = "本关卡我的班级正确率" + workDay.getAccuracy() + "%，平均用时" + workDay.getSpendtime().intValue() / 1000 + "秒，取得了不错的成绩，一起加入学习吧！";

            shareBtn.init(this, title, msg, "http://v.example/resource/statis_teacher.jpg");
        }
        // The student list is bound on its own, whether or not work and workDay are present.
        if (workDayStudents != null) {
            adapter = new WorkDayAdapter(this, workDayStudents);
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected void initListener() {
        fenxiLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click does nothing unless the Work, the WorkDay and its day resource are all
                // present, since WorkDayExeActivity uses their ids.
                if (work != null && workDay != null && workDay.getDay() != null) {
                    WorkDayExeActivity.actionStart(StatisWorkDayActivity.this, work, workDay.getDay(), workDay);
                }
            }
        });
    }


    //初始化提交图
    private void inittijiaoCircle(WorkDay workDay) {
        // The label shows the raw counts while getrate supplies the ring progress; 18 submissions
        // out of 20 gives the label "18/20".
        tijiaorate = StatisCircleProgress.getrate(workDay.getSubmitnum(), workDay.getAllnum());
        tijiaoCircle.setDataToView("提交情况", tijiaorate, workDay.getSubmitnum() + "/" + workDay.getAllnum());
    }

    //打卡图
    private void initdakaCircle(WorkDay workDay) {
        dakarate = StatisCircleProgress.getrate(workDay.getDakanum(), workDay.getAllnum());
        dakaCircle.setDataToView("打卡情况", dakarate, workDay.getDakanum() + "/" + workDay.getAllnum());
    }

    //正确率图
    private void initcorrectrateCircle(WorkDay workDay) {
        // Accuracy is already a percentage, so it is passed straight through as both progress and
        // label.
        correctrateCircle.setDataToView("班级正确率", workDay.getAccuracy(), workDay.getAccuracy() + "%");
    }

    //用时图
    private void initspendtimeCircle(WorkDay workDay) {
        // Time has no fraction to show, so the ring is always drawn full at 100 in the blue color,
        // and only the label, formatted by DateFormat.secToMinSec, carries the value.
        spendtimeCircle.setProgressColor(getResources().getColor(R.color.default_blue));
        spendtimeCircle.setDataToView("平均用时", 100, DateFormat.secToMinSec(workDay.getSpendtime()));
    }


}
