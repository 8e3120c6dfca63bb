/*
 * Shows a management list for books handed in by the caller. actionStart puts the list into the
 * intent, initData reads it back, and setDataToView gives it to the manager list view; onCreate
 * runs these steps in that order, so the list is loaded before the view receives it.
 */
package com.syvaria.listenbooklibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.view.recent.RecentManagerListView;

import java.util.ArrayList;

import privanor.Interface.BaseActivity;

/**
 * 最近播放管理界面
 */

public class RecentManagerActivity extends BaseActivity{
    private RecentManagerListView managerListView;
    private ArrayList<Book> books=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_manager);
        initData();
        initView();
        setDataToView();
        initListener();
    }

    public static void actionStart(Context context, ArrayList<Book> books){
        Intent intent=new Intent(context,RecentManagerActivity.class);
        // Stored under the "book" key, which initData reads.
        intent.putExtra("book",books);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        books= (ArrayList<Book>) getIntent().getSerializableExtra("book");
    }

    @Override
    protected void initView() {
        managerListView= (RecentManagerListView) findViewById(R.id.activity_recent_manager_list_view);
    }

    private void setDataToView(){
        managerListView.init(books);
    }

    @Override
    protected void initListener() {

    }
}
