/*
 * Shared steps for the student-record tests. They log in as a teacher, open the main screen, open
 * a class group and tap a student, building each next screen from the intent the previous one
 * tried to start. Every screen built through start is kept in opened. restart uses that list to
 * find a live screen's controller, and closeScreens uses it to tear all screens down in reverse
 * order after each test. next is started followed by start, so a test can either inspect only the
 * outgoing intent or fully build the target screen.
 */
package com.syvaria.studentinfolibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.syvaria.studentinfolibrary.activity.StudentInfoActivity;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.syvaria.teacherapp.Activity.ClassInfoActivity;
import org.syvaria.teacherapp.Activity.MainActivity;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.ServerTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 学生档案测试的共同部分：像老师那样从班群页打开一个班群、点一个学生，跟着界面打开下一个界面，
 * 测试后按相反顺序销毁打开过的界面（它们在 EventBus 上的注册随之取消）。
 */
public abstract class StudentBase extends ServerTest {
    /**
     * Controllers are kept in creation order with the newest last, which closeScreens relies on to
     * destroy screens before the screens that opened them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** 登录，打开班群页第 classRow 个班群（表头之后），等它的学生列表到来 */
    protected ClassInfoActivity openClass(int classRow) {
        loginAsTeacher();
        MainActivity main = start(MainActivity.class, null);
        main.findViewById(org.syvaria.teacherapp.R.id.btn_class).performClick();
        // The click only sends the requests. Waiting for three class groups and two submitted
        // works keeps the row tap below from running on a list that is not filled yet.
        waitFor("classes", () -> DataFactory.getInstance().getClassgrounps().size() == 3 && DataFactory.getInstance().getSubmitWorks().size() == 2);
        ((ListView) main.findViewById(org.syvaria.teacherapp.R.id.class_list)).performItemClick(null, classRow, 0);
        ClassInfoActivity info = next(main, ClassInfoActivity.class);
        // More than one row is required, not just an adapter, because openStudent reads a given
        // row straight after this returns.
        waitFor("students", () -> students(info).getAdapter() != null && students(info).getAdapter().getCount() > 1);
        return info;
    }

    protected static ListView students(ClassInfoActivity info) {
        return info.findViewById(com.syvaria.statisticslibrary.R.id.class_student_view_listview);
    }

    /** 班群的学生列表里点第 row 个学生 */
    protected StudentInfoActivity openStudent(int classRow, int row) {
        ClassInfoActivity info = openClass(classRow);
        ListView students = students(info);
        // A row view built with getView is passed in, so a click listener that reads the clicked
        // view gets a real one instead of null.
        students.performItemClick(students.getAdapter().getView(row, null, students), row, row);
        return next(info, StudentInfoActivity.class);
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // Robolectric's setup drives the screen through create, start, post-create and resume and
        // makes it visible. Recording the controller is what lets restart and closeScreens reach
        // the screen later.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** 离开再回到这个界面（onStop 之后 onStart） */
    protected void restart(Activity a) {
        // Controllers are matched by identity, so a screen not built through start is skipped
        // without any error.
        for (ActivityController<?> c : opened) if (c.get() == a) c.pause().stop().restart().start().resume();
    }

    /** from 打开的下一个界面（须是 type），用它的 intent 建起来 */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        return start(type, started(from, type));
    }

    /** from 要打开的下一个界面的 intent（须是 type） */
    protected static Intent started(Activity from, Class<?> type) {
        // idle runs first so work posted by the click can start the next screen before its intent
        // is read.
        idle();
        Intent intent = nextScreen(from);
        // If the screen opened some other class, the test fails and the message shows both class
        // names.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** 像 waitFor，但每次让主线程的钟走 100 毫秒（分享前的截图要等界面布局好） */
    protected static void waitWithClock(String what, BooleanSupplier condition) {
        waitFor(what, () -> {
            // Each poll moves the main looper's clock forward by 100 ms and runs the work that
            // became due, so delayed layout can progress between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    @After
    public void closeScreens() {
        // The newest screen is destroyed first. For example, if main, class and student were
        // opened, they are destroyed as student, class, then main.
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                // A screen that already finished itself may throw on these lifecycle calls. The
                // catch swallows that so the remaining screens are still destroyed.
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // 已经 finish 的界面
            }
        }
        opened.clear();
    }
}
