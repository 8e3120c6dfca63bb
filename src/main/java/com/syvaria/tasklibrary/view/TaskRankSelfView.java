/*
 * Rank row for the current student. It reuses the item_task_rank layout and turns on its
 * self-marker image. setDataAndShow fills the position, avatar, name, level, check-in days, book
 * count and score from one PartyRankBean.
 */
package com.syvaria.tasklibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.tasklibrary.R;

import privanor.Bean.Student;
import privanor.Bean.party.PartyRankBean;
import privanor.customview.LevelPhotoScoreRankListView;
import privanor.customview.LevelYellowTextwhite;

/** 我的任务排名
 */

public class TaskRankSelfView extends AutoLinearLayout {
    private TextView tvPosition;
    private LevelPhotoScoreRankListView lpStudent;
    private TextView tvName;
    private LevelYellowTextwhite lyStudent;
    private TextView tvDayNum;
    private TextView tvReadNum;
    private TextView tvAccout;
    private ImageView ivTaskSelf;

    public TaskRankSelfView(Context context, AttributeSet attrs) {
        super(context,attrs);
        initView();
    }
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_task_rank,this);
        tvPosition = (TextView) findViewById(R.id.tv_position);
        lpStudent = (LevelPhotoScoreRankListView) findViewById(R.id.lp_student);
        tvName = (TextView) findViewById(R.id.tv_name);
        lyStudent = (LevelYellowTextwhite) findViewById(R.id.ly_student);
        tvDayNum = (TextView) findViewById(R.id.tv_day_num);
        tvReadNum = (TextView) findViewById(R.id.tv_read_num);
        tvAccout = (TextView) findViewById(R.id.tv_account);
        ivTaskSelf = (ImageView) findViewById(R.id.iv_task_self);
        // The marker is made visible at inflation so this row always reads as the student's own;
        // nothing in this class hides it again.
        ivTaskSelf.setVisibility(VISIBLE);
    }

    public void setDataAndShow(PartyRankBean ranBean) {
        // ranBean and its student must be non-null, since every shown field is read from them
        // without checks.
        Student student = ranBean.getStudent();
        lpStudent.show(student);
        tvName.setText(student.getRealname());
        lyStudent.init(student.getLevelNum());
        // Numbers are wrapped in String.valueOf because TextView.setText with an int would be
        // treated as a string resource id.
        tvDayNum.setText(String.valueOf(ranBean.getDakanum()));
        tvReadNum.setText(String.valueOf(ranBean.getBookNum()));
        tvAccout.setText(String.valueOf(ranBean.getScore()));
        // The position shows the bean's rank number as given, with no formatting or suffix.
        tvPosition.setText(String.valueOf(ranBean.getRank()));
    }
}
