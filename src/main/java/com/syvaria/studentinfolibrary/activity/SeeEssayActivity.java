/*
 * Shows one student's essay book by hosting an `EssayBookFragment` under a title built from the
 * student's real name. `actionStart` packs the student and class group into the intent, and
 * `onCreate` reads them back and adds the fragment. `onStart` then hooks the fragment's list. A
 * tap is routed by the entry's submit state. State 1 opens the correction screen for teachers
 * through a `PageSkipEvent` and the read-only submitted view for everyone else. State 2 opens the
 * corrected view, and other states do nothing. Sort and filter events from EventBus are passed
 * straight to the fragment.
 */
package com.syvaria.studentinfolibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.syvaria.articlelibrary.ArticleActivity;
import com.syvaria.articlelibrary.EssayBookFragment;
import com.syvaria.articlelibrary.event.ClassSortEvent;
import com.syvaria.articlelibrary.event.CollectShaixuanEvent;
import com.syvaria.articlelibrary.event.SortEvent;
import com.syvaria.articlelibrary.util.UserData;
import com.syvaria.studentinfolibrary.R;
import com.syvaria.studentinfolibrary.util.EntryType;
import com.syvaria.studentinfolibrary.util.StuInfoUserData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Bean.Classgrounp;
import privanor.Bean.Student;
import privanor.Bean.StudentWorkDay;
import privanor.Event.PageSkipEvent;

public class SeeEssayActivity extends ArticleActivity {
    private Student student;
    private Classgrounp classgrounp;
    private TextView topTitle;
    private EssayBookFragment essayBookFragment;
    private FrameLayout frameLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_essay_lib);
        initData();
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initListener();
    }


    /**
     * The extra keys must match those read in `initData`. Both objects travel as `Serializable`
     * extras.
     */
    public static void actionStart(Context context, Student student, Classgrounp classgrounp){
        Intent intent=new Intent(context,SeeEssayActivity.class);
        intent.putExtra("student",student);
        intent.putExtra("classgrounp",classgrounp);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        student= (Student) getIntent().getSerializableExtra("student");
        classgrounp= (Classgrounp) getIntent().getSerializableExtra("classgrounp");
        // 作文本的请求用作文库自己的 key，交给它学生信息库的 key
        UserData.setKey(StuInfoUserData.getKey());
    }

    @Override
    protected void initView() {
        frameLayout= (FrameLayout) findViewById(R.id.activity_see_essay_lib_framelayout);
        topTitle= (TextView) findViewById(R.id.top_title_text_title_text);
        // The fragment and title are set up only when a student came with the intent.
        if(student!=null){
            topTitle.setText(student.getRealname()+"的作文本");
            essayBookFragment=EssayBookFragment.getInstance(student,classgrounp,false);
        }
        FragmentManager fragmentManager=getSupportFragmentManager();
        // A new fragment is added in its own transaction each time `onCreate` runs.
        FragmentTransaction transaction=fragmentManager.beginTransaction();
        transaction.add(R.id.activity_see_essay_lib_framelayout,essayBookFragment);
        transaction.commit();
    }

    @Override
    protected void initListener() {
        // This runs in `onStart`, so the listener is set again each time the activity comes back
        // to the foreground. The new listener replaces the old one.
        ListView listView=essayBookFragment.getEssayBookListview();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The clicked row position is used directly as the index into the fragment's
                // work-day list, so list rows and that list must line up one-to-one.
                StudentWorkDay studentWorkDay=essayBookFragment.getStudentWorkDays().get(i);
                // State 1 means submitted but not yet corrected, and state 2 means corrected,
                // judging by which screen each opens.
                if (studentWorkDay.getSubmitstate()==1){
                    // Only the teacher entry type may correct. Any other type gets the read-only
                    // view of the submission.
                    if(StuInfoUserData.getEntryType()==EntryType.TEACHER){
                        teacherPigai(studentWorkDay);
                    }else{
                        //无法批改的情况下
                        seeEssayCommited(studentWorkDay);
                    }
                }else if (studentWorkDay.getSubmitstate()==2){
                    seeEssayCorrected(studentWorkDay);
                }
            }
        });
    }
    private void teacherPigai(StudentWorkDay studentWorkDay){
        String essayTitle=studentWorkDay.getEssay().getTitle();
        String requirement=studentWorkDay.getEssay().getRequirement();
        String imgUrl=studentWorkDay.getImgurl();
        int workId=studentWorkDay.getWork().getId();
        // The value passed as `essayId` is the id of the work day's day object, not the essay's.
        int essayId=studentWorkDay.getDay().getId();
        int studentId=student.getId();


        // Navigation goes through EventBus rather than a direct `startActivity`, so the correction
        // screen is opened by whichever subscriber handles this event.
        EventBus.getDefault().post(new PageSkipEvent.WorkCheckEssayActivity(this
                ,essayTitle,requirement,imgUrl,workId,essayId,studentId));

    }
    //看未批改的
    private void seeEssayCommited(StudentWorkDay studentWorkDay){
        // Both viewer screens receive the student-info key so their own requests can use it.
        SeeEssayCommitActivtiy.actionStart(this,studentWorkDay,student,StuInfoUserData.getKey());
    }
    //看已批改的
    private void seeEssayCorrected(StudentWorkDay studentWorkDay){
        SeeEssayCorrectActivity.actionStart(this,studentWorkDay,student,StuInfoUserData.getKey());

    }



    /**
     * Each subscriber here only delegates to the fragment, which does the actual sorting or
     * filtering.
     */
    @Subscribe
    public void onClassSortEvent(ClassSortEvent event){
        essayBookFragment.onClassSortEvent(event);
    }
    /**
     * Overrides the parent's sort handler so sorting applies to the hosted essay book.
     */
    @Override
    @Subscribe
    public void onSort(SortEvent event){
        essayBookFragment.onSort(event);
    }
    @Subscribe
    public void onColletShaixuanEvent(CollectShaixuanEvent event){
        essayBookFragment.onColletShaixuanEvent(event);
    }
}
