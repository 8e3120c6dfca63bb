/*
 * Defines the five ranking kinds, each pairing a drawable resource id with its Chinese display
 * title, which callers read through getRes and getName.
 */
package com.syvaria.myschoollibrary.bean;

import com.syvaria.myschoollibrary.R;

public enum RankType {
    SCHOOL_STUDENT_NUM(R.drawable.rank_school_student_num, "学校学生量排名"),
    SCHOOL_INVITE_STUDENT_NUM(R.drawable.rank_school_invite_num, "学校邀请学生量排名"),
    TEACHER_STUDENT_NUM(R.drawable.rank_teacher_student_num, "老师学生量排名"),
    TEACHER_INVITE_STUDENT_NUM(R.drawable.rank_teacher_invite_num, "老师邀请学生量排名"),
    STUDENT_INVITE_STUDENT_NUM(R.drawable.rank_school_student_student, "学生邀请学生量排名");

    RankType(int res, String name) {
        this.res = res;
        this.name = name;
    }

    public int getRes() {
        return res;
    }

    /**
     * Each enum constant is one shared instance, so changing res or name here changes it for every
     * holder of that constant for the rest of the process.
     */
    public void setRes(int res) {
        this.res = res;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    private int res;          //res
    private String name;         //typename
}
