/*
 * Builds the sort options for the school's teacher, class and student lists; every call creates
 * fresh Sortbean objects wrapping SortType values and returns them in a new ArrayList in a fixed
 * order. The teacher list gets two options, the class list six and the student list five, and
 * TEACHER_NAME, GRADE_UP and GRADE_DOWN appear in both the class and student lists as separate
 * instances.
 */
package com.syvaria.myschoollibrary.util;

import java.util.ArrayList;

import privanor.Bean.sort.SortType;
import privanor.Bean.sort.Sortbean;

public class SortInit {

    /** 学校下的老师列表拥有的筛选方式 */
    public static ArrayList<Sortbean> schoolteacher() {
        ArrayList<Sortbean> sortbeen = new ArrayList<>();
        Sortbean sortbean = new Sortbean(SortType.STUDENT_NUM);
        Sortbean sortbean2 = new Sortbean(SortType.CLASS_NUM);
        sortbeen.add(sortbean);
        sortbeen.add(sortbean2);
        return sortbeen;
    }

    /** 学校的班级列表拥有的筛选方式 */
    public static ArrayList<Sortbean> schoolclass() {
        ArrayList<Sortbean> sortbeen = new ArrayList<>();
        // CLASS_MY_TOP comes first, followed by teacher name, student count down then up, and
        // grade up then down.
        Sortbean sortbean = new Sortbean(SortType.CLASS_MY_TOP);
        Sortbean sortbean2 = new Sortbean(SortType.TEACHER_NAME);
        Sortbean sortbean3 = new Sortbean(SortType.STUDENT_NUM_DOWN);
        Sortbean sortbean4 = new Sortbean(SortType.STUDENT_NUM_UP);
        Sortbean sortbean5 = new Sortbean(SortType.GRADE_UP);
        Sortbean sortbean6 = new Sortbean(SortType.GRADE_DOWN);
        sortbeen.add(sortbean);
        sortbeen.add(sortbean2);
        sortbeen.add(sortbean3);
        sortbeen.add(sortbean4);
        sortbeen.add(sortbean5);
        sortbeen.add(sortbean6);
        return sortbeen;
    }

    /** 学校的学生列表拥有的筛选方式 */
    public static ArrayList<Sortbean> schoolstudent() {
        ArrayList<Sortbean> sortbeen = new ArrayList<>();
        // Starts with STUDENT_ACCOUNT; CHUANGGUAN_DOWN appears only in this list and has no
        // matching up option.
        Sortbean sortbean = new Sortbean(SortType.STUDENT_ACCOUNT);
        Sortbean sortbean2 = new Sortbean(SortType.TEACHER_NAME);
        Sortbean sortbean3 = new Sortbean(SortType.CHUANGGUAN_DOWN);
        Sortbean sortbean4 = new Sortbean(SortType.GRADE_UP);
        Sortbean sortbean5 = new Sortbean(SortType.GRADE_DOWN);
        sortbeen.add(sortbean);
        sortbeen.add(sortbean2);
        sortbeen.add(sortbean3);
        sortbeen.add(sortbean4);
        sortbeen.add(sortbean5);
        return sortbeen;
    }
}
