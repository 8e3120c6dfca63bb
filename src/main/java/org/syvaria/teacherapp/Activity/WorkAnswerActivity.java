/*
 * Shows one student's answers for a work day on two swipeable pages, a report page and an
 * answer-detail page, with a tab header above them. onCreate finds the views, reads the
 * WorkDayStudent from the launching intent, builds the fragment list and pager adapter, sets the
 * day title, then attaches listeners. Swipes and tab clicks both move the pager, recolor the tabs,
 * and show the only-wrong switch on the detail page alone. The switch filters the exercises in the
 * detail fragment, which the adapter keeps pointed at the instance the fragment manager actually
 * attached.
 */
package org.syvaria.teacherapp.Activity;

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

import java.util.ArrayList;

import msgapp.exerciselibrary.Fragment_library.WorkAnswerDetailFragment;

import org.syvaria.teacherapp.Fragment.WorkReportFragment;
import org.syvaria.teacherapp.R;

import privanor.Bean.Student;
import privanor.Bean.WorkDayStudent;
import privanor.Interface.BaseActivity;

public class WorkAnswerActivity extends BaseActivity {

    private ViewPager contentPager;
    private TextView leftText;
    private View leftIndicator;
    private TextView rightText;
    private View rightIndicator;

    private ArrayList<Fragment> fragments;

    private static final int LEFT = 0;
    private static final int RIGHT = 1;

    private TextView dayTitle;
    private RelativeLayout leftRelative;
    private RelativeLayout rightRelative;

    private LinearLayout onlyWrongLinear;
    private Switch onlyWrongSwitch;

    /**
     * Deserialized from the "workstudent" extra in initData; setDataToView dereferences it, so a
     * launch without that extra fails with a NullPointerException.
     */
    private WorkDayStudent workDayStudent;

    /**
     * Target of the only-wrong switch; instantiateItem may replace it with a restored fragment, so
     * it is not always the instance created in initData.
     */
    private WorkAnswerDetailFragment workAnswerDetailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_work_anser);

        // Order matters: initData sets the adapter on contentPager, which initView must have found
        // first, and setDataToView reads workDayStudent, which initData loads.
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
        rightRelative = (RelativeLayout) findViewById(R.id.work_tab_right);

        onlyWrongLinear = (LinearLayout) findViewById(R.id.work_answer_showwrong_layout);
        onlyWrongSwitch = (Switch) findViewById(R.id.work_answer_only_wrong_switch);

    }

    @Override
    protected void initData() {
        workDayStudent = (WorkDayStudent) getIntent().getSerializableExtra("workstudent");

        // List order fixes the page indexes: 0 is the report and 1 is the detail, matching the tab
        // click handlers, onPageSelected and setIndicator.
        fragments = new ArrayList<Fragment>();
        workAnswerDetailFragment = new WorkAnswerDetailFragment();
        fragments.add(new WorkReportFragment());
        fragments.add(workAnswerDetailFragment);

        contentPager.setAdapter(new WorkAnswerFragmentAdapter(getSupportFragmentManager()));
    }

    private void setDataToView() {
        dayTitle.setText(workDayStudent.getDay().getContent());
    }

    /**
     * Builds the launch intent; this activity itself reads only the "workstudent" extra, while the
     * others travel along in the intent. workDayStudent and student must be non-null because
     * getDay() and getId() are called on them.
     */
    public static void startAction(Context mContext, WorkDayStudent workDayStudent, int workId,
                                   int dayId, Student student, String key) {
        Intent intent = new Intent(mContext, WorkAnswerActivity.class);
        intent.putExtra("workstudent", workDayStudent);
        intent.putExtra("day", workDayStudent.getDay());
        intent.putExtra("workid", workId);
        intent.putExtra("dayid", dayId);
        intent.putExtra("key", key);
        intent.putExtra("student", student);
        intent.putExtra("studentid", student.getId());
        mContext.startActivity(intent);
    }

    @Override
    protected void initListener() {
        contentPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Fires on swipes and on setCurrentItem calls that change the page, so the tab
                // colors and switch visibility follow either kind of navigation.
                setIndicator(position);
                if (position == 0) {
                    onlyWrongLinear.setVisibility(View.GONE);
                } else if (position == 1) {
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
                // Visibility is also set here because onPageSelected does not fire when the tab
                // for the current page is clicked.
                contentPager.setCurrentItem(0);
                onlyWrongLinear.setVisibility(View.GONE);
            }
        });
        rightRelative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                contentPager.setCurrentItem(1);
                onlyWrongLinear.setVisibility(View.VISIBLE);
            }
        });
        onlyWrongSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked shows only wrong exercises and unchecked shows all of them; either call
                // goes to whichever detail fragment the field currently holds.
                if (isChecked) {
                    workAnswerDetailFragment.showOnlyWrong();
                } else {
                    workAnswerDetailFragment.showAllExe();
                }
            }
        });
    }

    /**
     * 当Viewpager切换时，变更实线条位置
     */
    private void setIndicator(int state) {
        // The selected tab gets the theme color for its text and underline, while the other tab
        // gets normal text color and a white underline; a state other than 0 or 1 changes nothing.
        int themeColor = getResources().getColor(R.color.themecolor);
        int white = getResources().getColor(R.color.white);
        int textColor = getResources().getColor(R.color.textcolor);
        switch (state) {
            case 0:
                leftText.setTextColor(themeColor);
                leftIndicator.setBackgroundColor(themeColor);
                rightText.setTextColor(textColor);
                rightIndicator.setBackgroundColor(white);
                break;
            case 1:
                leftText.setTextColor(textColor);
                leftIndicator.setBackgroundColor(white);
                rightText.setTextColor(themeColor);
                rightIndicator.setBackgroundColor(themeColor);
                break;
        }
    }

    /**
     * Inner class, so it reads and updates the activity's fragments list and detail field
     * directly.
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
        public int getCount() {
            return fragments.size();
        }

        /**
         * Keeps the list and the detail field pointing at the fragments the manager actually
         * shows, including those it restores after re-creation.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // super returns a fragment the manager already holds for this position, such as one
            // restored after re-creation, and only otherwise calls getItem.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragments.set(position, fragment);
            // Position 1 is the detail page, so this cast holds as long as the list order set in
            // initData is kept.
            if (position == 1) {
                workAnswerDetailFragment = (WorkAnswerDetailFragment) fragment;
            }
            return fragment;
        }
    }
}
