/*
 * Holds the signed-in session in static fields that are shared across the whole process: the key,
 * the user, the user's id, and a student or a teacher profile. There is one init overload for each
 * role. Each stores nothing unless all three arguments are non-null, and each copies the user's id
 * into userid. setKey also copies the key into DataNetHelper so both classes hold the same value.
 * getType works out the role from the application's package name and keeps it in type.
 */
package com.syvaria.articlelibrary.util;

import android.content.Context;

import privanor.Bean.Schooluser;
import privanor.Bean.Student;
import privanor.Bean.User;

public class UserData
{

    private static String key;
    private static User user;
    private static Student student;
    private static Schooluser teacher;
    /**
     * Only init and setUserid change this value; setUser leaves it unchanged.
     */
    private static int userid;
    private static TYPE type;

    /**
     * 保存数据到当前类中
     */
    public static void init(String key, User user, Student student)
    {
        if (key != null && user != null && student != null)
        {
            setKey(key);
            UserData.user = user;
            UserData.student = student;
            userid = user.getId();
        }
    }

    /**
     * 保存数据到当前类中
     */
    public static void init(String key, User user, Schooluser schooluser)
    {
        if (key != null && user != null && schooluser != null)
        {
            setKey(key);
            UserData.user = user;
            UserData.teacher = schooluser;
            userid = user.getId();
        }
    }

    public static String getKey()
    {
        // Returns the text "null" instead of a null reference when no key is set, so callers
        // always get a string.
        return key == null ? "null" : key;
    }

    public static void setKey(String key)
    {
        UserData.key = key;
        DataNetHelper.key = key; // DataNetHelper keeps its own copy of the key
    }

    public static Student getStudent()
    {
        return student;
    }

    public static void setStudent(Student student)
    {
        UserData.student = student;
    }

    public static User getUser()
    {
        return user;
    }

    public static void setUser(User user)
    {
        UserData.user = user;
    }

    public static int getUserid()
    {
        return userid;
    }

    public static void setUserid(int userid)
    {
        UserData.userid = userid;
    }

    public static Schooluser getTeacher()
    {
        return teacher;
    }

    public static void setTeacher(Schooluser teacher)
    {
        UserData.teacher = teacher;
    }

    public static TYPE getType(Context ctx)
    {
        String pkgName = ctx.getApplicationContext().getPackageName();
        // "student" is checked first. If the name contains neither word, type keeps its previous
        // value, which is null on the first call.
        if (pkgName.contains("student"))
            type = TYPE.STUDENT;
        else if (pkgName.contains("teacher"))
            type = TYPE.TEACHER;
        return type;
    }

    public enum TYPE
    {
        STUDENT, TEACHER
    }
}
