/*
 * Shows an exercise analysis for every non-essay level of an assignment. Each level gets one
 * WorkDayExesView page in a ViewPager, and a DaysContainerView strip of level names is kept in
 * step with the pages. Tapping a name moves the pager, and a page change highlights the matching
 * name and records the page index. The sort popup uses that index so a sort only reorders the page
 * on screen.
 */
package com.syvaria.statisticslibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.statisticslibrary.R;
import com.syvaria.statisticslibrary.adapter.WorkDaysPagerAdapter;
import com.syvaria.statisticslibrary.util.SortUtil;
import com.syvaria.statisticslibrary.view.fenxi.DaysContainerView;
import com.syvaria.statisticslibrary.view.fenxi.WorkDayExesView;

import java.util.ArrayList;

import privanor.Bean.WorkDay;
import privanor.Bean.sort.SortType;
import privanor.Interface.BaseActivity;
import privanor.Util.view.Toastu;
import privanor.customview.sort.SortPop;

public class WorkDaysExeActivity extends BaseActivity {

    private TextView toptitle;
    private ImageView topRightBtn;

    private DaysContainerView daysContainerView;
    private ViewPager viewPager;

    private ArrayList<WorkDayExesView> workDayExesViews;
    private WorkDaysPagerAdapter adapter;
    private ArrayList<SortType> sortTypes;
    private SortPop sortPop;
    /**
     * Index of the visible page in workDayExesViews, updated by onPageSelected; it starts at 0 to
     * match the ViewPager's first page.
     */
    private int position = 0;

    private ArrayList<WorkDay> workDays;

    /**
     * workDays is replaced in initData by the Intent extra.
     */
    public WorkDaysExeActivity() {
        workDayExesViews = new ArrayList<>();
        sortTypes = new ArrayList<>();
        workDays = new ArrayList<>();
    }

    /**
     * A null list shows a toast; an empty list still opens the screen, with no pages.
     */
    public static void actionStart(Context context, ArrayList<WorkDay> workDays) {
        if (workDays == null) {
            Toastu.show(context, "数据还没有准备好哦 请稍后");
        } else {
            Intent intent = new Intent(context, WorkDaysExeActivity.class);
            intent.putExtra("workdays", workDays);
            context.startActivity(intent);
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_days_exe);
        initData();
        initView();
        // setDataToView runs before initListener, so the page views exist when the sort listener
        // first reads workDayExesViews.
        setDataToView();
        initListener();

    }


    @Override
    protected void initData() {
        workDays = (ArrayList<WorkDay>) getIntent().getSerializableExtra("workdays");
        sortTypes = SortUtil.exeAnalyse();
    }

    @Override
    protected void initView() {
        toptitle = (TextView) findViewById(R.id.top_title_text);
        topRightBtn = (ImageView) findViewById(R.id.top_right_btn);
        daysContainerView = (DaysContainerView) findViewById(R.id.activity_work_days_exe_dayscontainerview);
        viewPager = (ViewPager) findViewById(R.id.activity_work_days_exe_viewpager);
        topRightBtn.setImageResource(R.drawable.sort_img);
        sortPop = new SortPop(this);
    }

    private void setDataToView() {
        toptitle.setText("本课习题分析");
        sortPop.setDataAndShow(sortTypes);
        // With no list, no names or pages are built and workDayExesViews stays empty, which the
        // sort listener checks.
        if (workDays != null) {
            ArrayList<String> daynames = new ArrayList<>();
            for (WorkDay workDay : workDays) {
                // Essay levels are skipped both here and in initWorkDaysView, so name i matches
                // page i. For levels [A, essay, B], the names are [A, B] and the pages are [A, B].
                // Both loops must keep the same filter or tapping a name would open the wrong
                // page.
                if (workDay.getType() != WorkDay.ESSAY) {
                    daynames.add(workDay.getDay().getContent());
                }
            }
            daysContainerView.setDataToView(daynames);

            initWorkDaysView();
            initViewPager();
        }

    }

    private void initWorkDaysView() {
        for (WorkDay workDay : workDays) {
            if(workDay.getType() != WorkDay.ESSAY) {
                WorkDayExesView workDayExesView = new WorkDayExesView(this, null);
                // Each page is loaded for its own level using the level's work id and day resource
                // id.
                workDayExesView.setDataToView(workDay, workDay.getWorkid(), workDay.getDay().getId());
                workDayExesViews.add(workDayExesView);
            }
        }
    }

    private void initViewPager() {
        // The adapter receives the already built pages, so it does no page inflation of its own.
        adapter = new WorkDaysPagerAdapter(workDayExesViews);
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        topRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sortPop.toggleShow(topRightBtn);
            }
        });

        sortPop.setOnSortItemClickListener(new SortPop.OnSortItemClickListener() {
            @Override
            public void onSortItemClick(SortType sortType) {
                // If every level was filtered out, the list is empty and there is nothing to sort.
                if (workDayExesViews.isEmpty()) {
                    sortPop.toggleShow(topRightBtn);
                    return;
                }
                // position comes from onPageSelected, so only the page on screen is reordered and
                // refreshed.
                WorkDayExesView workDayExesView = workDayExesViews.get(position);
                switch (sortType) {
                    case EXE_RANK_POSITION:
                        SortUtil.exeRankPosition(workDayExesView.getExercises());
                        break;
                    case CORRECT_RATE_DOWN:
                        SortUtil.correctRate(sortType, workDayExesView.getExercises());
                        break;
                    case CORRECT_RATE_UP:
                        SortUtil.correctRate(sortType, workDayExesView.getExercises());
                        break;
                }
                workDayExesView.sortRefresh(workDayExesView.getExercises());
                sortPop.toggleShow(topRightBtn);
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The parameter shadows the field, hence the qualified
                // WorkDaysExeActivity.this.position on the next line.
                daysContainerView.active(position);
                WorkDaysExeActivity.this.position = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        daysContainerView.setOnItemDayClickListener(new DaysContainerView.OnItemDayClickListener() {
            @Override
            public void onItemClick(int position) {
                // When the page changes, the pager then fires onPageSelected, which updates the
                // highlight and the stored position.
                viewPager.setCurrentItem(position);
            }
        });

    }


}
