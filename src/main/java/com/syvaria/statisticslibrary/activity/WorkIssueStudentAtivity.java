/*
 * Shows, for one question of a given work and day, every student who answered it. Callers start it
 * through actionStart, which packs workid, dayid and ident into the Intent. onCreate reads them
 * back in initData and binds the views in initView. setDataToView then requests the student list
 * through DataNetHelper and hands the result to the IssueStudentView.
 */
package com.syvaria.statisticslibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.syvaria.statisticslibrary.R;
import com.syvaria.statisticslibrary.util.DataNetHelper;
import com.syvaria.statisticslibrary.view.fenxi.IssueStudentView;

import java.util.ArrayList;

import msgapp.exerciselibrary.Bean.WorkIssueStudent;

import privanor.Interface.BaseActivity;

/**
 * 当天某一道题所有的做题学生
 */
public class WorkIssueStudentAtivity extends BaseActivity {

    private int workid;
    private int dayid;
    private String ident;
    private TextView topTitle;
    private IssueStudentView issueStudentView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_issue_student_ativity);
        // Order matters: initView must run before setDataToView, because setDataToView writes to
        // topTitle and issueStudentView.
        initData();
        initView();
        setDataToView();
    }

    /**
     * The extra keys written here must match the keys read in initData; a mismatch would quietly
     * give the defaults there.
     */
    public static void actionStart(Context context,int workid,int dayid,String ident){
        Intent intent = new Intent(context,WorkIssueStudentAtivity.class);
        intent.putExtra("workid",workid);
        intent.putExtra("dayid",dayid);
        intent.putExtra("ident",ident);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        // A missing int extra falls back to 0, while a missing ident stays null, which makes
        // setDataToView skip the request.
        workid = getIntent().getIntExtra("workid",0);
        dayid = getIntent().getIntExtra("dayid",0);
        ident = getIntent().getStringExtra("ident");
    }

    @Override
    protected void initView() {
        topTitle = (TextView) findViewById(R.id.top_title_text_title_text);
        issueStudentView = (IssueStudentView) findViewById(R.id.activity_work_issue_student_issuestudentview);
    }

    private void setDataToView() {
        topTitle.setText("答题详情");
        loadingDialog.show();
                if(ident!=null) {
                    DataNetHelper.workStudentIssues(workid, dayid, ident, new DataNetHelper.OnWorkIssueStudentListener() {

                        @Override
                        public void onSuccess(final ArrayList<WorkIssueStudent> workIssueStudents) {
                            // The result is posted to the UI thread because views may only be
                            // touched there, whichever thread delivers onSuccess; the loading
                            // dialog is dismissed in the same step.
                            WorkIssueStudentAtivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    issueStudentView.setDataAndShow(workIssueStudents);
                                    loadingDialog.miss();
                                }
                            });
                        }


                    });
                }

    }
}
