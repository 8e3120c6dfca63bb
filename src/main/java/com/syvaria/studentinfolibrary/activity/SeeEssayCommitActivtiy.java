/*
 * Read-only view of a submitted essay that has not been corrected yet. The intent carries the work
 * day, the student and a key. `initData` unpacks them and derives the work, day and student ids.
 * `initView` binds the views, and `setDataToView` fills the collapsible header with the essay
 * title and requirement and hands the submitted image URL to the pager. The three steps run in
 * that order in `onCreate`, because the last needs both the data and the views.
 */
package com.syvaria.studentinfolibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.drawee.view.SimpleDraweeView;
import com.syvaria.dakasharelibrary.view.daka.DakaBtn;
import com.syvaria.studentinfolibrary.R;

import java.util.ArrayList;

import privanor.Bean.Essay;
import privanor.Bean.Student;
import privanor.Bean.StudentWorkDay;
import privanor.Bean.Work;
import privanor.Interface.BaseActivity;
import privanor.customview.ChevronUpDown;
import privanor.customview.ImgPager;

public class SeeEssayCommitActivtiy extends BaseActivity {
    ImgPager essayPager;
    ChevronUpDown chevronUpDown;
    DakaBtn daka;
    private StudentWorkDay studentWorkDay;
    private Student student;
    private String key;
    private int workid;
    private int dayid;
    private int studentid;
    private Essay essay;
    private Work work;
    private ArrayList<SimpleDraweeView> essayImgs = new ArrayList<>();

    /**
     * The keys "studentworkday", "student" and "key" must match those read in `initData`.
     */
    public static void actionStart (Context context, StudentWorkDay studentWorkDay
            , Student student, String key){
        Intent intent=new Intent(context,SeeEssayCommitActivtiy.class);
        intent.putExtra("studentworkday",studentWorkDay);
        intent.putExtra("student",student);
        intent.putExtra("key",key);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_essay_commit_activtiy_lib);
        initData();
        initView();
        setDataToView();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initView() {
        essayPager= (ImgPager) findViewById(R.id.work_essay_commited_pager);
        chevronUpDown= (ChevronUpDown) findViewById(R.id.chevron_up_down);
        daka= (DakaBtn) findViewById(R.id.daka);
    }

    @Override
    protected void initData() {
        studentWorkDay= (StudentWorkDay) getIntent().getSerializableExtra("studentworkday");
        student= (Student) getIntent().getSerializableExtra("student");
        // The key was put as a `String` extra; reading it as `Serializable` and casting gives back
        // the same string.
        key= (String) getIntent().getSerializableExtra("key");
        // Both the work-day and student extras must be present, since their ids are read here
        // without a null check.
        workid=studentWorkDay.getWork().getId();
        dayid=studentWorkDay.getDay().getId();
        studentid=student.getId();
    }

    private void setDataToView(){
        essay=studentWorkDay.getEssay();
        // The header is filled only when the work day has an essay. Otherwise it keeps its layout
        // defaults.
        if(essay!=null){
            chevronUpDown.initData(essay.getTitle(),essay.getRequirement());
        }
        String imgUrl=studentWorkDay.getImgurl();
        // The image URL is passed unchanged, including when it is null.
        essayPager.show(imgUrl);
    }
}
