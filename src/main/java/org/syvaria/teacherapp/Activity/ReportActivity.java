/*
 * Shows a two-level list in one ListView: first the class groups cached in DataFactory, then the
 * students of a picked group. Picking a student opens that student's report screen. The students
 * field decides which level is showing: null means the group level, and showClasses sets it back
 * to null. Picking a group posts an InitDataEvent with this activity as the IUIhandler. The reply
 * comes through actionSuc or actionFailed, which move to the UI thread, dismiss the loading dialog
 * and refill the shared names list; the path text and the back key both return to the group level.
 */
package org.syvaria.teacherapp.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import a4xv.reportlibrary.ReportEnterActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import privanor.Bean.ClassStudent;
import privanor.Bean.Classgrounp;
import privanor.Bean.Student;
import privanor.Event.InitDataEvent;
import privanor.Interface.BaseActivity;
import privanor.Interface.IUIhandler;
import privanor.Util.view.Toastu;

/**
 * 学习报告：先选班群，再选学生，打开该学生的报告（reportlibrary ReportEnterActivity）。
 */
public class ReportActivity extends BaseActivity implements IUIhandler {

    TextView tvTitle;
    TextView tvPath;
    ListView lvReport;
    /**
     * Local copy of the groups, filled once in initData; at the group level, list positions index
     * into this list.
     */
    private ArrayList<Classgrounp> classgrounps = new ArrayList<Classgrounp>();
    private ArrayList<ClassStudent> students;       //null 表示在班群层
    /**
     * Backing list of the adapter; it is cleared and refilled in place, so the adapter must keep
     * this same instance and be told through notifyDataSetChanged.
     */
    private ArrayList<String> names = new ArrayList<String>();
    private ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_report);
        // initView must run before initData, because showClasses uses the adapter and tvPath that
        // initView creates.
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.top_title_text_title_text);
        tvPath = (TextView) findViewById(R.id.teacher_report_path);
        lvReport = (ListView) findViewById(R.id.teacher_report_list);
        tvTitle.setText("学习报告");
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
        lvReport.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        classgrounps.addAll(DataFactory.getInstance().getClassgrounps());
        showClasses();
    }

    @Override
    protected void initListener() {
        lvReport.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A position maps to classgrounps at the group level and to students at the
                // student level, because names is always built in the same order as whichever list
                // is current.
                if (students == null) {
                    Classgrounp classgrounp = classgrounps.get(position);
                    tvPath.setText("返回班群 > " + classgrounp.getClassname());
                    InitDataEvent event = new InitDataEvent(classgrounp.getId(), ReportActivity.this,
                            InitDataEvent.INIT_CLASS_STUDENT_DATA);
                    // The dialog is dismissed again in actionSuc or actionFailed.
                    loadingDialog.show();
                    EventBus.getDefault().post(event);
                } else {
                    Student student = students.get(position).getStudent();
                    ReportEnterActivity.actionStart(ReportActivity.this, student.getId(),
                            DataFactory.getInstance().getKey(), student);
                }
            }
        });
        tvPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (students != null) showClasses();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // At the student level, back returns to the groups instead of closing the activity.
        if (students != null) {
            showClasses();
        } else {
            super.onBackPressed();
        }
    }

    private void showClasses() {
        students = null;
        names.clear();
        for (Classgrounp classgrounp : classgrounps) {
            // For example, a group named "一班" with 30 students is shown as "一班（30人）".
            names.add(classgrounp.getClassname() + "（" + classgrounp.getStudentnum() + "人）");
        }
        adapter.notifyDataSetChanged();
        tvPath.setText(classgrounps.size() == 0 ? "您还没有班群" : "请选择班群");
    }

    //班群学生获取成功，info 是 ArrayList<ClassStudent>
    @Override
    public void actionSuc(final Object info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.miss();
                // A null result is treated as an empty list, so the screen still switches to the
                // student level (students non-null) and the empty toast below is shown.
                students = info == null ? new ArrayList<ClassStudent>() : (ArrayList<ClassStudent>) info;
                names.clear();
                for (ClassStudent classStudent : students) {
                    names.add(classStudent.getStudent().getRealname());
                }
                adapter.notifyDataSetChanged();
                if (students.size() == 0) Toastu.show(ReportActivity.this, "该班群还没有学生");
            }
        });
    }

    @Override
    public void actionFailed(Object info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.miss();
                Toastu.show(ReportActivity.this, "获取学生失败");
                // On failure it falls back to the group level, which also replaces the path text
                // set when the group was picked.
                showClasses();
            }
        });
    }
}
