/*
 * Shows the module report for the uncompleted state, reusing the completed report's layout and
 * view ids. initView fills the inherited views list with three pages, all from literal values: a
 * summary, a vane wheel of test points titled as not completed, and an uncompleted
 * learning-summary tree. It then attaches the inherited pagerAdapter. No page-change listener is
 * registered, so the top-right label keeps whatever text the layout gives it.
 */
package a4xv.reportlibrary;

import a4xv.reportlibrary.bean.StudentModuelReportHandler;
import a4xv.reportlibrary.bean.TreeBean;
import a4xv.reportlibrary.view.ModuelUncomTreeView;
import a4xv.reportlibrary.view.ReportActivity;
import a4xv.reportlibrary.view.ReportShowView;
import a4xv.reportlibrary.view.VaneWheelView;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import java.util.ArrayList;

public class ModuelUnComActivity extends ReportActivity {
    private StudentModuelReportHandler handler;
    private TextView topRight;
    private TextView topTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same layout as the completed report; initView depends on it for the pager
        // and title ids.
        setContentView(R.layout.activity_moduel_complete);
    }
    @Override
    protected void initView(Object handler) {

        super.initView(handler);
        // The cast throws ClassCastException if initView receives anything other than a module
        // report handler.
        this.handler = (StudentModuelReportHandler) handler;
        pager = (ViewPager)findViewById(R.id.activity_moduel_complete_view_pager);
        //设置标题
        topTitle = (TextView) findViewById(R.id.top_title);
        topRight = (TextView) findViewById(R.id.top_right);
        topTitle.setText("裤兜大百科");

        ReportShowView showView = new ReportShowView(this);
        showView.unCompleteState();
        showView.show("裤兜大百科","裤兜作文","我是t2016","t2016的班群o","我是s2016");
        // Added first, so this page is pager position 0.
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

        // These are the same lists as in the completed report: 3 entries in complete and 16 in
        // all, with the last 12 reading 暂无. Entries are separate objects even when their text
        // matches.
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
        vaneWheelView.show("裤兜大百科","未完成考点",complete,all);
        // The state is applied after show, the same order used for the completed report's vane
        // wheel.
        vaneWheelView.unCompleteState();
        views.add(vaneWheelView);
        ModuelUncomTreeView moduelUncomTreeView = new ModuelUncomTreeView(this,null);
        moduelUncomTreeView.unCompleteState();
        moduelUncomTreeView.show(null,"学情概要");
        views.add(moduelUncomTreeView);
        // Set after the three pages are added. Unlike the completed report, no listener follows
        // and onActivityResult is not overridden, so results are not forwarded to the share SDK.
        pager.setAdapter(pagerAdapter);

    }
}
