/*
 * Builds the finished-courseware report as a swipeable pager of seven pages, with a share action
 * in the title bar. initView casts the incoming report object to StudentBookReportHandler and
 * fills each page view from it. Every page goes into the inherited views list and its snapshot
 * view into shotViews, so list order equals pager index. A page-change listener relabels the
 * top-right text by index, and a click on that text posts a share event only while it reads 分享.
 * Share results are forwarded to the Umeng share SDK, and a completed share posts a behaviour
 * event.
 */
package a4xv.reportlibrary;

import a4xv.reportlibrary.bean.ShareEvent;
import a4xv.reportlibrary.bean.StudentBookReportHandler;
import a4xv.reportlibrary.view.BookCompleteTreeView;
import a4xv.reportlibrary.view.PointWheelView;
import a4xv.reportlibrary.view.ReportActivity;
import a4xv.reportlibrary.view.ReportCorrectRateView;
import a4xv.reportlibrary.view.ReportShowView;
import a4xv.reportlibrary.view.ScoreRankSchoolView;
import a4xv.reportlibrary.view.ScoreRankView;
import a4xv.reportlibrary.view.VaneWheelView;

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
 * 完成的课件报告
 */
public class BookCompleteActivity extends ReportActivity {


    /**
     * topRight's label is both display and state: the click handler compares its text against 分享
     * to decide whether to share.
     */
    private TextView topTitle, topRight;
    private StudentBookReportHandler handler;


    /**
     * Only the layout is set here; initView looks up its views by id inside this content view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_complete);

    }

    @Override
    protected void initView(Object object) {
        pager = (ViewPager) findViewById(R.id.book_complete_pager);
        topTitle = (TextView) findViewById(R.id.top_title);
        topRight = (TextView) findViewById(R.id.top_right);

        // Unchecked cast: any other report type throws ClassCastException here.
        handler = (StudentBookReportHandler) object;

        topTitle.setText(handler.getBookName());

        ReportShowView reportShowView = new ReportShowView(this);
        reportShowView.completeState();
        reportShowView.show(handler.getBookName(), "星河学堂",
                handler.getTeacherName(), handler.getClassName(),
                handler.getStudent().getRealname());
        // Pages are appended to views, and their snapshot views to shotViews, in the same order.
        // That order fixes the indices the page listener below depends on: 0 cover, 1 courses, 2
        // essays, 3 summary tree, 4 correct rate, 5 national rank, 6 school rank.
        views.add(reportShowView);
        shotViews.add(reportShowView.getShotView());


        PointWheelView pointWheelView = new PointWheelView(this, null);
        pointWheelView.completeState();
        // The completed and total lesson counts are passed as a pair for the wheel to draw
        // progress.
        pointWheelView.show(handler.getBookName(), "完成课次", handler.getCompleteCourses(), handler.getAllCourses());
        views.add(pointWheelView);
        shotViews.add(pointWheelView.getShotView());

        VaneWheelView vaneWheelView = new VaneWheelView(this, null);
        vaneWheelView.completeState();
        vaneWheelView.show(handler.getBookName(), "完成作文", handler.getCompleteEssays(), handler.getAllEssays());
        views.add(vaneWheelView);
        shotViews.add(vaneWheelView.getShotView());



        BookCompleteTreeView bookCompleteTreeView = new BookCompleteTreeView(this, null);
        bookCompleteTreeView.completeState();
        bookCompleteTreeView.show(handler, "学情概要");
        views.add(bookCompleteTreeView);
        shotViews.add(bookCompleteTreeView.getShotView());

        ReportCorrectRateView reportCorrectRateView = new ReportCorrectRateView(this);
        // The rate is cast to int, so it is truncated, not rounded: 87.9 becomes 87. The same
        // truncated value goes to both setCorrectRate and show.
        reportCorrectRateView.setCorrectRate((int) handler.getRightRate());
        // subject is inherited from ReportActivity; its tree content labels this page, and the
        // four trailing zeros are passed as fixed arguments.
        reportCorrectRateView.show(subject.getTree().getContent(), (int) handler.getRightRate(), 0, 0, 0, 0);
        views.add(reportCorrectRateView);
        shotViews.add(reportCorrectRateView.getShotView());


        ScoreRankView scoreRankView = new ScoreRankView(this, null);
        // Both ranking pages receive the handler's student together with their rank list, national
        // here and school below.
        scoreRankView.initCountryData(handler.getCountryRank(), handler.getStudent());
        views.add(scoreRankView);
        shotViews.add(scoreRankView.getShotView());


        ScoreRankSchoolView scoreRankSchoolView = new ScoreRankSchoolView(this, null);
        scoreRankSchoolView.initSchoolData(handler.getSchoolRank(), handler.getStudent());
        views.add(scoreRankSchoolView);
        shotViews.add(scoreRankSchoolView.getShotView());


        pager.setAdapter(pagerAdapter);
        // With the offscreen limit set to the page count (7), every page stays attached once
        // created instead of being destroyed as the user swipes away.
        pager.setOffscreenPageLimit(views.size());

        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Labels are tied to hard-coded indices, so inserting or removing a page above
                // shifts 分享, 全国 and 全校 onto other pages; indices 0 to 3 clear the label.
                switch (position) {
                    case 4:
                        topRight.setText("分享");
                        break;
                    case 5:
                        topRight.setText("全国");
                        break;
                    case 6:
                        topRight.setText("全校");
                        break;
                    default:
                        topRight.setText("");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        topRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the 分享 label triggers anything, and clicks while it reads 全国, 全校 or is
                // empty do nothing. The posted event is this package's bean ShareEvent, a
                // different type from the privanor ShareEvent that onShare receives.
                if (topRight.getText().toString().equals("分享")) {
                    EventBus.getDefault().post(new ShareEvent());//弹窗分享
                }
            }
        });


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Records this activity as BaseActivity.nowActivity, then hands the request and result
        // codes to UMShareAPI for the share SDK to process.
        BaseActivity.nowActivity = this;
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    //分享
    @Override
    public void onShare(privanor.Event.ShareEvent shareEvent) {
        // Base handling runs first; a null event still goes to super but posts no
        // WORK_REPORT_SHARE behaviour event.
        super.onShare(shareEvent);
        if (shareEvent != null) {
            EventBus.getDefault().post(BehaviorEvent.WORK_REPORT_SHARE);
        }
    }
}
