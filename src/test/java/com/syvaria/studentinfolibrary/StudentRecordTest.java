/*
 * Covers what a teacher sees for one student: the profile screen's figures, the intents its entry
 * tiles start, and the homework book's sorting, filtering, answer view and reminder. Entry tiles
 * are checked through started, which only inspects the outgoing intent. workBook builds the
 * homework screen and waits until both its rows and its filter button are ready. Later steps
 * either rely on restart to reload the book, or change server state and assert on what the store
 * and the adapter then contain.
 */
package com.syvaria.studentinfolibrary;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.syvaria.dakasharelibrary.SeeDakaActivity;
import com.syvaria.studentinfolibrary.activity.SeeEssayActivity;
import com.syvaria.studentinfolibrary.activity.SeeWorkActivity;
import com.syvaria.studentinfolibrary.activity.StudentInfoActivity;
import com.syvaria.studentinfolibrary.activity.WorkAnswerActivity;

import a4xv.reportlibrary.ReportEnterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.syvaria.standin.Store;
import org.syvaria.teacherapp.EventHandler.DataFactory;

import java.util.ArrayList;

import msgapp.stagelibrary.SeeDubActivity;
import privanor.Bean.Student;
import privanor.Bean.StudentWorkDay;
import privanor.Bean.WorkSign;

import static org.junit.Assert.assertEquals;

/** 老师看一个学生：学生信息页的数字和入口，作业本的排序、筛选、看答案和提醒 */
public class StudentRecordTest extends StudentBase {

    /**
     * Each student-related tile passes the student as a Serializable extra named student, and the
     * cast fails the test if that extra holds something else.
     */
    private static int id(Intent intent) {
        return ((Student) intent.getSerializableExtra("student")).getId();
    }

    @Test
    public void profileShowsFiguresAndOpensRecords() {
        // Class row 1 and student row 0 select the fixture whose figures are asserted below.
        StudentInfoActivity info = openStudent(1, 0);
        assertEquals("张小明", text(info, R.id.activity_student_info_name));
        assertEquals("小学者", text(info, R.id.activity_student_info_levelname));
        assertEquals("5", text(info, R.id.activity_student_info_levelnum));
        // 全校六人里 860 分排第二
        assertEquals("2", text(info, R.id.activity_student_info_schoolrank));
        assertEquals("230", text(info, R.id.activity_student_info_shuatinum));
        assertEquals("3", text(info, R.id.activity_student_info_peiyinnum));
        assertEquals("120", text(info, R.id.activity_student_info_kubi));

        info.findViewById(R.id.activity_info_see_work_container).performClick();
        // Each intent is checked right after its own click, so intents from different tiles are
        // never mixed up.
        assertEquals(1, id(started(info, SeeWorkActivity.class)));
        info.findViewById(R.id.activity_student_info_see_report_container).performClick();
        Intent report = started(info, ReportEnterActivity.class);
        // The report tile passes the login key rather than a student, so its extra is compared
        // with the key DataFactory holds.
        assertEquals(DataFactory.getInstance().getKey(), report.getStringExtra("key"));
        info.findViewById(R.id.activity_student_info_see_dub_container).performClick();
        assertEquals(1, id(started(info, SeeDubActivity.class)));
        info.findViewById(R.id.activity_info_see_essaybook_container).performClick();
        assertEquals(1, id(started(info, SeeEssayActivity.class)));
        // 打卡：先向服务器要打卡记录，再打开日历
        info.findViewById(R.id.activity_student_info_see_daka_container).performClick();
        Intent daka = started(info, SeeDakaActivity.class);
        // The cast is unchecked. The list must hold two sign records, and the first must have day
        // id 1000.
        ArrayList<WorkSign> signs = (ArrayList<WorkSign>) daka.getSerializableExtra("worksigns");
        assertEquals(2, signs.size());
        assertEquals(1000, (int) signs.get(0).getDayid());
        // The default of -1 makes a missing daynum extra fail the check instead of matching by
        // accident.
        assertEquals(2, daka.getIntExtra("daynum", -1));
    }

    /**
     * Opens the homework book for the given student and returns its list once everything is
     * loaded. Tests that also need the screen get it back through list.getContext().
     */
    private ListView workBook(StudentInfoActivity info) {
        info.findViewById(R.id.activity_info_see_work_container).performClick();
        SeeWorkActivity see = next(info, SeeWorkActivity.class);
        assertEquals("李华的作业本", text(see, R.id.top_title_text_title_text));
        ListView list = see.findViewById(R.id.activity_see_work_listview);
        // 这个班群已发布的两天：做了第一天，没做第二天；班级列表到了筛选才建好
        waitFor("days", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2
                && see.findViewById(R.id.see_essay_filter_bar_shaixuan_btn).hasOnClickListeners());
        return list;
    }

    /**
     * Reads the content text of the day at a position, which is how order is checked after sorting
     * and filtering.
     */
    private static String day(ListView list, int position) {
        return ((StudentWorkDay) list.getAdapter().getItem(position)).getDay().getContent();
    }

    @Test
    public void workBookSortsAndOpensAnswers() {
        ListView list = workBook(openStudent(1, 1));
        SeeWorkActivity see = (SeeWorkActivity) list.getContext();
        // Each row view is built fresh through getView, so these texts come from how the adapter
        // binds each item.
        assertEquals("66%", text(list.getAdapter().getView(0, null, list), R.id.item_work_accurancy));
        assertEquals("未完成", text(list.getAdapter().getView(1, null, list), R.id.item_work_submitstate));
        see.findViewById(R.id.see_essay_filter_bar_paixu_btn).performClick();
        ListView sorts = (ListView) popup();
        sorts.performItemClick(null, 2, 2);      // 正确率从低到高
        // idle lets the new order be applied before position 0 is read. Each sort must change
        // which of the two days comes first.
        idle();
        assertEquals("Lesson 2 句型", day(list, 0));
        sorts.performItemClick(null, 1, 1);      // 正确率从高到低
        idle();
        assertEquals("Lesson 1 单词", day(list, 0));

        // After the high-to-low sort, position 0 is the Lesson 1 day, so the answer screen opens
        // for that day.
        list.performItemClick(null, 0, 0);
        WorkAnswerActivity answer = next(see, WorkAnswerActivity.class);
        assertEquals("Lesson 1 单词", text(answer, R.id.work_onecard_day_title));
        assertEquals("66%", text(answer, R.id.work_report_accuray));
        assertEquals("李华", text(answer, R.id.work_report_studentname));
        // 答案页：这一天六道题里李华的作答
        answer.findViewById(R.id.work_tab_right).performClick();
        ExpandableListView answers = answer.findViewById(com.example.msi.exerciselibrary.R.id.work_exercise_detail_listview);
        waitFor("answers", () -> answers.getExpandableListAdapter() != null && answers.getExpandableListAdapter().getGroupCount() == 6);

        // 看完答案回到作业本：重新加载的几天换掉旧的，不再叠加，“已完成”里仍只有一天
        restart(see);
        // The latest dialog after the restart is taken as the reload's loading dialog, and its
        // closing marks the end of the reload.
        AlertDialog loading = ShadowAlertDialog.getLatestAlertDialog();
        waitFor("reload", () -> !loading.isShowing());
        see.findViewById(R.id.see_essay_filter_bar_shaixuan_btn).performClick();
        View pop = popup();
        ((ViewGroup) pop.findViewById(R.id.collet_student_essay_shaixuan_pigai_grid)).getChildAt(1).performClick(); // 已完成
        pop.findViewById(R.id.collect_student_essay_shaixuan_ok_condition_btn).performClick();
        // idle lets the filter be applied to the reloaded rows before they are counted.
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Lesson 1 单词", day(list, 0));
    }

    @Test
    public void workBookFiltersUndoneDayAndReminds() {
        ListView list = workBook(openStudent(1, 1));
        SeeWorkActivity see = (SeeWorkActivity) list.getContext();
        see.findViewById(R.id.see_essay_filter_bar_shaixuan_btn).performClick();
        View pop = popup();
        ((ViewGroup) pop.findViewById(R.id.collet_student_essay_shaixuan_pigai_grid)).getChildAt(2).performClick(); // 未完成
        pop.findViewById(R.id.collect_student_essay_shaixuan_ok_condition_btn).performClick();
        idle();
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Lesson 2 句型", day(list, 0));

        // 没做的一天：老师点它，确认后提醒这个学生
        list.performItemClick(null, 0, 0);
        // idle lets the confirmation dialog appear before it is fetched as the latest one.
        idle();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The wait ends only when exactly one reminds row exists, so a duplicate send would keep
        // it from passing.
        waitFor("remind", () -> server.store().rows("reminds").size() == 1);
        JsonObject remind = server.store().rows("reminds").get(0);
        // The reminder must carry this student's id and the id of the unfinished day.
        assertEquals(2, Store.i(remind, "studentid"));
        assertEquals(1001, Store.i(remind, "dayid"));
    }
}
