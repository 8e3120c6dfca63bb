/*
 * Shows a student's exercise book by hosting an `ExerciseBookFragment`. `actionStart` opens the
 * screen only when it has both a context and a student. Otherwise it shows a "not ready" toast.
 * `onCreate` reads the class group, student and user from the intent, then attaches or reuses the
 * fragment, then sets the title. Students see "my exercise book"; other entry types see the
 * student's real name. Sort and filter events arriving through EventBus are handed to the
 * fragment.
 */
package com.syvaria.studentinfolibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syvaria.articlelibrary.ArticleActivity;
import com.syvaria.articlelibrary.event.ClassSortEvent;
import com.syvaria.articlelibrary.event.SortEvent;
import com.syvaria.articlelibrary.event.WorkShaixuanEvent;
import com.syvaria.studentinfolibrary.R;
import com.syvaria.studentinfolibrary.fragment.ExerciseBookFragment;
import com.syvaria.studentinfolibrary.util.EntryType;
import com.syvaria.studentinfolibrary.util.StuInfoUserData;

import org.greenrobot.eventbus.Subscribe;

import privanor.Bean.Classgrounp;
import privanor.Bean.Student;
import privanor.Bean.User;

public class SeeWorkActivity extends ArticleActivity {
    TextView topTitle;
    private Student student;
    private Classgrounp classgrounp;
    FrameLayout frameLayout;
    ExerciseBookFragment exerciseBookFragment;
    /**
     * Passed through to the fragment when it is created.
     */
    private User user;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_work_lib);
        initData();
        initView();
        setDataToView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        initListener();
    }

    public static void actionStart( Context context, Classgrounp classgrounp
            , Student student,User user){
        // A student is required to start the screen. Without one the activity is not opened and
        // only the toast appears.
        if(context!=null&&student!=null){
            Intent intent=new Intent(context, SeeWorkActivity.class);
            intent.putExtra("classgrounp",classgrounp);
            intent.putExtra("student",student);
            intent.putExtra("user",user);
            context.startActivity(intent);
        }else {
            Toast.makeText(context,"数据还没有准备好，请稍后",Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    protected void initView() {
        topTitle= (TextView) findViewById(R.id.top_title_text_title_text);
        // The fragment restored by the fragment manager is reused; otherwise it is created and
        // added to the frame layout with an asynchronous commit.
        FragmentManager manager=getSupportFragmentManager();
        // After the activity is recreated, the fragment in the container is found by the
        // container's id. This keeps a second copy from being stacked on it.
        exerciseBookFragment=(ExerciseBookFragment) manager.findFragmentById(R.id.activity_see_work_lib_framelayout);
        if(exerciseBookFragment==null){
            // The intent's class group, student and user, read in `initData`, are handed to the
            // new fragment, which is why `initData` must run before `initView`.
            exerciseBookFragment=ExerciseBookFragment.getInstance(classgrounp,student,false,user);
            FragmentTransaction transaction=manager.beginTransaction();
            transaction.add(R.id.activity_see_work_lib_framelayout,exerciseBookFragment);
            transaction.commit();
        }
    }

    @Override
    protected void initData() {
        // The keys "classgrounp", "student" and "user" must match those used in `actionStart`.
        classgrounp= (Classgrounp) getIntent().getSerializableExtra("classgrounp");
        student= (Student) getIntent().getSerializableExtra("student");
        user= (User) getIntent().getSerializableExtra("user");
    }

    /**
     * Left empty, so row clicks here are handled only by whatever the fragment sets up itself.
     */
    @Override
    protected void initListener() {

    }
    private void setDataToView(){
        // For any entry type other than student, the title uses the student's real name, which
        // relies on the non-null student that `actionStart` insists on.
        if(StuInfoUserData.getEntryType()==EntryType.STUDENT){
            topTitle.setText("我的作业本");
        }else {
            topTitle.setText(student.getRealname()+"的作业本");
        }
    }

    /**
     * Each subscriber only delegates to the fragment, which applies the class sort, general sort
     * or work filter.
     */
    @Subscribe
    public void onClassSortEvent(ClassSortEvent event){
        exerciseBookFragment.onClassSortEvent(event);
    }
    /**
     * Overrides the parent's sort handler so sorting applies to the hosted exercise book.
     */
    @Override
    @Subscribe
    public void onSort(SortEvent event){
        exerciseBookFragment.onSort(event);
    }
    @Subscribe
    public void onWorkShaixuanEvent(WorkShaixuanEvent event){
        exerciseBookFragment.onWorkShaixuanEvent(event);
    }
}
