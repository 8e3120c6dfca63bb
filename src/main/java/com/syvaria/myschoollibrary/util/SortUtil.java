/*
 * Sorts the lists shown on the teacher, class and student screens in place, each method passing
 * Collections.sort its own anonymous comparator. Count, score and grade sorts take a direction
 * string: only an exact match with UP gives ascending order, and any other value, DOWN included,
 * gives descending. The two name sorts take no direction and order names with a Chinese-locale
 * Collator. A null list is left untouched. Collections.sort is stable, so items with equal keys
 * keep their earlier relative order.
 */
package com.syvaria.myschoollibrary.util;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

import privanor.Bean.ClassStudent;
import privanor.Bean.Classgrounp;
import privanor.Bean.Schooluser;
import privanor.Bean.Student;

public class SortUtil {

    /**
     * Direction tokens read inside each comparator through type.equals(UP). DOWN is never
     * compared, so it works only as the fallback branch.
     */
    public static final String UP="up";
    public static final String DOWN="down";

    //教师界面 按照学生人数 排序
    public static void teacherStudentNum(ArrayList<Schooluser> schoolusers,final String type){
        // A null list returns without sorting and without throwing.
        if(schoolusers!=null){
            Collections.sort(schoolusers, new Comparator<Schooluser>() {
                @Override
                public int compare(Schooluser lhs, Schooluser rhs) {
                    // Under UP, a teacher with 3 students against one with 5 gives 3-5=-2, so the
                    // 3-student teacher comes first. Under any other type the operands swap to
                    // 5-3=2, which reverses the order.
                    return type.equals(UP)?lhs.getStudentnum()-rhs.getStudentnum():rhs.getStudentnum()-lhs.getStudentnum();
                }
            });
        }
    }

    //教师界面 根据班级数 排序
    public static void teacherClassNum(ArrayList<Schooluser> schoolusers,final String type){
        if(schoolusers!=null){
            Collections.sort(schoolusers, new Comparator<Schooluser>() {
                @Override
                public int compare(Schooluser lhs, Schooluser rhs) {
                    return type.equals(UP)?lhs.getClassnum()-rhs.getClassnum():rhs.getClassnum()-lhs.getClassnum();
                }
            });
        }
    }

    //班级界面 根据班主任姓名 排序
    public static void classTeacherName(ArrayList<Classgrounp> classes){
        if(classes!=null){
            // One Collator is built per call and shared by every comparison. Its Chinese locale
            // rules decide the name order, not raw character codes. It is held as a raw Comparator
            // so it can take the String names directly.
            final Comparator comparator = Collator.getInstance(Locale.CHINESE);
            Collections.sort(classes, new Comparator<Classgrounp>() {
                @Override
                public int compare(Classgrounp lhs, Classgrounp rhs) {
                    return comparator.compare(lhs.getTeachername(),rhs.getTeachername());
                }
            });
        }
    }

    //班级界面 根据学生人数 排序
    public static void classStudentNum(ArrayList<Classgrounp> classes,final String type){
        if(classes!=null){
            Collections.sort(classes, new Comparator<Classgrounp>() {
                @Override
                public int compare(Classgrounp lhs, Classgrounp rhs) {
                    return type.equals(UP)?lhs.getStudentnum()-rhs.getStudentnum():rhs.getStudentnum()-lhs.getStudentnum();
                }
            });
        }
    }

    //班级界面 根据年级 排序
    public static void classGrade(ArrayList<Classgrounp> classes,final String type){
        if(classes!=null){
            Collections.sort(classes, new Comparator<Classgrounp>() {
                @Override
                public int compare(Classgrounp lhs, Classgrounp rhs) {
                    // Grades compare through compareTo on whatever getGradeEnum returns. Ascending
                    // follows that type's natural order, and descending swaps the operands.
                    return type.equals(UP)?lhs.getGradeEnum().compareTo(rhs.getGradeEnum()):rhs.getGradeEnum().compareTo(lhs.getGradeEnum());
                }
            });
        }
    }

    //学生界面 根据积分 排序
    public static void studentScore(ArrayList<Student> students,final String type){
        if(students!=null){
            Collections.sort(students, new Comparator<Student>() {
                @Override
                public int compare(Student lhs, Student rhs) {
                    return type.equals(UP)?lhs.getScore()-rhs.getScore():rhs.getScore()-lhs.getScore();
                }
            });
        }
    }

    //班级Student 根据积分 排序
    public static void classstudentScore(ArrayList<ClassStudent> students, final String type){
        if(students!=null){
            Collections.sort(students, new Comparator<ClassStudent>() {
                @Override
                public int compare(ClassStudent lhs, ClassStudent rhs) {
                    // The score is read through each entry's nested Student, so entries rank the
                    // same way studentScore would rank those students.
                    return type.equals(UP)?lhs.getStudent().getScore()-rhs.getStudent().getScore():rhs.getStudent().getScore()-lhs.getStudent().getScore();
                }
            });
        }
    }

    //学生界面 根据作业数 排序
    public static void studentDaynum(ArrayList<Student> students,final String type){
        if(students!=null){
            Collections.sort(students, new Comparator<Student>() {
                @Override
                public int compare(Student lhs, Student rhs) {
                    return type.equals(UP)?lhs.getWorknum()-rhs.getWorknum():rhs.getWorknum()-lhs.getWorknum();
                }
            });
        }
    }

    //学生界面 根据任课老师 排序
    public static void studentTeacherName(ArrayList<Student> students){
        if(students!=null){
            Collections.sort(students, new Comparator<Student>() {
                @Override
                public int compare(Student lhs, Student rhs) {
                    // Here the Collator is fetched inside each comparison, whereas
                    // classTeacherName builds one per sort.
                    final Comparator comparator = Collator.getInstance(Locale.CHINESE);
                    // Only the first entry of each student's teacher list decides the order. Any
                    // later teachers have no effect.
                    return comparator.compare(lhs.getTeachers().get(0),rhs.getTeachers().get(0));
                }
            });
        }
    }

    //学生界面 根据年级 排序
    public static void studentGrade(ArrayList<Student> students,final String type){
        if(students!=null){
            Collections.sort(students, new Comparator<Student>() {
                @Override
                public int compare(Student lhs, Student rhs) {
                    // Same grade rule as classGrade: natural order of the grade values for UP, and
                    // swapped operands otherwise.
                    return type.equals(UP)?lhs.getGradeEnum().compareTo(rhs.getGradeEnum()):rhs.getGradeEnum().compareTo(lhs.getGradeEnum());
                }
            });
        }
    }

}
