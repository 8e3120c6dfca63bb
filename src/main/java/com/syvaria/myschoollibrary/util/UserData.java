/*
 * Keeps the signed-in user, their school-user record, their school and a key in static fields that
 * last for the whole app process. init sets all four together, while each setter replaces just
 * one. isReady reports whether all four are set.
 */
package com.syvaria.myschoollibrary.util;

import privanor.Bean.School;
import privanor.Bean.Schooluser;
import privanor.Bean.User;

public class UserData {

    private static User user;
    private static Schooluser schooluser;
    private static School school;
    private static String key;

    public static void init(User user, Schooluser schooluser, School school, String key){
        UserData.user=user;
        UserData.schooluser=schooluser;
        UserData.school=school;
        UserData.key=key;
    }

    public static User getUser() {
        return user;
    }

    public static void setUser(User user) {
        UserData.user = user;
    }

    public static Schooluser getSchooluser() {
        return schooluser;
    }

    public static void setSchooluser(Schooluser schooluser) {
        UserData.schooluser = schooluser;
    }

    public static String getKey() {
        // A null key comes back as an empty string, so this getter cannot tell an unset key from
        // an empty one. isReady checks the raw field instead.
        return key==null?"" : key;
    }

    public static void setKey(String key) {
        UserData.key = key;
    }

    public static School getSchool() {
        return school;
    }

    public static void setSchool(School school) {
        UserData.school = school;
    }

    public static boolean isReady(){
        // True only when every one of the four fields is non-null.
        return user!=null && school!=null && schooluser!=null && key!=null;
    }


}
