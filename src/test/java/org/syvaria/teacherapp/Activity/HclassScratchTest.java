package org.syvaria.teacherapp.Activity;

import android.app.Activity;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.ServerTest;

import java.util.ArrayList;

import privanor.Bean.Res;
import privanor.Event.InitDataEvent;

public class HclassScratchTest extends ServerTest {
    private void open(Class<? extends Activity> c, Intent i) {
        try {
            Activity a = Robolectric.buildActivity(c, i.setClass(RuntimeEnvironment.getApplication(), c)).setup().get();
            Thread.sleep(500);
            idle();
            System.out.println("SCRATCH started " + org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
            idle();
            System.out.println("SCRATCH OK " + c.getSimpleName());
        } catch (Throwable t) {
            System.out.println("SCRATCH FAIL " + c.getSimpleName() + " " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void openAll() throws Exception {
        loginAsTeacher();
        DataFactory df = DataFactory.getInstance();
        EventBus.getDefault().post(new InitDataEvent(3));
        EventBus.getDefault().post(new InitDataEvent(4));
        waitFor("classes", () -> df.getClassgrounps().size() > 0);
        df.getClassgroupById(1).setSelectState(true);
        EventBus.getDefault().post(new InitDataEvent(5));
        waitFor("books", () -> df.getAllBooks().size() > 0);
        open(AddClassActivity.class, new Intent());
        open(ClassInfoActivity.class, new Intent().putExtra("classid", 1).putExtra("works", new ArrayList<>(df.getSubmitWorks())).putExtra("partys", new ArrayList<>()));
        open(ClassSettings.class, new Intent().putExtra("classId", 1));
        open(ClassNameChangeActivity.class, new Intent().putExtra("classid", 1).putExtra("classname", "x"));
        open(ClassRemoveStudentsActivity.class, new Intent().putExtra("classId", 1));
        open(WorkChooseClassActivity.class, new Intent());
        open(WorkChooseSubjectActivity.class, new Intent());
        Res book = df.getAllBooks().get(0);
        open(WorkArrangeActivity.class, new Intent().putExtra("book", book));
        open(SelectBookActivity.class, new Intent().putExtra("book", book));
        ArrayList<Res> days = new ArrayList<>(df.getAllDays());
        WorkConfirmActivity.startAction(Robolectric.buildActivity(AddClassActivity.class).setup().get(), days, "3题");
        open(WorkConfirmActivity.class, new Intent().putExtra("tip", "3题"));
        for (Res d : df.getAllDays()) open(WorkShowDayActivity.class, new Intent().putExtra("day", d));
        waitFor("x", () -> true);
        Thread.sleep(1000);
        idle();
    }
}
