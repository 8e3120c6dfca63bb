/*
 * Two-page view that splits a list of students into a wrong group (state 0 or 2) and a right group
 * (state 1). An IssueStudentSwitch header for each group sits above a ViewPager that holds the
 * matching list page. setDataAndShow rebuilds the filtered lists, the headers, the page views, the
 * pager adapter and the listeners in that order, and each later call replaces all of them. Tapping
 * a header moves the pager, and the pager's page-selected callback updates which header looks
 * active, so both paths end in the same highlight state.
 */
package com.syvaria.statisticslibrary.view.fenxi;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.statisticslibrary.R;
import com.syvaria.statisticslibrary.adapter.IssueStudentPagerAdapter;

import java.util.ArrayList;

import msgapp.exerciselibrary.Bean.WorkIssueStudent;

import privanor.Util.view.LayoutParamUtil;

public class IssueStudentView extends AutoLinearLayout{
    private AutoLinearLayout switchLinear;
    private ViewPager viewPager;
    private IssueStudentSwitch wrongSwitch;
    private IssueStudentSwitch rightSwitch;
    private IssueStudentWrongView wrongView;
    private IssueStudentRightView rightView;
    private IssueStudentPagerAdapter pagerAdapter;
    /**
     * Pages in pager order: index 0 is the wrong page and index 1 the right page. initListener
     * relies on these indices.
     */
    private ArrayList<View>views=new ArrayList<>();
    public IssueStudentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.issue_student_view,this);
        switchLinear=(AutoLinearLayout)findViewById(R.id.issue_student_view_switch_linear);
        viewPager=(ViewPager)findViewById(R.id.issue_student_view_viewpager);
    }
    public void setDataAndShow(ArrayList<WorkIssueStudent>workIssueStudents){
        // A null list changes nothing. Order matters: initViews reads wrongdata and rightdata,
        // initViewpager needs the page views from initViews, and initListener needs the switches
        // just created by initSwitch.
        if (workIssueStudents!=null){
            this.workIssueStudents=workIssueStudents;
            wrongdata=getwrongdata();
            rightdata=getrightdata();
            initSwitch();
            initViews();
            initViewpager();
            initListener();
        }
    }
    /**
     * Source list and its two filtered subsets, shared by the init methods. Each setDataAndShow
     * call replaces them as whole lists.
     */
    private ArrayList<WorkIssueStudent>workIssueStudents=new ArrayList<>();
    private ArrayList<WorkIssueStudent>wrongdata=new ArrayList<>();
    private ArrayList<WorkIssueStudent>rightdata=new ArrayList<>();
    private void initSwitch(){
        // On a repeat call the previous pair is removed so the row holds only two headers. On the
        // first call wrongSwitch is still null.
        if (wrongSwitch!=null){
            switchLinear.removeView(wrongSwitch);
            switchLinear.removeView(rightSwitch);
        }
        wrongSwitch=new IssueStudentSwitch(getContext(),null);
        wrongSwitch.setLayoutParams(LayoutParamUtil.statisticsParams(getContext()));
        wrongSwitch.setDataAndShow(IssueStudentSwitch.WRONG,workIssueStudents);

        rightSwitch=new IssueStudentSwitch(getContext(),null);
        rightSwitch.setLayoutParams(LayoutParamUtil.statisticsParams(getContext()));
        rightSwitch.setDataAndShow(IssueStudentSwitch.RIGHT,workIssueStudents);

        // The initial highlight matches the pager's first page, the wrong list.
        wrongSwitch.active();
        rightSwitch.unactive();

        switchLinear.addView(wrongSwitch);
        switchLinear.addView(rightSwitch);
    }
    private void initViews(){
        wrongView=new IssueStudentWrongView(getContext(),null);
        wrongView.setLayoutParams(LayoutParamUtil.autoFrameMatchParent());
        wrongView.setDataAndShow(wrongdata);

        rightView=new IssueStudentRightView(getContext(),null);
        rightView.setLayoutParams(LayoutParamUtil.autoFrameMatchParent());
        rightView.setDataAndShow(rightdata);
    }
    private void initViewpager(){
        // Cleared so repeated calls don't keep pages from earlier data. A new adapter is set each
        // time.
        views.clear();
        views.add(wrongView);
        views.add(rightView);
        pagerAdapter=new IssueStudentPagerAdapter(views);
        viewPager.setAdapter(pagerAdapter);
    }
    /**
     * Keep this filter in step with IssueStudentSwitch.getnum so page contents match header
     * counts. For example, states [0,1,2,1] put the first and third students here and the second
     * and fourth in getrightdata.
     */
    private ArrayList<WorkIssueStudent>getwrongdata(){
        ArrayList<WorkIssueStudent>tempdata=new ArrayList<>();
        if (workIssueStudents!=null){
            for (WorkIssueStudent workIssueStudent:workIssueStudents){
                if (workIssueStudent.getState()==0||workIssueStudent.getState()==2){
                    tempdata.add(workIssueStudent);
                }
            }
        }
        return tempdata;
    }
    private ArrayList<WorkIssueStudent>getrightdata(){
        ArrayList<WorkIssueStudent>tempdata=new ArrayList<>();
        if (workIssueStudents!=null){
            for (WorkIssueStudent workIssueStudent:workIssueStudents){
                if (workIssueStudent.getState()==1){
                    tempdata.add(workIssueStudent);
                }
            }
        }
        return tempdata;
    }
    private void initListener(){
        wrongSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(0);
            }
        });
        rightSwitch.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(1);
            }
        });
        // Removes listeners from earlier calls, which would otherwise keep pointing at headers
        // that were removed from the layout.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only positions 0 and 1 exist, matching the two pages in views.
                switch (position){
                    case 0:
                        wrongSwitch.active();
                        rightSwitch.unactive();
                        break;
                    case 1:
                        wrongSwitch.unactive();
                        rightSwitch.active();
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
