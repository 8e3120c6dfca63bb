/*
 * Shows one student's work in two tabs, exercises on the left and essays on the right, and lets
 * the teacher filter or sort whichever tab is visible. actionStart packs the class group and
 * student into the Intent as extras. onCreate binds the views and builds both fragments into the
 * tab pager. onStart reads the extras back, shows the student's name and wires the two header
 * buttons. Those click handlers reach into the visible fragment's public lists and adapter and
 * hand them to a filter or sort popup, together with the header label view.
 */
package org.syvaria.teacherapp.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import org.syvaria.teacherapp.Fragment.EssayBookFragment;
import org.syvaria.teacherapp.Fragment.ExerciseBookFragment;
import org.syvaria.teacherapp.R;

import privanor.Bean.Classgrounp;
import privanor.Bean.Student;
import privanor.Interface.BaseActivity;
import privanor.customview.LeftAndRightTabPager;
import privanor.customview.WorkBookScreenPopWindow;
import privanor.customview.WorkBookSortPopWindow;

public class WorkBookActivity extends BaseActivity {
    @Bind(R.id.topBar)
    RelativeLayout topBar;

    @Bind(R.id.work_studentname)
    TextView studentName;

    @Bind(R.id.work_screen_linear)
    LinearLayout topRightLinear;

    @Bind(R.id.work_screen_textview)
    TextView topRightTextview;

    @Bind(R.id.work_sort_textview)
    TextView workSortTextview;

    @Bind(R.id.work_sort_linear)
    LinearLayout workSortLinear;

    @Bind(R.id.work_book_tab_pager)
    LeftAndRightTabPager workBookTabPager;

    private Classgrounp classgrounp;
    private Student student;

    private ExerciseBookFragment exerciseFragment;
    private EssayBookFragment essayFragment;

    /**
     * Both objects travel as Serializable extras under the keys "classgrounp" and "student", which
     * initData must read back with the same keys.
     */
    public static void actionStart(Context context,Classgrounp classgrounp,Student student){
        Intent intent = new Intent(context,WorkBookActivity.class);
        intent.putExtra("classgrounp",classgrounp);
        intent.putExtra("student",student);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_book);
        ButterKnife.bind(this);

        initView();
    }

    /**
     * Extras are re-read and listeners re-set on every start. setOnClickListener replaces the
     * previous listener, so returning to the activity does not stack handlers.
     */
    @Override
    protected void onStart() {
        super.onStart();
        initData();
        setDataToView();
        initListener();
    }

    @Override
    protected void initView() {
        // The fragment instances are kept in fields because the popup handlers later read their
        // lists and adapters directly.
        exerciseFragment = new ExerciseBookFragment();
        essayFragment = new EssayBookFragment();

        //ViewPager切换栏设置页面内容
        workBookTabPager.initLeftAndRightPager("作业",exerciseFragment,"作文",essayFragment,getSupportFragmentManager());
    }

    @Override
    protected void initData() {
        classgrounp = (Classgrounp) getIntent().getSerializableExtra("classgrounp");
        student = (Student) getIntent().getSerializableExtra("student");
    }

    /**
     * Needs initData to have run first, since student comes from the Intent.
     */
    private void setDataToView(){
        studentName.setText(student.getRealname());
    }

    @Override
    protected void initListener() {
        //顶部右侧筛选
        topRightLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 0 is the exercise tab and page 1 the essay tab, matching the order passed
                // to initLeftAndRightPager. The exercise popup gets completed and incomplete
                // lists; the essay popup gets corrected, uncorrected and incomplete lists.
                if(workBookTabPager.getCurrentItem() == 0){
                    WorkBookScreenPopWindow screenPopWindow = new WorkBookScreenPopWindow(WorkBookActivity.this,exerciseFragment.studentWorkDays,exerciseFragment.completeWorks,exerciseFragment.unCompleteWorks,exerciseFragment.workBookAdapter,topRightTextview);
                    screenPopWindow.showPopupWindow(topRightLinear);
                }else if(workBookTabPager.getCurrentItem() == 1){
                    WorkBookScreenPopWindow screenPopWindow = new WorkBookScreenPopWindow(WorkBookActivity.this,essayFragment.studentWorkDays,essayFragment.correctEssays,essayFragment.unCorrectEssays,essayFragment.unCompleteEssays,essayFragment.workEssayAdapter,topRightTextview);
                    screenPopWindow.showPopupWindow(topRightLinear);
                }
            }
        });

        workSortLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(workBookTabPager.getCurrentItem() == 0){
                    WorkBookSortPopWindow sortPopWindow = new WorkBookSortPopWindow(WorkBookActivity.this,exerciseFragment.studentWorkDays,exerciseFragment.workBookAdapter);
                    sortPopWindow.showPopupWindow(workSortLinear);
                }else if(workBookTabPager.getCurrentItem() == 1){
                    // The trailing 1 selects a different popup constructor overload for the essay
                    // tab's adapter.
                    WorkBookSortPopWindow sortPopWindow = new WorkBookSortPopWindow(WorkBookActivity.this,essayFragment.studentWorkDays,essayFragment.workEssayAdapter,1);
                    sortPopWindow.showPopupWindow(workSortLinear);
                }
            }
        });
    }
}
