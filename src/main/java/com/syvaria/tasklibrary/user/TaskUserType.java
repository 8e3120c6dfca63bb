/*
 * Classifies the running app as TEACHER when its package name contains "teacher", otherwise as
 * STUDENT.
 */
package com.syvaria.tasklibrary.user;

import android.content.Context;

public class TaskUserType {

    public static final int TEACHER = 1;
    public static final int STUDENT = 2;

    public static int getUserType(Context context){
        return context.getPackageName().contains("teacher")?TEACHER:STUDENT;

    }

}
