/*
 * Entry screen for assigning: one button leads to class selection for a work, the other to
 * PartyModuleActivity for an activity. A visitor account is stopped on the work path once the
 * count of DataFactory.getSubmitWorks reaches the visitor_work_limit integer resource, and sees a
 * VisitorDialog instead. Other users go on to class selection whatever their count.
 */
package org.syvaria.teacherapp.Activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import org.syvaria.teacherapp.Activity.WorkChooseClassActivity;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.View.VisitorDialog;

import privanor.Bean.User;
import privanor.Interface.BaseActivity;

/**
 * 布置：选择布置作业（选班群→选教材）或发起活动（活动类型）。
 */
public class WorkTaskArrangeActivity extends BaseActivity {

    TextView tvTitle;
    View arrangeWork;
    View arrangeTask;
    private VisitorDialog visitorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_task_arrange);
        initView();
        initData();
        initListener();
    }

    /**
     * Static starter, so callers need no Intent of their own.
     */
    public static void actionStart(Context context) {
        Intent intent = new Intent(context, WorkTaskArrangeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.top_title_text_title_text);
        arrangeWork = findViewById(R.id.work_task_arrange_work);
        arrangeTask = findViewById(R.id.work_task_arrange_task);
        tvTitle.setText("布置");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        arrangeWork.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = DataFactory.getInstance().getUser();
                // The limit is read from resources on each tap.
                int limit = getResources().getInteger(R.integer.visitor_work_limit);
                // 游客布置作业的次数有限
                if (user.isVisitor() && DataFactory.getInstance().getSubmitWorks().size() >= limit) {
                    // The dialog is built on the first blocked tap and reused after that.
                    if (visitorDialog == null) {
                        visitorDialog = new VisitorDialog(WorkTaskArrangeActivity.this,
                                getResources().getString(R.string.visitor_work_tip));
                    }
                    visitorDialog.show();
                } else {
                    startActivity(new Intent(WorkTaskArrangeActivity.this, WorkChooseClassActivity.class));
                }
            }
        });
        arrangeTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PartyModuleActivity.actionStart(WorkTaskArrangeActivity.this);
            }
        });
    }
}
