/*
 * Read-only view of a corrected essay, opened with a work day, student and key in the intent.
 * Startup follows the same order as the submitted view: unpack the extras, bind the views, then
 * fill them. Filling shows the essay title and requirement, the score and the teacher's remark,
 * each only when present. The pager shows the annotated image, falling back to the original
 * submission.
 */
package com.syvaria.studentinfolibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.syvaria.dakasharelibrary.view.daka.DakaBtn;
import com.syvaria.studentinfolibrary.R;

import privanor.Bean.Essay;
import privanor.Bean.Student;
import privanor.Bean.StudentWorkDay;
import privanor.Interface.BaseActivity;
import privanor.customview.ChevronUpDown;
import privanor.customview.ImgPager;

public class SeeEssayCorrectActivity extends BaseActivity {

    TextView correctedScore;
    TextView correctedComment;
    ImgPager essayPager;
    ChevronUpDown chevronUpDown;
    DakaBtn daka;
    private StudentWorkDay studentWorkDay;
    private Student student;
    private String key;
    private int workid;
    private int dayid;
    private int studentid;

    /**
     * The extra keys must match those read in `initData`.
     */
    public static void actionStart (Context context, StudentWorkDay studentWorkDay
            , Student student,String key){
        Intent intent=new Intent(context,SeeEssayCorrectActivity.class);
        intent.putExtra("studentworkday",studentWorkDay);
        intent.putExtra("student",student);
        intent.putExtra("key",key);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_essay_correct_lib);
        initData();
        initView();
        setDataToView();
    }

    @Override
    protected void initView() {
        correctedScore= (TextView) findViewById(R.id.work_essay_corrected_score);
        correctedComment= (TextView) findViewById(R.id.work_essay_corrected_comment);
        essayPager= (ImgPager) findViewById(R.id.work_essay_corrected_pager);
        chevronUpDown= (ChevronUpDown) findViewById(R.id.chevron_up_down);
        daka= (DakaBtn) findViewById(R.id.daka);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void initData() {
        studentWorkDay= (StudentWorkDay) getIntent().getSerializableExtra("studentworkday");
        student= (Student) getIntent().getSerializableExtra("student");
        key= (String) getIntent().getSerializableExtra("key");
        // The work-day and student extras are required here, because their ids are read without a
        // null check.
        workid=studentWorkDay.getWork().getId();
        dayid=studentWorkDay.getDay().getId();
        studentid=student.getId();
    }

    private void setDataToView(){
        if(studentWorkDay!=null){
            Essay essay=studentWorkDay.getEssay();
            if(essay!=null){
                chevronUpDown.initData(essay.getTitle(),essay.getRequirement());
            }
            String comment=studentWorkDay.getRemark();
            // The score is a nullable object, so a missing score leaves the label untouched. A
            // score of 90 shows as "得分：90".
            if(studentWorkDay.getScore()!=null){
                correctedScore.setText("得分："+studentWorkDay.getScore());
            }


            if(comment!=null){
                // The scrolling movement method lets a long remark scroll inside its own text view
                // instead of being cut off.
                correctedComment.setMovementMethod(ScrollingMovementMethod.getInstance());
                correctedComment.setText("老师点评："+comment);
            }
            // The annotated image is preferred. The original upload is shown only when there is no
            // annotated one, and with neither the pager is never given a URL.
            if(studentWorkDay.getPostilurl()!=null){
                essayPager.show(studentWorkDay.getPostilurl());
            }else if(studentWorkDay.getImgurl()!=null){
                essayPager.show(studentWorkDay.getImgurl());
            }
        }

    }
}
