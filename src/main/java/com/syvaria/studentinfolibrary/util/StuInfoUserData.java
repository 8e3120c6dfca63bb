/*
 * Holds the session's API key, its user and how the user entered, in static fields that live as
 * long as the process. init must succeed before getKey or getUser return real values. getEntryType
 * falls back to NO_TYPE while no identity has been set.
 */
package com.syvaria.studentinfolibrary.util;

import android.content.Context;

import privanor.Bean.Student;
import privanor.Bean.User;
import privanor.Util.view.LogUtil;
import privanor.Util.view.Toastu;

/**
 *
 * 静态保存的用户数据 随application走
 */
public class StuInfoUserData {

    /**
     *
     *
     * Api需求的key
     * */
    private static String key;

    /**
     *
     *
     * 用户对象
     * */
    private static User user;

    /**
     *
     *
     * 用户进入时的身份
     * */
    private static EntryType entryType;


    public static void init(Context context,String key, User user){
        // A null key or user leaves any earlier values untouched and only shows a wait message.
        if (key == null|| user==null){
            Toastu.show(context,"数据还没有准备好哦 请稍后");
            return;
        }
        StuInfoUserData.key=key;
        StuInfoUserData.user=user;
    }

    public static String getKey() {
        // Until init succeeds this yields the literal text null, and DataNetUtil sends that text
        // as the key.
        return key==null?"null":key;
    }


    public static User getUser() {
        return user;
    }


    public static EntryType getEntryType() {
        return entryType == null?EntryType.NO_TYPE:entryType;
    }


    public static void setEntryType(EntryType entryType) {
        StuInfoUserData.entryType = entryType;
    }



    /**
     *
     * 学生是否就是当前登录用户本人
     */

    public static boolean isStudentSelf(Student student){
        // Any exception, such as no user being set yet, is logged and reported as false.
        try {
            if (user.getId()==student.getUser().getId()){
                return  true;
            }
            return  false;
        } catch (Exception e) {
            LogUtil.log("捕获异常");
        }
        return  false;
    }




}
