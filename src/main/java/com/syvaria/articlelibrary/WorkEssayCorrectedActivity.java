/*
 * Shows a corrected essay from the StudentWorkDay passed in the intent: the essay title and
 * requirement, the score, the teacher's remark and an image. initView, initData and setDataToView
 * must run in that order, because each step reads what the one before it set.
 */
package com.syvaria.articlelibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import privanor.Bean.Essay;
import privanor.Bean.Student;
import privanor.Bean.StudentWorkDay;
import privanor.Interface.BaseActivity;
import privanor.customview.ChevronUpDown;
import privanor.customview.ImgPager;

public class WorkEssayCorrectedActivity extends BaseActivity {
    private int workid, dayid, studentid;
    TextView correctedScore, correctedComment;
    ChevronUpDown chevronUpDown;
    ImgPager essayPager;

    private StudentWorkDay studentWorkDay;
    private String key;
    private Student student;

    /**
     * Uses the same extra names as the submitted-essay screen, so both screens are started the
     * same way.
     */
    public static void actionStart(Context context, StudentWorkDay studentWorkDay, Student student, String key) {
        Intent intent = new Intent(context, WorkEssayCorrectedActivity.class);
        intent.putExtra("studentworkday", studentWorkDay);
        intent.putExtra("student", student);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_essay_corrected_articlelibrary);
        initView();
        initData();
        setDataToView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initView() {
        super.initView();
        correctedScore = (TextView) findViewById(R.id.work_essay_corrected_score);
        correctedComment = (TextView) findViewById(R.id.work_essay_corrected_comment);
        essayPager = (ImgPager) findViewById(R.id.work_essay_corrected_pager);
        chevronUpDown = (ChevronUpDown) findViewById(R.id.chevron_up_down);
    }

    @Override
    protected void initData() {
        // The studentworkday and student extras, and the work and day inside the first, must be
        // present, since their ids are read directly.
        studentWorkDay = (StudentWorkDay) getIntent().getSerializableExtra("studentworkday");
        workid = studentWorkDay.getWork().getId();
        dayid = studentWorkDay.getDay().getId();
        student = (Student) getIntent().getSerializableExtra("student");
        key = (String) getIntent().getSerializableExtra("key");
        studentid = student.getId();
    }

    private void setDataToView() {
        if (studentWorkDay != null) {
            Essay essay = studentWorkDay.getEssay();
            if (essay != null) {
                chevronUpDown.initData(essay.getTitle(), essay.getRequirement());
            }
            String remark = studentWorkDay.getRemark();
            // The score and the remark are each shown only when present, with a fixed label in
            // front. Otherwise the text views keep what the layout gives them.
            if (studentWorkDay.getScore() != null) {
                correctedScore.setText("得分：" + studentWorkDay.getScore());
            }
            if (remark != null) {
                // Lets a long remark scroll inside its TextView.
                correctedComment.setMovementMethod(ScrollingMovementMethod.getInstance());
                correctedComment.setText("老师点评：" + remark);
            }
            //展示图片
            if (studentWorkDay.getPostilurl() != null) {
                essayPager.show(studentWorkDay.getPostilurl());
            } else if (studentWorkDay.getImgurl() != null) {
                essayPager.show(studentWorkDay.getImgurl());
            }
        }

    }


}
