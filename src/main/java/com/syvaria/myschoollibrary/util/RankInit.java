/*
 * Returns a new mutable list of all five RankType constants in declaration order on each call, so
 * callers can reorder or remove entries without affecting one another.
 */
package com.syvaria.myschoollibrary.util;

import com.syvaria.myschoollibrary.bean.RankType;

import java.util.ArrayList;

public class RankInit {

    /** 初始化所有可用rank列表 */
    public static ArrayList<RankType> rankTypes() {
        ArrayList<RankType> rankTypes = new ArrayList<>();
        rankTypes.add(RankType.SCHOOL_STUDENT_NUM);
        rankTypes.add(RankType.SCHOOL_INVITE_STUDENT_NUM);
        rankTypes.add(RankType.TEACHER_STUDENT_NUM);
        rankTypes.add(RankType.TEACHER_INVITE_STUDENT_NUM);
        rankTypes.add(RankType.STUDENT_INVITE_STUDENT_NUM);
        return rankTypes;
    }

}
