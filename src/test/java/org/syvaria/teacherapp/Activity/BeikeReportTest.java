/*
 * Tests two entries of the My page. Lesson preparation walks the book tree level by level in one
 * list, and clicking the path label steps back one level. The learning report walks from classes
 * to students to the report screen. rows renders every adapter item with String.valueOf, so a
 * whole level can be compared as one string, and choose clicks the item equal to a given label.
 */
package org.syvaria.teacherapp.Activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.ServerTest;

import java.util.ArrayList;
import java.util.List;

import a4xv.reportlibrary.ReportEnterActivity;
import privanor.Bean.Res;
import privanor.Bean.Student;

import static org.junit.Assert.assertEquals;

/** “我的”页的备课（浏览教材树）和学习报告（班群 → 学生 → 报告） */
public class BeikeReportTest extends ServerTest {

    private static String rows(ListView list) {
        List<String> out = new ArrayList<>();
        // Relies on each item's string form being the displayed label, with its count in brackets.
        for (int k = 0; k < list.getAdapter().getCount(); k++) out.add(String.valueOf(list.getAdapter().getItem(k)));
        return out.toString();
    }

    private static void choose(ListView list, String row) {
        int at = -1;
        // row.equals only matches String items with the same text; the last match is used, and
        // with no match the click goes to position -1.
        for (int k = 0; k < list.getAdapter().getCount(); k++) if (row.equals(list.getAdapter().getItem(k))) at = k;
        list.performItemClick(null, at, at);
        // Lets the loading step started by the click finish before the list is read again.
        idle();
    }

    @Test
    public void beikeBrowsesTheBookTreeDownToADay() {
        loginAsTeacher();
        BeikeActivity beike = Robolectric.buildActivity(BeikeActivity.class).setup().get();
        ListView list = beike.findViewById(R.id.beike_list);
        TextView path = beike.findViewById(R.id.beike_path);
        waitFor("subjects", () -> list.getAdapter().getCount() > 0);
        assertEquals("[英语（2）, 语文（1）]", rows(list));
        choose(list, "英语（2）");
        choose(list, "英语三年级上册（2）");
        assertEquals("[Unit 1 Hello（3）, Unit 2 Colours（2）]", rows(list));
        // Clicking the path goes up one level, from the units back to the books of the subject.
        path.performClick();
        assertEquals("[英语三年级上册（2）, 英语三年级下册（1）]", rows(list));
        choose(list, "英语三年级上册（2）");
        choose(list, "Unit 1 Hello（3）");
        choose(list, "Lesson 1 单词");
        // A lesson is a leaf: choosing it starts the day screen, with the chosen Res in the
        // intent, instead of opening another level.
        Intent day = nextScreen(beike);
        assertEquals(WorkShowDayActivity.class.getName(), day.getComponent().getClassName());
        assertEquals(1000, ((Res) day.getSerializableExtra("day")).getId());
    }

    @Test
    public void reportOpensTheReportOfAStudentOfAClass() {
        loginAsTeacher();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The report screen is opened only after the class data has arrived.
        waitFor("classes", () -> DataFactory.getInstance().getClassgrounps().size() == 3);
        main.findViewById(R.id.my_fragment_report_linear).performClick();
        // Built from the intent the main screen started, so it receives the same extras.
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, nextScreen(main)).setup().get();
        ListView list = report.findViewById(R.id.teacher_report_list);
        assertEquals("[三年级一班（3人）, 三年级二班（2人）, 英语兴趣班（0人）]", rows(list));
        choose(list, "三年级二班（2人）");
        // Choosing a class replaces the rows of the same list with that class's two students once
        // the server answers.
        waitFor("students", () -> list.getAdapter().getCount() == 2);
        assertEquals("[赵磊, 陈静]", rows(list));
        choose(list, "陈静");
        Intent enter = nextScreen(report);
        assertEquals(ReportEnterActivity.class.getName(), enter.getComponent().getClassName());
        assertEquals("陈静", ((Student) enter.getSerializableExtra("student")).getRealname());
    }
}
