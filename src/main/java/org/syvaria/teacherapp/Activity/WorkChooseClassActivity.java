/*
 * First step of assigning a work: lists DataFactory's class groups with ClassAdapter and lets the
 * teacher toggle several of them. The selection is stored as the select state on the shared group
 * objects, not in this activity. For that reason initData clears old choices first, and later
 * steps read what is left on those objects. The next button opens WorkChooseSubjectActivity only
 * when at least one group is selected.
 */
package org.syvaria.teacherapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.adapter.ClassAdapter;

import privanor.Bean.Classgrounp;
import privanor.Interface.BaseActivity;
import privanor.Util.view.Toastu;

/**
 * 布置作业第一步：选择接收作业的班群（可多选），再去选教材。
 * 选中状态存在 DataFactory 的班群上，发布作业时由 WorkEventHandler 读取并清除。
 */
public class WorkChooseClassActivity extends BaseActivity {

    TextView tvTitle;
    ListView lvClass;
    TextView tvNext;
    private ArrayList<Classgrounp> classgrounps;
    private ClassAdapter classAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task_choose_class);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.top_title_text_title_text);
        lvClass = (ListView) findViewById(R.id.lv_class);
        tvNext = (TextView) findViewById(R.id.tv_confirm_publish);
        tvTitle.setText("选择班群");
        tvNext.setText("下一步");
    }

    @Override
    protected void initData() {
        // 从头选起，清掉以前留下的选中状态
        DataFactory.getInstance().clearChoosedClasses();
        // This is the same list instance DataFactory holds, so toggling selectState here changes
        // the shared groups.
        classgrounps = DataFactory.getInstance().getClassgrounps();
        classAdapter = new ClassAdapter(this, classgrounps);
        lvClass.setAdapter(classAdapter);
        if (classgrounps.size() == 0) {
            Toastu.show(this, "您还没有班群，请先创建班群");
        }
    }

    @Override
    protected void initListener() {
        lvClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Classgrounp classgrounp = classgrounps.get(position);
                // 没有学生的班群不能布置作业（列表里也不显示勾选框）
                if (classgrounp.getStudentnum() == 0) {
                    Toastu.show(WorkChooseClassActivity.this, "该班群还没有学生");
                    return;
                }
                // A second tap on the same group unselects it again.
                classgrounp.setSelectState(!classgrounp.isSelectState());
                classAdapter.notifyDataSetChanged();
            }
        });
        tvNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean choosed = false;
                // Scans every group, and any one selected is enough; for example, three groups
                // with only the second one selected give choosed true.
                for (Classgrounp classgrounp : classgrounps) {
                    if (classgrounp.isSelectState()) choosed = true;
                }
                if (choosed) {
                    startActivity(new Intent(WorkChooseClassActivity.this, WorkChooseSubjectActivity.class));
                } else {
                    Toastu.show(WorkChooseClassActivity.this, "请至少选择一个班群");
                }
            }
        });
    }
}
