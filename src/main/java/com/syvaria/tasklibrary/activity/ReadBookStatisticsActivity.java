/*
 * Shows a student's reading statistics on two swipeable tabs, one for the current period and one
 * for all time. actionStart packs the student, the key and two ids into the intent, and initData
 * reads them back. initView builds both fragments from the student and attaches them to the pager
 * and the tab bar.
 */
package com.syvaria.tasklibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.syvaria.tasklibrary.R;
import com.syvaria.tasklibrary.fragment.SumStatisticsFragment;
import com.syvaria.tasklibrary.fragment.TermStatisticsFragment;

import privanor.Bean.party.PartyStudent;
import privanor.Bean.party.ReadpartyStudent;
import privanor.Interface.BaseActivity;
import privanor.customview.LeftRightHideTopTabPager;
import privanor.customview.TabGroupsView;

/**
 *
 * 查看学生读书统计数据的页面
 *
 */
public class ReadBookStatisticsActivity extends BaseActivity {



    /**
     *
     *
     * 顶部的标签选项卡
     * */
    TabGroupsView tabGroup;


    /**
     *
     *
     * 左右滑动页面
     * */
    LeftRightHideTopTabPager tabPager;


    /**
     *
     *
     * 本期统计fragment
     * */
    private TermStatisticsFragment termStatisticsFragment;


    /**
     *
     *
     * 总统计fragment
     * */
    private SumStatisticsFragment sumStatisticsFragment;


    /**
     *
     *
     * 用户权证
     * */
    private  String key;


    /**
     *
     *
     * 上一个页面传过来的学生
     * */
    private PartyStudent partyStudent;



    /**
     *
     *
     * 学生id
     * */
    private int studentid;
    /**
     *
     *
     * 该学生的班群id
     * */
    private int partyid;


    private ReadpartyStudent readpartyStudent;






    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_read_book_statistics);
        // Binding comes after setContentView so that the inflated layout exists. The view fields
        // are still assigned by findViewById in initView.
        ButterKnife.bind(this);
        // initData must come before initView, because the fragments are created from the student
        // it reads.
        initData();
        initView();
        setDataToView();
        initListener();

    }

    public static void actionStart(Context context, PartyStudent partyStudent,String key,int studentid,int partyid){
        Intent intent = new Intent(context,ReadBookStatisticsActivity.class);
        intent.putExtra("party_student",partyStudent);
        intent.putExtra("key",key);
        intent.putExtra("studentid",studentid);
        intent.putExtra("partyid",partyid);
        context.startActivity(intent);
    }




    @Override
    protected void initData() {
        partyStudent = (PartyStudent) getIntent().getSerializableExtra("party_student");
        key = getIntent().getStringExtra("key");
        // Missing id extras read as 0.
        studentid = getIntent().getIntExtra("studentid",0);
        partyid = getIntent().getIntExtra("partyid",0);
    }

    @Override
    protected void initView() {
        tabGroup = (TabGroupsView) findViewById(R.id.read_book_tab_group);
        tabPager = (LeftRightHideTopTabPager) findViewById(R.id.read_book_tab_pager);



        // Both fragments receive the same student. The term fragment goes on the left page and the
        // sum fragment on the right.
        termStatisticsFragment = TermStatisticsFragment.getInstance(partyStudent);

        sumStatisticsFragment = SumStatisticsFragment.getInstance(partyStudent);


        tabPager.initLeftAndRightPager(termStatisticsFragment,sumStatisticsFragment,getSupportFragmentManager());

        // The tab bar follows the pager's content pager, with titles given left to right to match
        // the two fragments. The second title is padded with spaces.
        tabGroup.setDataAndShow(tabPager.getContentPager(),"本期统计","  总统计  ");

    }

    private void setDataToView(){


    }

    @Override
    protected void initListener() {

    }
}
