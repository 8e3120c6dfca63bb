/*
 * Simple share card that inflates nodaka_nowork_card and shows two counts and a student name, all
 * set through init.
 */
package com.syvaria.dakasharelibrary.view.daka;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.dakasharelibrary.R;

/**
 * 未打卡&&不是作业的分享模板
 */
public class NoDakaNoWorkCard extends LinearLayout {
    private TextView dayNumText;
    private TextView dayExerciseNumText;
    private TextView studentNameText;

    public NoDakaNoWorkCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.nodaka_nowork_card, this);

        initView();
    }

    private void initView() {
        dayNumText = (TextView) findViewById(R.id.card_day_num);
        dayExerciseNumText = (TextView) findViewById(R.id.card_day_exercise_num);
        studentNameText = (TextView) findViewById(R.id.card_student_name);
    }

    /**
     * The counts are shown as decimal text. Calling init again overwrites all three values, and
     * the name is passed to setText as it stands.
     */
    public void init(int dayNum,int dayExerciseNum,String studentName){
        dayNumText.setText(String.valueOf(dayNum));
        dayExerciseNumText.setText(String.valueOf(dayExerciseNum));
        studentNameText.setText(studentName);
    }

}
