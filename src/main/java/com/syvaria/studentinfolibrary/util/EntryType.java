package com.syvaria.studentinfolibrary.util;

/**
 *
 * 用户当前的身份
 */
public enum EntryType {

    /**
     *
     *
     * 班主任
     * */
    TEACHER,
    /**
     *
     *
     * 自己的校群
     * */
    MY_SCHOOL,
    /**
     *
     *
     * 学生头像入口
     * */
    STUDENT,
    /**
     *
     *
     * 老师管理班级 查看某个学生
     * */
    STUDENT_SEE,


    /**
     *
     *
     * 用户没身份
     * */
    NO_TYPE


}
