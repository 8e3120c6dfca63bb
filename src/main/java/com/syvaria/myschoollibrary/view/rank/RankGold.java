/*
 * School card on the ranking podium, using the gold school layout. RankThree builds one for each
 * of the three places and gives each its own background through setImageView. init writes the
 * school name and a count picked by the RankType.
 */
package com.syvaria.myschoollibrary.view.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.bean.RankType;

import privanor.Bean.School;

public class RankGold extends AutoLinearLayout {
    private ImageView imageView;
    private TextView schoolnameText,textView;
    public RankGold(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.school_student_gold,this);
        imageView= (ImageView) findViewById(R.id.school_student_gold_img);
        textView= (TextView) findViewById(R.id.school_student_gold_text);
        schoolnameText= (TextView) findViewById(R.id.school_student_gold_schoolname);
    }

    /**
     * SCHOOL_STUDENT_NUM selects the student count, and any other type selects the invite count. A
     * null school is not handled here, which is why RankThree skips init for empty places.
     */
    public void init(School school,RankType rankType){
         schoolnameText.setText(school.getSchoolname());
        if(rankType==RankType.SCHOOL_STUDENT_NUM){
            textView.setText(String.valueOf(school.getStudentnum()));
        }else{
            textView.setText(String.valueOf(school.getInvitenum()));
        }
    }

    public void setImageView(int res){
        if(res!=0){
            imageView.setImageDrawable(getResources().getDrawable(res));
        }
    }



}
