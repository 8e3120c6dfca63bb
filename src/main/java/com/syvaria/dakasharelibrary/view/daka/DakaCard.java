/*
 * Fills a share card with a student's sign-in summary: total days, exercise count, name, one
 * circular progress view per work day, and a share sentence. init sorts the given list in place
 * with SortUtil, then builds a DakaDetailCircleProgress for each entry.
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

public class DakaCard extends LinearLayout {

    private TextView dayNumText;
    private TextView dayExerciseNumText;
    private TextView feelText;
    private AutoLinearLayout progressContainer;
    private TextView studentNameText;

    private ArrayList<StudentWorkDay> studentWorkDays = new ArrayList<>();

    public DakaCard(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.daka_detail_card, this);

        // The child views must be looked up after inflating into this layout, because findViewById
        // searches only the inflated children.
        initView();

    }

    private void initView() {
        dayNumText = (TextView)findViewById(R.id.card_day_num);
        dayExerciseNumText = (TextView)findViewById(R.id.card_day_exercise_num);
        feelText = (TextView)findViewById(R.id.card_feel_text);
        progressContainer = (AutoLinearLayout)findViewById(R.id.daka_detail_card_circle_progress_container);
        studentNameText = (TextView)findViewById(R.id.daka_detail_card_studentname);
    }

    public void init(ArrayList<StudentWorkDay> studentWorkDays,int dayNum,int dayExerciseNum, String studentName) {
        // A null list leaves every text at its layout default and adds no progress views.
        if(studentWorkDays != null) {
            SortUtil.student_work_day_submit_desc(studentWorkDays);
            this.studentWorkDays = studentWorkDays;
            for(StudentWorkDay studentWorkDay : studentWorkDays) {
                // Views are appended without clearing progressContainer, so calling init twice
                // shows each work day twice.
                progressContainer.addView(new DakaDetailCircleProgress(getContext(),studentWorkDay));
            }

            dayNumText.setText(String.valueOf(dayNum));
            dayExerciseNumText.setText(String.valueOf(dayExerciseNum));
            studentNameText.setText(studentName);
            // This default sentence is built from the two counts and is used only when no entry
            // has a feel.
            String s = "今天我在#裤兜语文#征服了"+dayExerciseNum+"道作业题，我已经在#裤兜语文#闯过了" + dayNum+"关卡。你也来一展身手吧";
            feelText.setText(s);
            // Each non-null feel overwrites the previous one, so the last such entry in the sorted
            // order wins. An empty string still counts and blanks the text.
            for(StudentWorkDay studentWorkDay : studentWorkDays) {
                if(studentWorkDay.getFeel() != null)
                    feelText.setText(studentWorkDay.getFeel());
            }



        }
    }
}
