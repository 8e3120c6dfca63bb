/*
 * Bronze school card. It inflates the bronze layout, init writes the school's name and student
 * count, and setImageView sets the background drawable. Unlike RankGold, it takes no RankType.
 */
package com.syvaria.myschoollibrary.view.rank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.myschoollibrary.R;

import privanor.Bean.School;

public class RankBronze extends AutoLinearLayout {
    private ImageView imageView;
    private TextView schoolnameText,textView;
    public RankBronze(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.school_student_bronze,this);
        imageView= (ImageView) findViewById(R.id.school_student_bronze_img);
        textView= (TextView) findViewById(R.id.school_student_bronze_text);
        schoolnameText= (TextView) findViewById(R.id.school_student_bronze_schoolname);
    }

    /**
     * Always shows the student count, whatever the ranking. school must not be null.
     */
    public void init(School school){
        textView.setText(String.valueOf(school.getStudentnum()));
        schoolnameText.setText(school.getSchoolname());
    }
    public void setImageView(int res){
        // An id of 0 is ignored, so the layout's own image remains.
        if(res!=0){
            imageView.setImageDrawable(getResources().getDrawable(res));
        }
    }

}
