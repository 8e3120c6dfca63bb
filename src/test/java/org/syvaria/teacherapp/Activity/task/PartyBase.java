/*
 * Shared helpers for the reading-party tests, all run on Robolectric against the test server from
 * ServerTest. signIn logs in as a teacher, posts the class-loading event and gives waitFor the
 * condition that DataFactory holds at least one class. party fetches the teacher's party list,
 * stores it in the same DataFactory singleton and picks one party by id. openParty chains these to
 * build the calendar screen for party 1 and fills the tris and signs fields, which signs(int) and
 * statistics() then read, so openParty or statistics must run before signs(int). The static
 * helpers build activities, follow the intent an activity just started, read the latest toast and
 * drive the time picker dialog.
 */
package org.syvaria.teacherapp.Activity.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.syvaria.tasklibrary.util.TaskNetConnect;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.ServerTest;

import java.util.ArrayList;
import java.util.Calendar;

import privanor.Bean.party.Party;
import privanor.Bean.party.ReadpartyStudent;
import privanor.Event.InitDataEvent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 活动（读书任务）测试的共用步骤：登录并取班级、打开界面、跟随界面启动的下一个界面、时间选择器、找文字。 */
abstract class PartyBase extends ServerTest {
    /**
     * DataFactory is a singleton, so the classes and parties stored through it are the same state
     * the activities under test read.
     */
    protected DataFactory df = DataFactory.getInstance();

    /** 登录后像班级页那样取班级（InitDataEvent 3） */
    protected void signIn() {
        loginAsTeacher();
        EventBus.getDefault().post(new InitDataEvent(InitDataEvent.INIT_CLASS_DATA));
        waitFor("classes", () -> df.getClassgrounps().size() > 0);
    }

    /** 任务列表（TaskFragment）取到的活动，也照它那样存进数据工厂 */
    @SuppressWarnings("unchecked")
    protected Party party(int id) {
        // A one-element array lets the lambda callback hand the list back; list[0] stays null
        // until the callback runs, which is what the waitFor condition checks.
        final ArrayList[] list = new ArrayList[1];
        TaskNetConnect.getTeacherPartyList(df.getTeacherId(), df.getKey(), l -> list[0] = l);
        waitFor("party list", () -> list[0] != null);
        // The list is stored before the search so screens started later find all of it in
        // DataFactory; the method returns null when no party has the id.
        df.setParties(list[0]);
        for (Object p : list[0]) if (((Party) p).getId() == id) return (Party) p;
        return null;
    }

    protected static ActivityController<DayReadArrangeActivity> form(String subject, String content) {
        // The form is built with type "read" and fully set up before the two fields are filled, so
        // the text goes into the live views.
        ActivityController<DayReadArrangeActivity> c = build(DayReadArrangeActivity.class, intent(DayReadArrangeActivity.class).putExtra("type", "read"));
        ((EditText) c.get().findViewById(R.id.et_subject)).setText(subject);
        ((EditText) c.get().findViewById(R.id.et_content)).setText(content);
        return c;
    }

    protected static Intent intent(Class<?> c) {
        return new Intent(RuntimeEnvironment.getApplication(), c);
    }

    protected static <T extends Activity> ActivityController<T> build(Class<T> c, Intent intent) {
        return Robolectric.buildActivity(c, intent).setup();
    }

    /** 界面刚启动的下一个界面的意图，须是 c */
    protected static Intent started(Activity from, Class<?> c) {
        // Robolectric's getNextStartedActivity removes the intent it returns, so a second call for
        // the same launch gets the following intent or null. A null intent is compared as null
        // against c's name, so the assertion fails instead of throwing.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(c.getName(), intent == null ? null : intent.getComponent().getClassName());
        return intent;
    }

    protected static <T extends Activity> T next(Activity from, Class<T> c) {
        return build(c, started(from, c)).get();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** 在最近弹出的时间选择器里选定时间并确定 */
    protected static void pick(Calendar c) {
        Dialog d = ShadowDialog.getLatestDialog();
        View root = d.getWindow().getDecorView();
        // Calendar months are zero-based and the month wheel is given MONTH + 1, so October (MONTH
        // 9) is set as 10.
        int[] values = {c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE)};
        String[] tags = {"year", "month", "day", "hour", "min"};
        // Each wheel is found by its tag in the dialog's decor view, in the same order as values,
        // so tags[k] receives values[k].
        for (int k = 0; k < tags.length; k++) ((NumberPicker) root.findViewWithTag(tags[k])).setValue(values[k]);
        root.findViewWithTag("submit").performClick();
        // Runs idle after the click, before the caller checks toasts or views.
        idle();
    }

    // 活动 1（种子数据：学生 1、2、4 报名）的日历打卡页和统计页
    protected PartyTrisActivity tris;
    /**
     * The check-in panel inside the calendar screen; openParty assigns it inside its waitFor
     * condition.
     */
    protected View signs;

    /** 从任务列表点开活动 1，等日历打卡页拿到最后一天的记录 */
    protected void openParty() {
        signIn();
        tris = build(PartyTrisActivity.class, intent(PartyTrisActivity.class).putExtra("party", party(1))).get();
        // The condition both finds the panel and requires its student list to have an adapter, so
        // signs is non-null once it holds.
        waitFor("day records", () -> (signs = tris.findViewById(R.id.task_sign_people)) != null
                && ((ListView) signs.findViewById(R.id.lv_student)).getAdapter() != null);
    }

    protected String signs(int id) {
        return ((TextView) signs.findViewById(id)).getText().toString();
    }

    protected PartyStisticsFragmentActivity statistics() {
        openParty();
        // The statistics icon on the calendar screen starts the statistics screen, which next
        // builds from the started intent.
        tris.findViewById(R.id.iv_statistics).performClick();
        PartyStisticsFragmentActivity stats = next(tris, PartyStisticsFragmentActivity.class);
        ListView students = (ListView) stats.findViewById(R.id.lv_student);
        waitFor("students", () -> students.getAdapter() != null);
        return stats;
    }

    protected static int studentAt(ListView list, int position) {
        // Adapter items are ReadpartyStudent; the value returned is the id of the student in that
        // row, not the row position.
        return ((ReadpartyStudent) list.getAdapter().getItem(position)).getStudent().getId();
    }
}
