/*
 * Builds the finished-course report as six swipeable pages filled from a
 * StudentCourseReportHandler: cover, module pie, summary tree, correct rate, national rank and
 * school rank. Each page, together with its snapshot view, is appended to the inherited views and
 * shotViews lists, so list order sets the pager index. The top-right label follows the page (分享 on
 * 3, 全国 on 4, 全校 on 5), and a click posts a share event only while the label reads 分享. Share
 * results are passed to the Umeng SDK, and a completed share posts a behaviour event.
 */
package a4xv.reportlibrary;

import a4xv.reportlibrary.bean.ShareEvent;
import a4xv.reportlibrary.bean.StudentCourseReportHandler;
import a4xv.reportlibrary.view.CourseCompleteTreeView;
import a4xv.reportlibrary.view.PieWheelCompleteView;
import a4xv.reportlibrary.view.ReportActivity;
import a4xv.reportlibrary.view.ReportCorrectRateView;
import a4xv.reportlibrary.view.ReportShowView;
import a4xv.reportlibrary.view.ScoreRankSchoolView;
import a4xv.reportlibrary.view.ScoreRankView;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;

import org.greenrobot.eventbus.EventBus;

import privanor.Event.BehaviorEvent;
import privanor.Interface.BaseActivity;

/**
 * 完成的课程报告
 */
public class CourseCompleteActivity extends ReportActivity {

    /**
     * The click handler reads topRight's text back, so the label also stands for the current
     * action.
     */
    private TextView topTitle, topRight;
    private StudentCourseReportHandler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the layout is set here; initView looks up its views by id inside it.
        setContentView(R.layout.activity_course_complete);
    }


    @Override
    protected void initView(Object object) {
        pager = (ViewPager) findViewById(R.id.course_complete_pager);
        topTitle = (TextView) findViewById(R.id.top_title);
        topRight = (TextView) findViewById(R.id.top_right);

        // Unchecked cast: any other report type throws ClassCastException.
        handler = (StudentCourseReportHandler) object;

        topTitle.setText(handler.getCourseName());

        ReportShowView reportShowView = new ReportShowView(this);
        reportShowView.completeState();
        // The cover title comes from the inherited subject's tree content, while the top bar uses
        // the handler's course name.
        reportShowView.show(subject.getTree().getContent(), "星河学堂", handler.getTeacherName(), handler.getClassName(), handler.getStudent().getRealname());
        views.add(reportShowView);
        shotViews.add(reportShowView.getShotView());


        PieWheelCompleteView pieWheelCompleteView = new PieWheelCompleteView(this, null);
        pieWheelCompleteView.completeState();
        // The pie page gets its label, the subject's name and the handler's essay name.
        pieWheelCompleteView.show("完成模块", subject.getTree().getContent(), handler.getEssayName());
        views.add(pieWheelCompleteView);
        shotViews.add(pieWheelCompleteView.getShotView());

        CourseCompleteTreeView courseCompleteTreeView = new CourseCompleteTreeView(this, null);
        courseCompleteTreeView.completeState();
        courseCompleteTreeView.show(handler);
        views.add(courseCompleteTreeView);
        shotViews.add(courseCompleteTreeView.getShotView());


        ReportCorrectRateView reportCorrectRateView = new ReportCorrectRateView(this);
        // The rate is truncated to int, so 92.6 becomes 92; on this page only show receives it.
        reportCorrectRateView.show(subject.getTree().getContent(), (int) handler.getRightRate(), 0, 0, 0, 0);
        views.add(reportCorrectRateView);
        shotViews.add(reportCorrectRateView.getShotView());


        ScoreRankView scoreRankView = new ScoreRankView(this, null);
        scoreRankView.initCountryData(handler.getCountryRank(), handler.getStudent());
        views.add(scoreRankView);
        shotViews.add(scoreRankView.getShotView());


        ScoreRankSchoolView scoreRankSchoolView = new ScoreRankSchoolView(this, null);
        scoreRankSchoolView.initSchoolData(handler.getSchoolRank(), handler.getStudent());
        views.add(scoreRankSchoolView);
        shotViews.add(scoreRankSchoolView.getShotView());


        pager.setAdapter(pagerAdapter);
        // With the limit set to the page count (6), every page stays attached once created.
        pager.setOffscreenPageLimit(views.size());

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // These indices are one lower than in the courseware report because this pager has
                // a single pie page in place of two wheels. Adding or removing a page before index
                // 3 shifts the labels onto other pages.
                if (position == 3) {
                    topRight.setText("分享");
                } else if (position == 4) {
                    topRight.setText("全国");
                } else if (position == 5) {
                    topRight.setText("全校");
                } else {
                    topRight.setText("");
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        topRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only 分享 acts. The posted event is this package's bean ShareEvent, not the
                // privanor ShareEvent that onShare receives.
                if (topRight.getText().toString().equals("分享")) {
                    EventBus.getDefault().post(new ShareEvent());//弹窗分享
                }
            }
        });


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Records this activity as BaseActivity.nowActivity, then lets UMShareAPI process the
        // result codes.
        BaseActivity.nowActivity = this;
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //分享
    @Override
    public void onShare(privanor.Event.ShareEvent shareEvent) {
        // A null event is still passed to super but posts no WORK_REPORT_SHARE behaviour event.
        super.onShare(shareEvent);
        if (shareEvent != null) {
            EventBus.getDefault().post(BehaviorEvent.WORK_REPORT_SHARE);
        }
    }


}
