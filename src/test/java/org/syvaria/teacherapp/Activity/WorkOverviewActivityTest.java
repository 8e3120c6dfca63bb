/*
 * Tests following up on work 1 from the main work list. overview() opens the work and waits for
 * three students on the first card, and each later screen is built from the intent the previous
 * click queued. One test clears the tip bell and checks the day cards. Others open a student's
 * answers with a wrong-only filter, open the statistics screens with sorting and a reminder,
 * remind a student who has not submitted, and delete the work. Store rows and DataFactory are
 * checked alongside the views.
 */
package org.syvaria.teacherapp.Activity;

import android.app.AlertDialog;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.syvaria.statisticslibrary.activity.StatisWorkActivity;
import com.syvaria.statisticslibrary.activity.StatisWorkDayActivity;
import com.syvaria.statisticslibrary.activity.WorkDayExeActivity;
import com.syvaria.statisticslibrary.activity.WorkIssueStudentAtivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.syvaria.standin.Store;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import msgapp.exerciselibrary.Bean.Exercise;
import msgapp.exerciselibrary.Bean.WorkIssueStudent;
import msgapp.exerciselibrary.Interface.IExerciseView;
import privanor.Bean.Work;
import privanor.Bean.WorkDayStudent;
import privanor.Bean.WorkStudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 作业跟进：作业总览、学生答题、统计、催交、删除（从作业列表进入） */
public class WorkOverviewActivityTest extends WorkReviewBase {
    /**
     * Keeps only the activity and drops the controller, since these tests never drive its
     * lifecycle.
     */
    private WorkOverviewActivity overview() {
        return overview(1, R.id.work_card_show_studentslist, 3).get();
    }

    @Test
    public void overviewShowsDayCardsAndClearsTheTip() {
        // Read before opening so the wait can check that the clear time moved forward.
        long before = Store.l(server.store().row("works", 1), "tipcleartime");
        WorkOverviewActivity o = overview();
        waitFor("tip cleared", () -> Store.l(server.store().row("works", 1), "tipcleartime") > before);
        // works belongs to the base class. Work 1's row in the main list must drop its tip count
        // to 0.
        waitFor("bell reset", () -> ((Work) works.getAdapter().getItem(position(1))).getTipnum() == 0);
        ViewPager pager = (ViewPager) o.findViewById(R.id.work_overview_pager);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("2", text(o, R.id.work_overview_alldaynum));
        android.view.View day1 = pager.getChildAt(0);
        assertEquals("2", text(day1, R.id.commit_number_textview));
        assertEquals("3", text(day1, R.id.all_commitnumber_textview));
        // 2 of 3 submitted gives 0.666…, shown as 66%, which is cut off rather than rounded to 67.
        assertEquals("66%", text(day1, R.id.workcard_submitrate));
        ListView students = (ListView) day1.findViewById(R.id.work_card_show_studentslist);
        // Picks the student by name, since row order is not fixed.
        assertEquals(83, ((WorkDayStudent) students.getAdapter().getItem(row(students, "张小明"))).getAccuracy().intValue());
    }

    @Test
    public void studentAnswersShowRightWrongFilterAndAnalysis() {
        WorkOverviewActivity o = overview();
        ListView students = (ListView) o.findViewById(R.id.work_card_show_studentslist);
        students.performItemClick(null, row(students, "李华"), 0);
        WorkAnswerActivity a = open(WorkAnswerActivity.class, shadowOf(o).getNextStartedActivity());
        ExpandableListView issues = (ExpandableListView) a.findViewById(R.id.work_exercise_detail_listview);
        // Polls until all 6 exercise groups are loaded before reading the correct-answer count.
        waitFor("issues", () -> issues.getExpandableListAdapter().getGroupCount() == 6);
        assertEquals("1", text(a, R.id.fragment_work_answer_detail_correct_number));
        ((CompoundButton) a.findViewById(R.id.work_answer_only_wrong_switch)).setChecked(true);
        assertEquals(1, issues.getExpandableListAdapter().getGroupCount());
        issues.expandGroup(0);
        // Lets queued main-looper work run so the expanded group's child views exist before they
        // are searched.
        idle();
        issues.findViewById(R.id.wrong_book_lookanalyse_textview).performClick();
        assertEquals("cat 是猫。", text(issues, R.id.wrong_book_analysetext));
        // 收起再展开：换下的题目视图不再收 EventBus 的事件
        View first = find(issues, v -> v instanceof IExerciseView);
        issues.collapseGroup(0);
        issues.expandGroup(0);
        idle();
        assertFalse(EventBus.getDefault().isRegistered(first));
        assertTrue(EventBus.getDefault().isRegistered(find(issues, v -> v instanceof IExerciseView)));
        ((CompoundButton) a.findViewById(R.id.work_answer_only_wrong_switch)).setChecked(false);
        // Turning the switch off restores all 6 groups.
        assertEquals(6, issues.getExpandableListAdapter().getGroupCount());
    }

    @Test
    public void statisticsShowStudentsAndExerciseRates() {
        WorkOverviewActivity o = overview();
        o.findViewById(R.id.activity_work_overview_toprightbtn).performClick();
        StatisWorkActivity sw = open(StatisWorkActivity.class, shadowOf(o).getNextStartedActivity());
        ListView perStudent = (ListView) sw.findViewById(R.id.activity_statis_work_listview);
        waitFor("students", () -> perStudent.getAdapter() != null && perStudent.getAdapter().getCount() == 3);
        // The per-student statistics list's first row has completed 2 days.
        assertEquals(2, ((WorkStudent) perStudent.getAdapter().getItem(0)).getCompletedaynum().intValue());
        o.findViewById(R.id.fragment_work_overview_statistext).performClick();
        StatisWorkDayActivity day = open(StatisWorkDayActivity.class, shadowOf(o).getNextStartedActivity());
        ListView dayStudents = (ListView) day.findViewById(R.id.activity_work_day_statis_listview);
        // Builds a fresh row view for this student through the adapter rather than using an
        // on-screen child, then clicks the remind text inside it.
        dayStudents.getAdapter().getView(row(dayStudents, "王芳"), null, dayStudents).findViewById(R.id.item_workday_uncommit_cuizuoyetext).performClick();
        idle();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Confirming the dialog writes one remind row.
        waitFor("remind", () -> server.store().rows("reminds").size() == 1);
        day.findViewById(R.id.activity_work_day_statis_xitifenxi_linear).performClick();
        WorkDayExeActivity exe = open(WorkDayExeActivity.class, shadowOf(day).getNextStartedActivity());
        ExpandableListView list = (ExpandableListView) exe.findViewById(R.id.workday_xiti_fenxi_explistview);
        waitFor("exercises", () -> list.getExpandableListAdapter() != null && list.getExpandableListAdapter().getGroupCount() == 6);
        // 按正确率从低到高排
        exe.findViewById(R.id.top_right_btn).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((ListView) pop.getContentView().findViewById(R.id.sort_pop_listview)).performItemClick(null, 2, 2);
        assertEquals(50, ((Exercise) list.getExpandableListAdapter().getGroup(0)).getWorkaccuracy());
        assertEquals(100, ((Exercise) list.getExpandableListAdapter().getGroup(5)).getWorkaccuracy());
        list.getExpandableListAdapter().getGroupView(0, false, null, list)
                .findViewById(R.id.item_exe_fenxi_group_circle_linear).performClick();
        WorkIssueStudentAtivity who = open(WorkIssueStudentAtivity.class, shadowOf(exe).getNextStartedActivity());
        // Polls for the wrong-answer list view itself, which is absent until the screen has
        // loaded.
        waitFor("who", () -> who.findViewById(R.id.issue_student_wrong_listview) != null);
        ListView wrong = (ListView) who.findViewById(R.id.issue_student_wrong_listview);
        assertEquals(1, wrong.getAdapter().getCount());
        // Its single entry has a state other than 1.
        assertTrue(((WorkIssueStudent) wrong.getAdapter().getItem(0)).getState() != 1);
    }

    @Test
    public void remindingAStudentWhoHasNotSubmittedIsRecorded() {
        WorkOverviewActivity o = overview();
        ListView students = (ListView) o.findViewById(R.id.work_card_show_studentslist);
        // Clicking a student who has not submitted shows a remind dialog instead of opening a
        // screen.
        students.performItemClick(null, row(students, "王芳"), 0);
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("remind", () -> server.store().rows("reminds").size() == 1);
        JsonObject m = server.store().rows("reminds").get(0);
        assertEquals(3, Store.i(m, "studentid"));
        // The remind row stores the student id (3) and the day's id (1000).
        assertEquals(1000, Store.i(m, "dayid"));
    }

    @Test
    public void deletingAWorkRemovesItFromServerAndList() {
        workTab();
        int listed = works.getAdapter().getCount();
        // ListView children cover only visible rows, so the adapter position is shifted by the
        // first visible position.
        works.getChildAt(position(1) - works.getFirstVisiblePosition()).findViewById(R.id.work_delete_btn).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("deleted", () -> server.store().row("works", 1) == null);
        // Waits until work 1's row is gone from the reloaded list, then checks that the count
        // dropped by one.
        waitFor("list reloaded", () -> position(1) < 0);
        assertEquals(listed - 1, works.getAdapter().getCount());
        // The DataFactory cache of submitted works no longer holds work 1 either.
        for (Work w : DataFactory.getInstance().getSubmitWorks()) assertFalse(w.getId() == 1);
    }
}
