/*
 * Shows a student's submitted essay for one work day. actionStart packs the StudentWorkDay,
 * Student and key into the intent, and initData unpacks them. setDataToView shows the essay title
 * and requirement in the ChevronUpDown and the submitted image in the ImgPager.
 */
package com.syvaria.articlelibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.drawee.view.SimpleDraweeView;

import java.util.ArrayList;

import privanor.Bean.Essay;
import privanor.Bean.Student;
import privanor.Bean.StudentWorkDay;
import privanor.Bean.Work;
import privanor.Interface.BaseActivity;
import privanor.customview.ChevronUpDown;
import privanor.customview.ImgPager;

public class WorkEssayCommittedActivity extends BaseActivity {
    ChevronUpDown chevronUpDown;
    ImgPager essayPager;
    private int workid, dayid, studentid;

    private StudentWorkDay studentWorkDay;
    private Essay essay;
    private ArrayList<SimpleDraweeView> essayImgs = new ArrayList<>();
    private String key;
    private Student student;
    private Work work;

    /**
     * Extras go in under "studentworkday", "student" and "key", the same names initData reads back
     * with getSerializableExtra.
     */
    public static void actionStart(Context context, StudentWorkDay studentWorkDay, Student student, String key) {
        Intent intent = new Intent(context, WorkEssayCommittedActivity.class);
        intent.putExtra("studentworkday", studentWorkDay);
        intent.putExtra("student", student);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_essay_committed_articlelibrary);
        this.initView();
        this.initData();
        this.setDataToView();
    }

    @Override
    protected void initView() {
        super.initView();
        essayPager = (ImgPager) findViewById(R.id.work_essay_commited_pager);
        chevronUpDown = (ChevronUpDown) findViewById(R.id.chevron_up_down);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        // Requires studentWorkDay, its work and day, and student to be present in the intent,
        // since their ids are read directly.
        studentWorkDay = (StudentWorkDay) getIntent().getSerializableExtra("studentworkday");
        workid = studentWorkDay.getWork().getId();
        dayid = studentWorkDay.getDay().getId();
        student = (Student) getIntent().getSerializableExtra("student");
        // The key was put in as a String, which is Serializable, so reading it back this way and
        // casting works.
        key = (String) getIntent().getSerializableExtra("key");
        studentid = student.getId();
    }

    private void setDataToView() {
        essay = studentWorkDay.getEssay();
        // With no essay attached, the chevron keeps its default content, but the image is still
        // passed to the pager.
        if (essay != null) {
            chevronUpDown.initData(essay.getTitle(), essay.getRequirement());
        }
        String imgUrl = studentWorkDay.getImgurl();
        essayPager.show(imgUrl);
    }
}
