/*
 * Builds the ranking menu: one ItemRank row for each RankType that RankInit returns, stacked in
 * that order in a layout container under a fixed title.
 */
package com.syvaria.myschoollibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.bean.RankType;
import com.syvaria.myschoollibrary.util.RankInit;
import com.syvaria.myschoollibrary.util.UserData;
import com.syvaria.myschoollibrary.view.rank.ItemRank;

import java.util.ArrayList;

import privanor.Util.view.Toastu;

public class RankMainActivity extends SchoolBaseActivity {
    private TextView topTitle;
    private AutoLinearLayout container;

    private ArrayList<RankType> rankTypes=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank_main);
        initData();
        initView();
        setDataToView();
        initListener();
    }

    /**
     * The screen opens only once UserData reports ready; otherwise a toast asks the user to wait
     * and nothing is started.
     */
    public static void actionStart(Context context){
        if (UserData.isReady()){
            Intent intent=new Intent(context,RankMainActivity.class);
            context.startActivity(intent);
        }else {
            Toastu.show(context,"数据还没有准备好哦 请稍后");
        }
    }

    @Override
    protected void initView() {
        topTitle= (TextView) findViewById(R.id.top_title_text_title_text);
        container= (AutoLinearLayout) findViewById(R.id.activity_rank_main_container);
    }

    @Override
    protected void initData() {
        // Replaces the empty list created with the field by the types RankInit builds, before
        // setDataToView walks them.
        rankTypes= RankInit.rankTypes();
    }

    @Override
    protected void setDataToView() {
        topTitle.setText("排行榜");

        // Rows are added, not replaced, so this must run only once per screen; a second call would
        // add another row for each type.
        for (RankType type:rankTypes){
            ItemRank itemRank=new ItemRank(this,type);
            container.addView(itemRank);
        }
    }

    @Override
    protected void initListener() {

    }
}
