/*
 * Shows the module report for the completed state as a set of swipeable pages. initView fills the
 * inherited views list with five pages, all built from literal values in this method: a summary, a
 * vane wheel of completed test points against all of them, a learning-summary tree, a correct-rate
 * page and a country score rank. It then attaches the inherited pagerAdapter and a page listener
 * that changes the top-right label. onActivityResult passes activity results on to the share SDK
 * and announces a share event on EventBus.
 */
package a4xv.reportlibrary;

import a4xv.reportlibrary.bean.StudentModuelReportHandler;
import a4xv.reportlibrary.bean.TreeBean;
import a4xv.reportlibrary.view.ModuelCompleteTreeView;
import a4xv.reportlibrary.view.ReportActivity;
import a4xv.reportlibrary.view.ReportCorrectRateView;
import a4xv.reportlibrary.view.ReportShowView;
import a4xv.reportlibrary.view.ScoreRankView;
import a4xv.reportlibrary.view.VaneWheelView;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.Student;
import privanor.Bean.User;
import privanor.Event.BehaviorEvent;
import privanor.Interface.BaseActivity;

/**
 *
 * 完成状态的模块报告activity
 */
public class ModuelCompleteActivity extends ReportActivity {
    /**
     * Holds the object passed to initView, cast to a module report handler; the cast throws
     * ClassCastException if any other type is passed.
     */
    private StudentModuelReportHandler handler;
    /**
     * Top-right label of the title bar, whose text follows the selected pager page.
     */
    private TextView topRight;
    private TextView topTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_moduel_complete);
    }

    @Override
    protected void initView(Object handler) {

        super.initView(handler);
        this.handler = (StudentModuelReportHandler) handler;
        // The pager and title ids come from the layout set in onCreate, so initView relies on
        // setContentView having run first; otherwise findViewById returns null.
        pager = (ViewPager)findViewById(R.id.activity_moduel_complete_view_pager);
        //设置标题
        topTitle = (TextView) findViewById(R.id.top_title);
        topRight = (TextView) findViewById(R.id.top_right);
        topTitle.setText("裤兜大百科");

        final ReportShowView showView = new ReportShowView(this);
        showView.completeState();
        showView.show("裤兜大百科","裤兜作文","我是t2016","t2016的班群o","我是s2016");
        // Pages go into views in display order, so each add fixes the pager position that
        // onPageSelected matches below; this summary page is the first added here.
        views.add(showView);
        final TreeBean treeBean = new TreeBean();
        treeBean.setContent("第一考点");
        final TreeBean treeBean2 = new TreeBean();
        treeBean2.setContent("第二考点");
        final TreeBean treeBean3 = new TreeBean();
        treeBean3.setContent("第三考点");

        final TreeBean treeBean4 = new TreeBean();
        treeBean4.setContent("第一考点");
        final TreeBean treeBean5 = new TreeBean();
        treeBean5.setContent("第二考点");
        final TreeBean treeBean6= new TreeBean();
        treeBean6.setContent("第三考点");
        final TreeBean treeBean7 = new TreeBean();
        treeBean7.setContent("第四考点");
        final TreeBean treeBean8= new TreeBean();
        treeBean8.setContent("暂无");
        final TreeBean treeBean9 = new TreeBean();
        treeBean9.setContent("暂无");
        final TreeBean treeBean10 = new TreeBean();
        treeBean10.setContent("暂无");
        final TreeBean treeBean11= new TreeBean();
        treeBean11.setContent("暂无");
        final TreeBean treeBean12 = new TreeBean();
        treeBean12.setContent("暂无");
        final TreeBean treeBean13= new TreeBean();
        treeBean13.setContent("暂无");
        final TreeBean treeBean14= new TreeBean();
        treeBean14.setContent("暂无");
        final TreeBean treeBean15 = new TreeBean();
        treeBean15.setContent("暂无");
        final TreeBean treeBean16 = new TreeBean();
        treeBean16.setContent("暂无");
        final TreeBean treeBean17 = new TreeBean();
        treeBean17.setContent("暂无");
        final TreeBean treeBean18 = new TreeBean();
        treeBean18.setContent("暂无");
        final TreeBean treeBean19 = new TreeBean();
        treeBean19.setContent("暂无");

        // complete holds 3 test points and all holds 16 entries, 4 named points followed by 12
        // whose content is 暂无, so the wheel receives 3 against 16. The two lists hold separate
        // TreeBean objects even where the text matches.
        ArrayList<TreeBean> complete = new ArrayList<>();
        ArrayList<TreeBean> all = new ArrayList<>();
        complete.add(treeBean);
        complete.add(treeBean2);
        complete.add(treeBean3);

        all.add(treeBean4);
        all.add(treeBean5);
        all.add(treeBean6);
        all.add(treeBean7);
        all.add(treeBean8);
        all.add(treeBean9);
        all.add(treeBean10);
        all.add(treeBean11);
        all.add(treeBean12);
        all.add(treeBean13);
        all.add(treeBean14);
        all.add(treeBean15);
        all.add(treeBean16);
        all.add(treeBean17);
        all.add(treeBean18);
        all.add(treeBean19);


        VaneWheelView vaneWheelView = new VaneWheelView(this,null);
        vaneWheelView.show("裤兜大百科","完成考点",complete,all);
        vaneWheelView.completeState();
        views.add(vaneWheelView);
        ModuelCompleteTreeView moduelCompleteTreeView = new ModuelCompleteTreeView(this,null);
        moduelCompleteTreeView.completeState();
        moduelCompleteTreeView.show(null,"学情概要");
        views.add(moduelCompleteTreeView);

        final ReportCorrectRateView correctRateView = new ReportCorrectRateView(this);
        correctRateView.show("裤兜大百科",60,0,0,0,0);
        views.add(correctRateView);
        // A single student is both the whole ranked list and the current student, with a school
        // name and a score of 500.
        User user = new User();
        user.setRealname("我是s2016");
       Student student = new Student();
        student.setUser(user);
        student.setSchoolname("岳2小学");
        student.setScore(500);
        ArrayList<Student> students = new ArrayList<>();
        students.add(student);
        ScoreRankView countryRank = new ScoreRankView(this,null);
        countryRank.initCountryData(students,student);
        views.add(countryRank);

        // The adapter is attached only after every page is in views, so the pager sees the full
        // set when it first lays out.
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions count the order of the views.add calls; 3, 4 and 5 set a label, and
                // any other position clears it, so the first pages show no top-right text.
                switch (position){
                    case 3:
                        topRight.setText("分享");
                        break;
                    case 4:
                        topRight.setText("全国");
                        break;
                    case 5:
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
    }
    /**
     * 重写activity的onActivityResult来获得第三方的回调结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Marks this activity as BaseActivity's current one before the share SDK handles the
        // result.
        BaseActivity.nowActivity = this;
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        // The share event is posted for every result, whatever the requestCode or resultCode,
        // including cancelled ones.
        EventBus.getDefault().post(BehaviorEvent.WORK_REPORT_SHARE);

    }
}
