/*
 * Checks the My School flow against the seeded test server. The first test reads the school's
 * counts, then walks from the teacher list to one teacher's classes, to one class's students, and
 * to a student's record screen. The second test adds 20 students to school 1 so the student list
 * needs two pages, then sorts classes and students, pages through with the "more" footer, and
 * shares the student total. Each step builds the activity the app started and waits for the
 * expected row count before reading items.
 */
package com.syvaria.myschoollibrary.activity;

import android.widget.ListView;

import com.google.gson.JsonObject;
import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.SchoolBase;
import com.syvaria.studentinfolibrary.activity.StudentInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import privanor.Bean.ClassStudent;
import privanor.Bean.Classgrounp;
import privanor.Bean.Schooluser;
import privanor.Bean.Student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 我的学校（“我的”页进入）：学校的数字，老师、班级、学生三个列表，点学生看他的档案 */
public class MySchoolTest extends SchoolBase {

    @Test
    public void schoolTeachersTheirClassesAndAStudentsRecord() {
        SchoolMainActivity main = school();
        assertEquals("2", text(main, R.id.activity_school_main_teacher_num_text));
        assertEquals("4", text(main, R.id.activity_school_main_class_num_text));
        assertEquals("6", text(main, R.id.activity_school_main_student_num_text));
        // Four counts from the server: 2 teachers, 4 classes, 6 students and 15 invited students.
        assertEquals("15", text(main, R.id.activity_school_main_student_invite_num_text));

        main.findViewById(R.id.activity_school_main_schoolteacher_linear).performClick();
        SchoolTeacherActivity teachers = next(main, SchoolTeacherActivity.class);
        ListView list = teachers.findViewById(R.id.activity_school_teacher_listview);
        rows(list, 2);
        assertEquals(Arrays.asList("王丽", "李强"), names(list, (Schooluser t) -> t.getUser().getRealname()));
        // Position 0 is 王丽, whose classes open next.
        list.performItemClick(null, 0, 0);

        TeacherClassActivity classes = next(teachers, TeacherClassActivity.class);
        ListView classList = classes.findViewById(R.id.activity_class_student_listview);
        rows(classList, 3);
        assertEquals(Arrays.asList("三年级一班", "三年级二班", "英语兴趣班"), names(classList, Classgrounp::getClassname));
        // Position 1 is 三年级二班, whose students open next.
        classList.performItemClick(null, 1, 1);

        ClassStudentActivity students = next(classes, ClassStudentActivity.class);
        ListView studentList = students.findViewById(R.id.activity_class_student_listview);
        rows(studentList, 2);
        assertEquals(Arrays.asList("陈静", "赵磊"), names(studentList, (ClassStudent s) -> s.getStudent().getRealname()));
        // Position 1 is 赵磊; the record screen receives him as the "student" extra and shows his
        // name.
        studentList.performItemClick(null, 1, 1);
        StudentInfoActivity info = next(students, StudentInfoActivity.class);
        assertEquals("赵磊", ((Student) info.getIntent().getSerializableExtra("student")).getRealname());
        assertTrue(shown(info.getWindow().getDecorView()).contains("|赵磊|"));
    }

    @Test
    public void classesAndStudentsSortAsPickedAndStudentsComeAPageAtATime() {
        // The 20 added students get score 100 to 119 and worknum 20 to 39; with the 6 already
        // seeded, the school has 26.
        for (int k = 0; k < 20; k++) {
            JsonObject s = new JsonObject();
            s.addProperty("userid", 11);
            s.addProperty("schoolid", 1);
            s.addProperty("grade", "一年级");
            s.addProperty("score", 100 + k);
            s.addProperty("worknum", 20 + k);
            server.store().add("students", s);
        }
        SchoolMainActivity main = school();
        main.findViewById(R.id.activity_school_main_schoolclass_linear).performClick();
        SchoolClassActivity classes = next(main, SchoolClassActivity.class);
        ListView classList = classes.findViewById(R.id.activiti_school_class_listview);
        rows(classList, 4);
        assertEquals(Arrays.asList("三年级一班", "三年级二班", "四年级一班", "英语兴趣班"), names(classList, Classgrounp::getClassname));
        // Sorting grade high to low puts 四年级一班 first.
        pick(classes.findViewById(R.id.activity_school_class_sortbtn), "年级从高到低");
        assertEquals("四年级一班", names(classList, Classgrounp::getClassname).get(0));
        pick(classes.findViewById(R.id.activity_school_class_sortbtn), "我的班级置顶");
        // Pinning my classes puts the teacher's three classes first and moves 四年级一班 last.
        assertEquals(Arrays.asList("三年级一班", "三年级二班", "英语兴趣班", "四年级一班"), names(classList, Classgrounp::getClassname));

        main.findViewById(R.id.activity_school_main_schoolstudent_linear).performClick();
        SchoolStudentActivity students = next(main, SchoolStudentActivity.class);
        assertEquals("26", text(students, R.id.activity_school_student_studentnum_text));
        ListView list = students.findViewById(R.id.activity_school_student_listview);
        // The first page is 20 students plus the footer item, 21 adapter entries in total.
        rows(list, 20 + 1);
        assertEquals(Arrays.asList("陈静", "张小明", "赵磊"), names(list, Student::getRealname).subList(0, 3));
        // The footer view is built with getView and clicked directly to load the second page,
        // giving 26 students plus the footer.
        list.getAdapter().getView(20, null, list).performClick(); // 页脚“更多”
        rows(list, 26 + 1);
        pick(students.findViewById(R.id.activity_school_student_sortbtn), "闯关数");
        // Sorting by worknum descending puts the added students 39, 38 and 37 on top, above every
        // seeded student.
        assertEquals(Arrays.asList(39, 38, 37), Arrays.asList(((Student) list.getAdapter().getItem(0)).getWorknum(),
                ((Student) list.getAdapter().getItem(1)).getWorknum(), ((Student) list.getAdapter().getItem(2)).getWorknum()));
        // A further footer click finds nothing left: the footer is dropped, leaving 26 entries,
        // and a toast reports no more data.
        list.getAdapter().getView(26, null, list).performClick();
        rows(list, 26);
        assertEquals("没有更多的数据啦", ShadowToast.getTextOfLatestToast());

        students.findViewById(R.id.activity_school_student_sharebtn).performClick();
        // The share title carries the school's total of 26 students.
        assertTrue(shared().getTitle().contains("星河实验小学已有26名学生"));
    }
}
