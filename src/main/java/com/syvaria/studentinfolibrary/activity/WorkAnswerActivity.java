/*
 * Shows one student's results for a work day on two pager pages: WorkReportFragment at index LEFT
 * and WorkAnswerDetailFragment at index RIGHT. startAction packs the WorkDayStudent and student
 * into the Intent. initData reads them back, builds both fragments and installs the adapter, and
 * setDataToView puts the day's content in the title. Swipes and taps on the two tab headers
 * recolour the headers through setIndicator and show the only-wrong switch row only on the RIGHT
 * page. The switch tells the detail fragment to list either only wrong exercises or all of them.
 */
package com.syvaria.studentinfolibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import com.syvaria.studentinfolibrary.R;
import com.syvaria.studentinfolibrary.fragment.WorkReportFragment;

import java.util.ArrayList;

import msgapp.exerciselibrary.Fragment_library.WorkAnswerDetailFragment;

import privanor.Bean.Student;
import privanor.Bean.WorkDayStudent;
import privanor.Interface.BaseActivity;

public class WorkAnswerActivity extends BaseActivity {
    /**
     * These are page indexes, so they must match the order in which initData adds fragments to the
     * list.
     */
    private static final int LEFT = 0;
    private static final int RIGHT = 1;
    private ViewPager contentPager;
    private TextView leftText;
    private View leftIndicator;
    private TextView rightText;
    private View rightIndicator;
    private RelativeLayout leftRelative;
    private RelativeLayout rightRelative;
    private Switch onlyWrongSwitch;
    /**
     * Backs the adapter: index 0 is the report fragment and index 1 is the answer-detail fragment.
     */
    private ArrayList<Fragment> fragments;
    /**
     * Starts as the instance made in initData and is replaced in instantiateItem by the one the
     * pager actually shows.
     */
    private WorkAnswerDetailFragment workAnswerDetailFragment;
    private WorkReportFragment workReportFragment;
    private WorkDayStudent workDayStudent;
    private Student student;
    private TextView dayTitle;
    private LinearLayout onlyWrongLinear;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires requestWindowFeature to be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_work_answer_lib);
        // Unlike the usual order, initView runs before initData because initData sets the adapter
        // on contentPager.
        initView();
        initData();
        setDataToView();
        initListener();
    }

    @Override
    protected void initView() {
        contentPager = (ViewPager) findViewById(R.id.work_info_contentPager);
        leftText = (TextView) findViewById(R.id.class_info_lefttext);
        leftIndicator = findViewById(R.id.class_info_leftIndictor);
        rightText = (TextView) findViewById(R.id.class_info_righttext);
        rightIndicator = findViewById(R.id.class_info_rightIndictor);
        dayTitle = (TextView) findViewById(R.id.work_onecard_day_title);
        leftRelative = (RelativeLayout) findViewById(R.id.work_tab_left);
        rightRelative = (RelativeLayout)findViewById(R.id.work_tab_right);
        onlyWrongLinear = (LinearLayout) findViewById(R.id.work_answer_showwrong_layout);
        onlyWrongSwitch = (Switch) findViewById(R.id.work_answer_only_wrong_switch);
    }

    @Override
    protected void initData() {

        // Both extras are needed. setDataToView calls getDay() on workDayStudent, and
        // WorkReportFragment.getInstance receives both values.
        workDayStudent = (WorkDayStudent) getIntent().getSerializableExtra("workstudent");

        student = (Student) getIntent().getSerializableExtra("student");

        fragments = new ArrayList<>();
        workAnswerDetailFragment = new WorkAnswerDetailFragment();
        // The report fragment is built from the student and work day. The detail fragment is
        // created with no arguments.
        workReportFragment = WorkReportFragment.getInstance(student,workDayStudent);
        fragments.add(workReportFragment);
        fragments.add(workAnswerDetailFragment);

        contentPager.setAdapter(new WorkAnswerFragmentAdapter(getSupportFragmentManager()));

    }

    private void setDataToView() {
        dayTitle.setText(workDayStudent.getDay().getContent());
    }

    /**
     * Dereferences both workDayStudent and student, so neither may be null. Of the extras set
     * here, initData reads back only "workstudent" and "student".
     */
    public static void startAction(Context context,WorkDayStudent workDayStudent,int workId,int dayId,Student student,String key) {
        Intent intent = new Intent(context,WorkAnswerActivity.class);
        intent.putExtra("workstudent",workDayStudent);
        intent.putExtra("day",workDayStudent.getDay());
        intent.putExtra("workid",workId);
        intent.putExtra("dayid",dayId);
        intent.putExtra("key",key);
        intent.putExtra("student",student);
        intent.putExtra("studentid",student.getId());
        context.startActivity(intent);
    }

    @Override
    protected void initListener() {
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // ViewPager fires this on swipes and on setCurrentItem calls that change the page,
                // but not for the initial page 0, so the starting header look comes from the
                // layout.
                setIndicator(position);
                if (position == LEFT) {
                    onlyWrongLinear.setVisibility(View.GONE);
                } else if (position == RIGHT) {
                    onlyWrongLinear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        leftRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setCurrentItem fires onPageSelected only when the page changes, which repaints
                // the headers. Setting visibility here as well keeps the row correct when the
                // tapped tab is already current.
                contentPager.setCurrentItem(LEFT);
                onlyWrongLinear.setVisibility(View.GONE);
            }
        });

        rightRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentPager.setCurrentItem(RIGHT);
                onlyWrongLinear.setVisibility(View.VISIBLE);
            }
        });

        // The switch acts on the answer-detail fragment held in the field, which is the instance
        // the pager attached at RIGHT.
        onlyWrongSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    workAnswerDetailFragment.showOnlyWrong();
                } else {
                    workAnswerDetailFragment.showAllExe();
                }
            }
        });
    }

    /**
     * Serves fragments straight from the list. The page count is the list size, which is 2 here.
     */
    class WorkAnswerFragmentAdapter extends FragmentPagerAdapter {

        public WorkAnswerFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super.instantiateItem reuses a fragment the FragmentManager already holds for this
            // position, for example after the activity is recreated, and calls getItem only when
            // there is none. The returned object can therefore differ from the list entry.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            if (position == RIGHT) {
                workAnswerDetailFragment = (WorkAnswerDetailFragment) fragment;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }

    /**
     * Highlights the selected tab: its text and underline turn theme colour, while the other tab
     * gets gray text and a white underline. For example, position 1 (RIGHT) colours rightText and
     * rightIndicator, and any value other than 0 or 1 leaves both tabs unchanged.
     */
    private void setIndicator(int position) {
        int blue = getResources().getColor(R.color.themecolor);
        int white = getResources().getColor(R.color.white);
        int gray = getResources().getColor(R.color.textcolor);
        switch (position) {
            case LEFT:
                leftText.setTextColor(blue);
                leftIndicator.setBackgroundColor(blue);
                rightText.setTextColor(gray);
                rightIndicator.setBackgroundColor(white);
                break;
            case RIGHT:
                leftText.setTextColor(gray);
                leftIndicator.setBackgroundColor(white);
                rightText.setTextColor(blue);
                rightIndicator.setBackgroundColor(blue);
                break;
            default:
                break;
        }
    }
}
