/*
 * Shared helpers for the work follow-up and essay marking tests. workTab logs in, shows the main
 * screen and fills the fields main and works, which position and overview then read, so it must
 * run first. overview opens a work's overview from the list and waits for its first card. row and
 * open find a student by name and build an activity from a queued intent.
 */
package org.syvaria.teacherapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.ServerTest;

import privanor.Bean.Work;
import privanor.Bean.WorkDayStudent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 跟进作业、批改作文的测试共用：从主界面的作业列表打开作业总览 */
public abstract class WorkReviewBase extends ServerTest {
    protected MainActivity main;
    protected ListView works;

    /** 登录后打开主界面的作业列表 */
    protected void workTab() {
        loginAsTeacher();
        // The activity is made visible so the list lays out its rows.
        main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        works = (ListView) main.findViewById(R.id.work_list);
        // Waits until both work 1 and work 2 are listed.
        waitFor("work list", () -> position(1) >= 0 && position(2) >= 0);
    }

    /**
     * Linear search by work id. Returns -1 while the adapter is null or the id is absent.
     */
    protected int position(int workId) {
        for (int k = 0; works.getAdapter() != null && k < works.getAdapter().getCount(); k++)
            if (((Work) works.getAdapter().getItem(k)).getId() == workId) return k;
        return -1;
    }

    /** 点列表里的作业，等总览第一张卡片的学生列表（listId）到齐 */
    protected ActivityController<WorkOverviewActivity> overview(int workId, int listId, int students) {
        workTab();
        // The adapter position is passed as both the position and the row id.
        works.performItemClick(null, position(workId), position(workId));
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WorkOverviewActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<WorkOverviewActivity> o = Robolectric.buildActivity(WorkOverviewActivity.class, intent).setup().visible();
        // The list view may not exist yet while cards load, hence the null check before counting.
        waitFor("cards", () -> o.get().findViewById(listId) != null
                && ((ListView) o.get().findViewById(listId)).getAdapter().getCount() == students);
        return o;
    }

    /** 卡片学生列表里某个学生的行 */
    protected static int row(ListView students, String name) {
        for (int k = 0; k < students.getAdapter().getCount(); k++)
            if (((WorkDayStudent) students.getAdapter().getItem(k)).getStudent().getRealname().equals(name)) return k;
        // Returns -1 when no student has that real name.
        return -1;
    }

    protected static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails if the intent targets a different screen before anything is built from it.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().visible().get();
    }
}
