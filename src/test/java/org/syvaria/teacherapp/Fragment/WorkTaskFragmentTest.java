/*
 * Drives the main screen's work and task tabs against the local server from ServerTest. Each test
 * logs in as the teacher, builds MainActivity and waits for a list to fill from the server's rows.
 * It then edits rows in server.store() and pulls to refresh, checking that the list reloads. The
 * helpers fake a pull gesture, click a view or a list row, and return the Intent the activity
 * started. Each test therefore ends by checking which screen a button or row opens and which extra
 * it carries.
 */
package org.syvaria.teacherapp.Fragment;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.syvaria.teacherapp.Activity.MainActivity;
import org.syvaria.teacherapp.Activity.WaitSubmitActivity;
import org.syvaria.teacherapp.Activity.WorkChooseClassActivity;
import org.syvaria.teacherapp.Activity.WorkOverviewActivity;
import org.syvaria.teacherapp.Activity.task.PartyTrisActivity;
import org.syvaria.teacherapp.Activity.task.WorkTaskArrangeActivity;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.ServerTest;

import privanor.Bean.Work;
import privanor.Bean.party.Party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 主界面“作业/任务”页：老师的作业（班级筛选、下拉刷新、待提交）和任务列表 */
public class WorkTaskFragmentTest extends ServerTest {

    /**
     * Set by openMain, which every test calls first; opened and openRow wait for intents started
     * by this activity.
     */
    private MainActivity main;

    /**
     * Logs in before MainActivity is built, so the token is already held when the activity is set
     * up.
     */
    private void openMain() {
        loginAsTeacher();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** 从列表顶上往下拉再松开 */
    static void pull(View refreshView) {
        // All three events share down time t and are 50 ms apart: down at y 0, move to y 800, up
        // at y 800, all at x 100. The view therefore sees an 800-pixel downward drag that starts
        // at its top.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {0, 800, 800};
        for (int k = 0; k < 3; k++) refreshView.onTouchEvent(MotionEvent.obtain(t, t + k * 50, actions[k], 100, ys[k], 0));
    }

    private String opened(View view) {
        // Clicks, then waits in nextScreen (up to ten seconds) for the activity to start another
        // screen, and returns only the started class name.
        view.performClick();
        return nextScreen(main).getComponent().getClassName();
    }

    private Intent openRow(ListView list, int position) {
        // performItemClick needs a row view, so one is built from the adapter without a recycled
        // view; the position is also passed as the row id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        return nextScreen(main);
    }

    @Test
    public void workTabShowsTheTeachersWorksByClassAndRefreshes() {
        openMain();
        ListView works = main.findViewById(R.id.work_list);
        // The wait is needed because the list fills only after the server reply runs on the main
        // thread.
        waitFor("works", () -> works.getAdapter().getCount() == 2);
        assertEquals(2, ((Work) works.getAdapter().getItem(1)).getId());
        // shown joins visible texts with bars, so this checks that one row's fields appear in this
        // order as one unbroken run.
        assertTrue(shown(works).contains("|Unit、1、Hello|3|英语三年级上册|Lesson 1 单词|三年级一班|"));
        // Removing the bars from the joined text leaves the bare waiting count.
        assertEquals("1", shown(main.findViewById(R.id.work_show_waitNum)).replace("|", ""));

        // 筛选栏里选“三年级一班”：只剩它的已发布作业
        View bar = main.findViewById(R.id.fragment_work_workfilterbar);
        bar.findViewById(R.id.work_filter_bar_classbtn).performClick();
        idle();
        // The class filter opens as a popup window, and its content view is the class list.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView classes = (ListView) pop.getContentView();
        assertEquals("|全部|三年级一班|三年级二班|英语兴趣班|", shown(classes));
        // Position 1 is the first class after the all entry.
        classes.performItemClick(null, 1, 1);
        idle();
        assertEquals(1, works.getAdapter().getCount());
        assertEquals(1, ((Work) works.getAdapter().getItem(0)).getId());

        // 服务器上立即发布了待提交的作业 3：下拉刷新后，筛选仍在，它出现在列表里
        JsonObject w3 = server.store().row("works", 3);
        // Editing the server row directly publishes work 3 without going through the app, so only
        // a refresh can show it.
        w3.addProperty("publishstate", 1);
        w3.addProperty("publishtime", System.currentTimeMillis());
        pull(main.findViewById(R.id.work_show_pull_to_refresh));
        waitFor("refreshed", () -> works.getAdapter().getCount() == 2);
        // The count goes from 1 to 2, not 3, which shows the class filter survived the refresh;
        // work 3 sorts ahead of work 1.
        assertEquals(3, ((Work) works.getAdapter().getItem(0)).getId());
        // Nothing is waiting any more, so the wait bar is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.work_show_waitbar).getVisibility());

        // Row 0 is now work 3, so the overview must receive that work under the work extra.
        Intent overview = openRow(works, 0);
        assertEquals(WorkOverviewActivity.class.getName(), overview.getComponent().getClassName());
        assertEquals(3, ((Work) overview.getSerializableExtra("work")).getId());
    }

    @Test
    public void workTabEntriesOpenTheirScreensAndAWaitingWorkIsPublished() {
        openMain();
        assertEquals(WorkChooseClassActivity.class.getName(), opened(main.findViewById(R.id.work_show_homeworkBtn)));
        assertEquals(WorkTaskArrangeActivity.class.getName(), opened(main.findViewById(R.id.tv_arrange)));

        // The wait screen is built from the exact intent the main screen started, so it gets
        // whatever extras were passed.
        main.findViewById(R.id.work_show_waitbar).performClick();
        WaitSubmitActivity wait = Robolectric.buildActivity(WaitSubmitActivity.class, nextScreen(main)).setup().get();
        ListView waiting = wait.findViewById(R.id.wait_submit_list);
        assertEquals(3, ((Work) waiting.getAdapter().getItem(0)).getId());
        // Publishes from a freshly built row view; the list empties only after the reply comes
        // back.
        waiting.getAdapter().getView(0, null, waiting).findViewById(R.id.item_wait_submit_publish).performClick();
        waitFor("published", () -> waiting.getAdapter().getCount() == 0);
        // Checks the server row itself, not just the screen.
        assertEquals(1, server.store().row("works", 3).get("publishstate").getAsInt());
        ListView works = main.findViewById(R.id.work_list);
        // The unfiltered main list grows from 2 to 3 once the published work arrives.
        waitFor("in the list", () -> works.getAdapter().getCount() == 3);
        assertEquals(View.GONE, main.findViewById(R.id.work_show_waitbar).getVisibility());
    }

    @Test
    public void taskTabShowsTheTeachersPartiesAndRefreshes() {
        openMain();
        ListView tasks = main.findViewById(R.id.fragment_task_listview);
        // The adapter is checked for null first, because the task list may have none until the
        // parties arrive.
        waitFor("parties", () -> tasks.getAdapter() != null && tasks.getAdapter().getCount() == 2);
        assertTrue(shown(tasks).contains("|暑期读书会|") && shown(tasks).contains("|寒假读书会|"));

        // The new party is a copy of party 2 without its id. The id read at the end of the test is
        // taken from this same object after add.
        JsonObject party = server.store().row("parties", 2).deepCopy();
        party.remove("id");
        party.addProperty("subject", "古诗诵读月");
        // A current create time matches the new party being first after the refresh.
        party.addProperty("createtime", System.currentTimeMillis());
        server.store().add("parties", party);
        pull(main.findViewById(R.id.task_pull_refresh_view));
        waitFor("refreshed", () -> tasks.getAdapter().getCount() == 3);
        assertEquals("古诗诵读月", ((Party) tasks.getAdapter().getItem(0)).getSubject());

        // Row 0 is the new party, so the screen it opens must carry the same id under the party
        // extra.
        Intent tris = openRow(tasks, 0);
        assertEquals(PartyTrisActivity.class.getName(), tris.getComponent().getClassName());
        assertEquals(party.get("id").getAsInt(), ((Party) tris.getSerializableExtra("party")).getId());
    }
}
