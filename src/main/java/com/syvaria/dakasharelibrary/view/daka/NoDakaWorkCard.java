/*
 * Share card showing a day count, an exercise count and a student name. It also adds one circular
 * progress view per workday in the list given to init, in the order the list has after sorting.
 */
package com.syvaria.dakasharelibrary.view.daka;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.dakasharelibrary.R;

import java.util.ArrayList;

import privanor.Bean.StudentWorkDay;
import privanor.Util.data.SortUtil;

/**
 * 未打卡&&是作业的分享模板
 */
public class NoDakaWorkCard extends LinearLayout {
    private TextView dayNumText;
    private TextView dayExerciseNumText;
    private TextView studentNameText;
    private AutoLinearLayout progressContainer;

    public NoDakaWorkCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.nodaka_work_card, this);

        initView();
    }

    private void initView() {
        dayNumText = (TextView) findViewById(R.id.card_day_num);
        dayExerciseNumText = (TextView) findViewById(R.id.card_day_exercise_num);
        studentNameText = (TextView) findViewById(R.id.card_student_name);
        progressContainer = (AutoLinearLayout) findViewById(R.id.card_progress_container);
    }

    public void init(ArrayList<StudentWorkDay> studentWorkDays, int dayNum, int dayExerciseNum, String studentName){
        // A null list skips everything, including the text fields, which keep their layout
        // defaults.
        if (studentWorkDays!=null){
            // The sort runs on the caller's list object before the loop, so the progress views
            // follow the order it leaves.
            SortUtil.student_work_day_submit_desc(studentWorkDays);
            for (StudentWorkDay studentWorkDay : studentWorkDays) {
                // Views are appended and never removed, so calling init twice shows each workday
                // twice.
                progressContainer.addView(new DakaDetailCircleProgress(getContext(),studentWorkDay));
            }

            dayNumText.setText(String.valueOf(dayNum));
            dayExerciseNumText.setText(String.valueOf(dayExerciseNum));
            studentNameText.setText(studentName);

        }
    }

}
