/*
 * Robolectric tests for a teacher's view of a single student. A student's page opens from class
 * 2's info screen through a posted page-skip event, and a person-info dialog opens on class 1. The
 * tests click through to essays, work days, check-ins, work books and reports. Each step is
 * checked against the text on screen, the extras of the started intent, or rows in the server
 * store. The second test also sorts and filters the work book it opens.
 */
package org.syvaria.teacherapp.Activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.syvaria.dakasharelibrary.SeeDakaActivity;
import com.syvaria.studentinfolibrary.StudentBase;

import a4xv.reportlibrary.ReportEnterActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.View.PersonInfoDialog;

import java.util.ArrayList;

import privanor.Bean.ClassStudent;
import privanor.Bean.Student;
import privanor.Bean.StudentWorkDay;
import privanor.Event.PageSkipEvent;

import static org.junit.Assert.assertEquals;

/** 应用自己的学生档案：班群学生信息页（由页面跳转事件打开）和学生信息弹框，打开作业本、作文本、打卡和报告 */
public class StudentCopiesTest extends StudentBase {

    /**
     * Reads the adapter item at index row, casts it to ClassStudent and unwraps the Student. The
     * result depends on the order in which the class list was loaded, so row 1 is whoever sits
     * second in that adapter.
     */
    private static Student student(ClassInfoActivity info, int row) {
        return ((ClassStudent) students(info).getAdapter().getItem(row)).getStudent();
    }

    @Test
    public void classStudentInfoOpensEssaysWorkCheckInsAndReport() {
        ClassInfoActivity info = openClass(2);
        Student zhao = student(info, 1);
        // The student page is opened by posting the event on the default EventBus, not by a click.
        // The class group is looked up by id 2 so it matches the class opened above.
        EventBus.getDefault().post(new PageSkipEvent.ClassStudentInfoActivityEvent(info, DataFactory.getInstance().getClassgroupById(2), zhao));
        ClassStudentInfoActivity page = next(info, ClassStudentInfoActivity.class);
        assertEquals("赵磊", text(page, R.id.activity_student_info_name));
        // The essay count for this student reads 5.
        assertEquals("5", text(page, R.id.activity_student_info_essaynum));

        page.findViewById(R.id.activity_info_see_essaybook_container).performClick();
        SeeEssayActivity essays = next(page, SeeEssayActivity.class);
        ListView list = essays.findViewById(R.id.activity_see_essay_listview);
        // Polls until the essay list has exactly one row. Clicking earlier would hit an empty
        // adapter.
        waitFor("essays", () -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        // started() returns the intent without launching the check screen. The studentId extra of
        // 4 is the same id the remind row below is matched on.
        Intent check = started(essays, WorkCheckEssayActivity.class);
        assertEquals("My Family", check.getStringExtra("essayTitle"));
        assertEquals(4, check.getIntExtra("studentId", 0));

        // 作业本：给三年级二班再布置一天练习，赵磊没做，点它提醒他
        server.store().add("works", JsonParser.parseString("{\"teacherid\":1,\"classid\":2,\"worktitle\":\"Hello\",\"publishstate\":1,"
                + "\"publishtime\":" + System.currentTimeMillis() + ",\"days\":[{\"id\":9,\"dayid\":1000}]}").getAsJsonObject());
        // The work added to the store just above gives class 2 one day (dayid 1000). That is why
        // the day list is expected to hold exactly one row.
        page.findViewById(R.id.activity_info_see_work_container).performClick();
        SeeWorkActivity work = next(page, SeeWorkActivity.class);
        ListView days = work.findViewById(R.id.activity_see_work_listview);
        waitFor("days", () -> days.getAdapter().getCount() == 1);
        days.performItemClick(null, 0, 0);
        // Clicking the day brings up a confirm dialog. The positive button sends the reminder,
        // which is then awaited in the store for studentid 4.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("remind", () -> server.store().where("reminds", "studentid", 4).size() == 1);

        page.findViewById(R.id.activity_student_info_see_daka_container).performClick();
        Intent daka = started(page, SeeDakaActivity.class);
        // The check-in screen receives a serialized list of one work sign and a day count of 1.
        assertEquals(1, ((ArrayList<?>) daka.getSerializableExtra("worksigns")).size());
        assertEquals(1, daka.getIntExtra("daynum", -1));
        page.findViewById(R.id.activity_student_info_see_report_container).performClick();
        assertEquals(4, started(page, ReportEnterActivity.class).getIntExtra("studentid", 0));
    }

    @Test
    public void personInfoDialogOpensWorkBookThatSortsAndFilters() {
        ClassInfoActivity info = openClass(1);
        // The dialog is built directly rather than opened from a click. The class group comes from
        // DataFactory by id 1, matching the class opened above.
        PersonInfoDialog dialog = new PersonInfoDialog(info, DataFactory.getInstance().getClassgroupById(1), student(info, 1));
        dialog.show();
        assertEquals("李华", text(dialog.getWindow().getDecorView(), R.id.dialog_person_info_studentname));
        dialog.findViewById(R.id.work_book_btn).performClick();
        WorkBookActivity book = next(info, WorkBookActivity.class);
        ListView list = book.findViewById(R.id.fragment_exercise_book_listview);
        // This student's work book is expected to list two days before sorting.
        waitFor("days", () -> list.getAdapter().getCount() == 2);

        book.findViewById(R.id.work_sort_linear).performClick();
        // After the ascending-by-correctness sort is chosen, Lesson 2 comes first.
        popup().findViewById(R.id.work_book_sort_correct_up).performClick();
        assertEquals("Lesson 2 句型", ((StudentWorkDay) list.getAdapter().getItem(0)).getDay().getContent());
        book.findViewById(R.id.work_screen_linear).performClick();
        // The completed filter leaves only Lesson 1, and the filter label changes to match.
        popup().findViewById(R.id.work_book_complete).performClick();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Lesson 1 单词", ((StudentWorkDay) list.getAdapter().getItem(0)).getDay().getContent());
        assertEquals("已完成", text(book, R.id.work_screen_textview));

        dialog.findViewById(R.id.work_report_btn).performClick();
        // Report opens for studentid 2, the id of the student shown in the dialog.
        assertEquals(2, started(info, ReportEnterActivity.class).getIntExtra("studentid", 0));
    }
}
