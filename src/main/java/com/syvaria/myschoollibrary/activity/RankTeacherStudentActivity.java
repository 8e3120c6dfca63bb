/*
 * Shows a teacher's ranking on two view pager pages, the country ranking on page 0 and the school
 * ranking on page 1, with a share button that follows the page in view. The rank kind reaches the
 * activity through a static field set by actionStart, and initData uses it to choose between the
 * student-count and the invite-count requests. Each network reply stores the caller's own entry
 * and the ranked list in fields, then refreshes its page on the UI thread. The country reply also
 * fills the share button because page 0 is shown first, and later page changes refill the button
 * from the stored entry for that page.
 */
package com.syvaria.myschoollibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.bean.RankType;
import com.syvaria.myschoollibrary.util.DataNetHelper;
import com.syvaria.myschoollibrary.util.SchoolViewPagerUtil;
import com.syvaria.myschoollibrary.util.UserData;
import com.syvaria.myschoollibrary.view.rank.RankTeacherStudentView;
import com.syvaria.myschoollibrary.view.share.RankShareBtn;

import java.util.ArrayList;

import privanor.Bean.RankData;
import privanor.Bean.Schooluser;

public class RankTeacherStudentActivity extends SchoolBaseActivity {
    private TextView topTitle;
    private RankShareBtn shareBtn;
    private SchoolViewPagerUtil schoolViewPagerUtil;
    private RankTeacherStudentView schoolRankView;
    private RankTeacherStudentView countryRankView;

    /**
     * Because the field is static, it is shared by every instance, so the latest actionStart call
     * sets the kind for all of them; initData, setDataToView and the page listener all read it.
     */
    private static RankType rankType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_teacher_student);

        initData();
        initView();
        setDataToView();
        initListener();
    }

    public static void actionStart(Context context, RankType rankType) {
        Intent intent = new Intent(context, RankTeacherStudentActivity.class);
        RankTeacherStudentActivity.rankType=rankType;
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        Schooluser schooluser=UserData.getSchooluser();

        // If rankType is neither of the two handled kinds, no request is sent and both pages stay
        // empty.
        if (rankType==RankType.TEACHER_STUDENT_NUM){
            // The two requests for one kind differ only in the scope flag, "country" or "school",
            // which decides which ranking the reply holds and which pair of fields it fills.
            DataNetHelper.rankTeacherStudentnum(schooluser.getId(), "country",
                    new DataNetHelper.OnDataListener<RankData<Schooluser>>() {
                        @Override
                        public void onData(RankData<Schooluser> schooluserRankData) {
                            // Fields are written directly here, and views are touched only through
                            // runOnUiThread, so the update works whichever thread delivers the
                            // reply.
                            countryTeacher=schooluserRankData.getSelf();
                            countrys=schooluserRankData.getRank();
                            updateCountryRankView();
                            // Only the country reply sets the share button at load, to match page
                            // 0; the school values reach the button only when page 1 is selected.
                            initDefaultType(rankType, countryTeacher.getStudentnum(), countryTeacher.getStudentnumrank(), "country");
                        }
                    });

            DataNetHelper.rankTeacherStudentnum(schooluser.getId(), "school",
                    new DataNetHelper.OnDataListener<RankData<Schooluser>>() {
                        @Override
                        public void onData(RankData<Schooluser> schooluserRankData) {
                            schoolTeacher=schooluserRankData.getSelf();
                            schools=schooluserRankData.getRank();
                            updateSchoolRankView();
                        }
                    });
        }else if (rankType==RankType.TEACHER_INVITE_STUDENT_NUM){
            DataNetHelper.rankTeacherInvitenum(schooluser.getId(), "country",
                    new DataNetHelper.OnDataListener<RankData<Schooluser>>() {
                        @Override
                        public void onData(RankData<Schooluser> schooluserRankData) {
                            countryTeacher=schooluserRankData.getSelf();
                            countrys=schooluserRankData.getRank();
                            updateCountryRankView();
                            // Same as the student-count branch, but the share button gets the
                            // invite count and invite rank instead.
                            initDefaultType(rankType, countryTeacher.getInvitenum(), countryTeacher.getInvitenumrank(), "country");
                        }
                    });

            DataNetHelper.rankTeacherInvitenum(schooluser.getId(), "school",
                    new DataNetHelper.OnDataListener<RankData<Schooluser>>() {
                        @Override
                        public void onData(RankData<Schooluser> schooluserRankData) {
                            schoolTeacher=schooluserRankData.getSelf();
                            schools=schooluserRankData.getRank();
                            updateSchoolRankView();
                        }
                    });
        }
    }

    @Override
    protected void initView() {
        topTitle=(TextView)findViewById(R.id.top_title_text);
        shareBtn=(RankShareBtn)findViewById(R.id.top_right_btn);
        schoolViewPagerUtil=(SchoolViewPagerUtil)findViewById(R.id.activity_rank_teacher_student_viewpagerutil);

        // Both pages are built in code and handed to the pager in setDataToView, not found in the
        // layout.
        schoolRankView=new RankTeacherStudentView(this,null);
        countryRankView=new RankTeacherStudentView(this,null);
    }

    @Override
    protected void setDataToView() {
        topTitle.setText(rankType.getName());
        // The order of the views sets the page positions: countryRankView is page 0 and
        // schoolRankView is page 1, which the position switch in onPageSelected depends on.
        schoolViewPagerUtil.initDataAndShow("全国", "全校", countryRankView, schoolRankView);
    }

    @Override
    protected void initListener() {
        schoolViewPagerUtil.getViewpager().addOnPageChangeListener(onPageChangeListener);
    }

    ViewPager.OnPageChangeListener onPageChangeListener=new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The tab highlight always switches, but the share button is refilled only when that
            // scope's reply has arrived; otherwise it keeps its previous values.
            switch (position){
                case 0:
                    schoolViewPagerUtil.leftActive();
                    if (countryTeacher!=null){
                       if (rankType==RankType.TEACHER_STUDENT_NUM){
                           shareBtn.initDataAndShow(rankType,countryTeacher.getStudentnum(),countryTeacher.getStudentnumrank(),"country");
                       }else if (rankType==RankType.TEACHER_INVITE_STUDENT_NUM){
                           shareBtn.initDataAndShow(rankType, countryTeacher.getInvitenum(), countryTeacher.getInvitenumrank(), "country");
                       }
                    }
                    break;
                case 1:
                    schoolViewPagerUtil.rightActive();
                    if (schoolTeacher!=null){
                        if (rankType==RankType.TEACHER_STUDENT_NUM){
                            shareBtn.initDataAndShow(rankType, schoolTeacher.getStudentnum(), schoolTeacher.getStudentnumrank(), "school");
                        }else if (rankType==RankType.TEACHER_INVITE_STUDENT_NUM){
                            shareBtn.initDataAndShow(rankType, schoolTeacher.getInvitenum(), schoolTeacher.getInvitenumrank(), "school");
                        }
                    }
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Fills the share button from the country reply so it matches the first visible page, on the
     * UI thread, where the button exists once onCreate is done.
     */
    private void initDefaultType(final RankType rankType,final int num,final int rank,final String typeflag){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                shareBtn.initDataAndShow(rankType,num,rank,typeflag);
            }
        });
    }

    /**
     * These stay null until the matching reply arrives, and the page listener and both update
     * methods check them before use.
     */
    private Schooluser countryTeacher;
    private Schooluser schoolTeacher;
    private ArrayList<Schooluser> countrys;
    private ArrayList<Schooluser> schools;

    private void updateCountryRankView(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // If the reply had a null self entry or a null list, the page is left as it was.
                if (countrys!=null && countryTeacher!=null) {
                    countryRankView.init(countryTeacher, countrys,rankType);
                }
            }
        });
    }

    private void updateSchoolRankView(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (schools!=null && schoolTeacher!=null) {
                    schoolRankView.init(schoolTeacher, schools,rankType);
                }
            }
        });
    }

}
