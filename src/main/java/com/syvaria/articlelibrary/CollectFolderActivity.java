/*
 * Collect-folder screen that shows the user's saved articles through an embedded CollectFragment.
 * Confirmed filter conditions and sort events go to that fragment, so filtering runs on data
 * already loaded instead of through the base class network search. A button leads to the main
 * essay screen.
 */
package com.syvaria.articlelibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.articlelibrary.Filter.LabelData;
import com.syvaria.articlelibrary.bean.Condition;
import com.syvaria.articlelibrary.event.SortEvent;
import com.syvaria.articlelibrary.util.UserData;

import org.greenrobot.eventbus.Subscribe;

/**
 * 收藏夹页面
 */

public class CollectFolderActivity extends ArticleActivity {

    private TextView zuowenkuBtn;
    private CollectFragment collectFragment;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_folder);
        // Runs after setContentView so the view lookups find the inflated layout.
        initView();
        initListener();
    }

    /**
     * If LabelData isn't ready, it shows a hint, starts loading and returns without opening the
     * screen, so the caller has to try again.
     */
    public static void actionStart(Context context){
        //检查数据是否初始化完成
        if(LabelData.isReady()==false){
            Toast.makeText(context,"数据还没有初始化完成哦 请稍后",Toast.LENGTH_SHORT).show();
            LabelData.initData();
            return;
        }

        Intent intent = new Intent(context,CollectFolderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        super.initView();
        zuowenkuBtn = (TextView) findViewById(R.id.activity_collect_folder_zuo_wen_ku_btn);
        collectFragment = (CollectFragment) getSupportFragmentManager()
                .findFragmentById(R.id.activity_collect_folder_collect_fragment);
    }

    @Override
    protected void initListener() {
        super.initListener();
        zuowenkuBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EssayMainActivity.actionStart(CollectFolderActivity.this,
                        UserData.getUser(),UserData.getKey(),UserData.getTeacher());
            }
        });
    }

    @Override
    protected void handlerCondition(Condition condition) {
        // Replaces the network search, so no loading dialog is shown and isOnCondition is not set
        // here.
        collectFragment.onLocalCondition(condition);
    }

    @Override
    @Subscribe
    protected void onSort(SortEvent sortEvent) {
        collectFragment.onSort(sortEvent);
    }
}
