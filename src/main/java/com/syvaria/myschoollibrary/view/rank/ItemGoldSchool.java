/*
 * Card for one school in a ranking. It inflates the gold school layout, and init fills in the
 * school name plus one count chosen by the ranking type. setImageView sets the background picture
 * separately and can run before or after init.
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

public class ItemGoldSchool extends AutoLinearLayout {
    private ImageView imageView;
    private TextView schoolnameText,textView;
    public ItemGoldSchool(Context context, AttributeSet attrs) {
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
     * Only SCHOOL_STUDENT_NUM shows the student count. Every other type, null included, shows the
     * invite count. school must not be null, since it is read directly.
     */
    public void init(School school, RankType rankType){
        schoolnameText.setText(school.getSchoolname());
        if(rankType==RankType.SCHOOL_STUDENT_NUM){
            textView.setText(String.valueOf(school.getStudentnum()));
        }else{
            textView.setText(String.valueOf(school.getInvitenum()));
        }
    }

    public void setImageView(int res){
        // A resource id of 0 is skipped, so the layout's own image stays.
        if(res!=0){
            imageView.setImageDrawable(getResources().getDrawable(res));
        }
    }



}
