/*
 * Shows a student invite ranking in two pager pages, one across the country and one within the
 * user's school. initView must run before initData here, because initData fills the share button
 * and starts the loads that later update the page views. Each load stores its list in its own
 * field and redraws only its own page on the UI thread, so the two responses may arrive in either
 * order.
 */
package com.syvaria.myschoollibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.bean.RankType;
import com.syvaria.myschoollibrary.util.DataNetHelper;
import com.syvaria.myschoollibrary.util.SchoolViewPagerUtil;
import com.syvaria.myschoollibrary.util.UserData;
import com.syvaria.myschoollibrary.view.rank.RankStudentStudentView;
import com.syvaria.myschoollibrary.view.share.RankShareBtn;

import java.util.ArrayList;

import privanor.Bean.School;
import privanor.Bean.Student;

public class RankStudentStudentActivity extends SchoolBaseActivity{
    /**
     * Set by actionStart before the activity starts, then read in initView and initData.
     */
    private static RankType rankType;

    private TextView topTitle;
    private RankShareBtn shareBtn;
    private SchoolViewPagerUtil schoolViewPagerUtil;
    private RankStudentStudentView schoolRankView;
    private RankStudentStudentView countryRankView;

    private ArrayList<Student> schoolStudents;
    private ArrayList<Student> countryStudents;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_student_student);

        initView();
        initData();
        setDataToView();
        initListener();
    }

    public static void actionStart(Context context, RankType type){
        Intent intent=new Intent(context,RankStudentStudentActivity.class);
        rankType=type;
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        topTitle= (TextView) findViewById(R.id.top_title_text);
        shareBtn= (RankShareBtn) findViewById(R.id.top_right_btn);
        schoolViewPagerUtil= (SchoolViewPagerUtil) findViewById(R.id.activity_rank_student_student_viewpagerutil);

        // Built in code rather than found in the layout, then handed to the pager below.
        schoolRankView=new RankStudentStudentView(this,null);
        countryRankView=new RankStudentStudentView(this,null);

        topTitle.setText(rankType.getName());
        // The titles pair in order with the views: "全国" with the country page and "全校" with the
        // school page.
        schoolViewPagerUtil.initDataAndShow("全国","全校",countryRankView,schoolRankView);
    }

    @Override
    protected void initData() {
        School school = UserData.getSchool();

        // Only the invite ranking is loaded; any other type leaves both pages empty and the share
        // button unfilled.
        if (rankType==RankType.STUDENT_INVITE_STUDENT_NUM){
            shareBtn.initDataAndShow(rankType);

            DataNetHelper.rankStudentInvitenum(school.getId(), new DataNetHelper.OnDataListener<ArrayList<Student>>() {
                @Override
                public void onData(ArrayList<Student> students) {
                    schoolStudents = students;
                    updateSchoolRankView();
                }
            });

            // A null school id is passed here for the country-wide ranking, as opposed to the
            // user's school id in the request above.
            DataNetHelper.rankStudentInvitenum(null, new DataNetHelper.OnDataListener<ArrayList<Student>>() {
                @Override
                public void onData(ArrayList<Student> students) {
                    countryStudents = students;
                    //全国的列表更新
                    updateCountryRankView();
                }
            });
        }

    }

    private void updateSchoolRankView(){
        // Skipped while the school response has not arrived.
        if (schoolStudents!=null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    schoolRankView.init(schoolStudents);
                }
            });
        }
    }

    private void updateCountryRankView(){
        if (countryStudents!=null){
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    countryRankView.init(countryStudents);
                }
            });
        }
    }


}
