/*
 * Shows an analysis of each exercise in a single level inside a WorkDayExesView, with a sort popup
 * opened from the top-right button. The sort options come from SortUtil.exeAnalyse(). Picking one
 * reorders the view's exercise list through SortUtil, then sortRefresh redraws the view and the
 * popup is toggled shut. Here listeners are registered before setDataToView fills the popup.
 */
package com.syvaria.statisticslibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.statisticslibrary.R;
import com.syvaria.statisticslibrary.util.SortUtil;
import com.syvaria.statisticslibrary.view.fenxi.WorkDayExesView;

import java.util.ArrayList;

import privanor.Bean.Res;
import privanor.Bean.Work;
import privanor.Bean.WorkDay;
import privanor.Bean.sort.SortType;
import privanor.Interface.BaseActivity;
import privanor.customview.sort.SortPop;

public class WorkDayExeActivity extends BaseActivity {

    private TextView topTitle;
    private ImageView topRight;
    private WorkDayExesView fenxiView;

    private Work work;
    private Res day;
    private WorkDay workDay;
    private ArrayList<SortType> sortTypes;

    private SortPop sortPop;

    /**
     * Replaced in initData by the list from SortUtil.exeAnalyse().
     */
    public WorkDayExeActivity() {
        sortTypes = new ArrayList<>();
    }

    /**
     * The keys "work", "day" and "workday" must match the ones read in initData.
     */
    public static void actionStart(Context context, Work work, Res day, WorkDay workDay) {
        Intent intent = new Intent(context, WorkDayExeActivity.class);
        intent.putExtra("work", work);
        intent.putExtra("day", day);
        intent.putExtra("workday", workDay);
        context.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fenxi_work_day_exe);
        initData();
        initView();
        initListener();
        // initListener runs before setDataToView here, so the sort popup already has its item
        // listener when it is given its options.
        setDataToView();
    }
    @Override
    protected void initData() {
        work = (Work) getIntent().getSerializableExtra("work");
        day = (Res) getIntent().getSerializableExtra("day");
        workDay = (WorkDay) getIntent().getSerializableExtra("workday");
        sortTypes = SortUtil.exeAnalyse();
    }

    @Override
    protected void initView() {
        topTitle = (TextView) findViewById(R.id.top_title_text);
        topRight = (ImageView) findViewById(R.id.top_right_btn);
        fenxiView = (WorkDayExesView) findViewById(R.id.activity_fenxi_work_day_exe_workdayfenxiview);
        // The popup is created in initView so it exists before initListener registers its item
        // listener.
        sortPop = new SortPop(this);
    }

    private void setDataToView() {
        topTitle.setText("本关习题分析");
        topRight.setImageResource(R.drawable.sort_img);
        sortPop.setDataAndShow(sortTypes);

        // Only work and day are required here; workDay is passed on as received.
        if (work != null && day != null) {
            // The assignment id and the level's resource id select which exercises the view loads.
            fenxiView.setDataToView(workDay, work.getId(), day.getId());
        }
    }

    @Override
    protected void initListener() {
        topRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPop.toggleShow(topRight);
            }
        });

        sortPop.setOnSortItemClickListener(new SortPop.OnSortItemClickListener() {
            @Override
            public void onSortItemClick(SortType sortType) {
                // The SortUtil result is not used, so the new order has to come from changes made
                // to the list that getExercises returns. Both correct-rate cases pass sortType so
                // SortUtil can tell the direction apart. Any other type sorts nothing but still
                // refreshes and closes the popup.
                switch (sortType) {
                    case EXE_RANK_POSITION:
                        SortUtil.exeRankPosition(fenxiView.getExercises());
                        break;
                    case CORRECT_RATE_DOWN:
                        SortUtil.correctRate(sortType, fenxiView.getExercises());
                        break;
                    case CORRECT_RATE_UP:
                        SortUtil.correctRate(sortType, fenxiView.getExercises());

                        break;
                }
                fenxiView.sortRefresh(fenxiView.getExercises());
                // The popup was opened by the same toggle, so toggling again closes it after a
                // choice.
                sortPop.toggleShow(topRight);
            }
        });
    }


}
