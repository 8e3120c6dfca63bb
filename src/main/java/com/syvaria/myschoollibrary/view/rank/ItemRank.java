/*
 * Entry in the list of available rankings. It shows the icon and title carried by its RankType,
 * and a tap opens the activity for that ranking. School rankings open RankSchoolStudentActivity,
 * teacher rankings open RankTeacherStudentActivity, and the student invite ranking opens
 * RankStudentStudentActivity. Each activity receives the same RankType, so the screen knows which
 * count to rank by.
 */
package com.syvaria.myschoollibrary.view.rank;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.activity.RankSchoolStudentActivity;
import com.syvaria.myschoollibrary.activity.RankStudentStudentActivity;
import com.syvaria.myschoollibrary.activity.RankTeacherStudentActivity;
import com.syvaria.myschoollibrary.bean.RankType;

public class ItemRank extends AutoLinearLayout {
    private RankType rankType;
    private ImageView imageView;
    private TextView name;
    /**
     * rankType must be set before setDataToView, which reads its icon resource and name. The click
     * listener also switches on it.
     */
    public ItemRank(Context context, RankType rankType) {
        super(context);
        this.rankType=rankType;
        initView();
        setDataToView();
        initListener();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_rank,this);
        imageView= (ImageView) findViewById(R.id.item_rank_img);
        name= (TextView) findViewById(R.id.item_rank_name);
    }
    private void setDataToView(){
        imageView.setImageDrawable(getResources().getDrawable(rankType.getRes()));
        name.setText(rankType.getName());
    }

    private void initListener(){
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cases that share an activity differ only in the rankType passed along. A value
                // not listed here makes the click do nothing.
                switch (rankType){
                    case SCHOOL_STUDENT_NUM:
                        RankSchoolStudentActivity.actionStart(getContext(),rankType);
                        break;
                    case SCHOOL_INVITE_STUDENT_NUM:
                        RankSchoolStudentActivity.actionStart(getContext(),rankType);
                        break;
                    case TEACHER_STUDENT_NUM:
                        RankTeacherStudentActivity.actionStart(getContext(),rankType);
                        break;
                    case TEACHER_INVITE_STUDENT_NUM:
                        RankTeacherStudentActivity.actionStart(getContext(),rankType);
                        break;
                    case STUDENT_INVITE_STUDENT_NUM:
                        RankStudentStudentActivity.actionStart(getContext(),rankType);
                        break;
                }
            }
        });
    }
}
