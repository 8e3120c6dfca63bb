package com.syvaria.studentinfolibrary;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.syvaria.teacherapp.Activity.ClassInfoActivity;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.ServerTest;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class HstuScratchTest extends ServerTest {
    static void p(String s) { System.out.println("SCRATCH " + s); }

    Activity open(Intent i) {
        try {
            Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
            Activity a = Robolectric.buildActivity(c, i).setup().visible().get();
            for (int k = 0; k < 15; k++) { Thread.sleep(100); idle(); }
            p("OPEN " + c.getName() + " " + texts(a.getWindow().getDecorView(), new ArrayList<>()));
            return a;
        } catch (Throwable t) {
            p("FAIL " + i + " " + t);
            t.printStackTrace(System.out);
            return null;
        }
    }

    Intent click(Activity a, int id) {
        View v = a.findViewById(id);
        if (v == null) { p("no view " + id); return null; }
        v.performClick();
        for (int k = 0; k < 15; k++) { try { Thread.sleep(100); } catch (Exception e) {} idle(); }
        Intent n = shadowOf(a).getNextStartedActivity();
        p("click -> " + n);
        return n;
    }

    @Test
    public void flows() throws Exception { run(1, 0); }
    @Test
    public void flows2() throws Exception { run(2, 0); }

    void run(int cls, int row) throws Exception {
        loginAsTeacher();
        DataFactory df = DataFactory.getInstance();
        org.greenrobot.eventbus.EventBus.getDefault().post(new privanor.Event.InitDataEvent(3));
        org.greenrobot.eventbus.EventBus.getDefault().post(new privanor.Event.InitDataEvent(4));
        waitFor("classes", () -> df.getClassgrounps().size() > 0);
        Activity ci = open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), ClassInfoActivity.class).putExtra("classid", cls).putExtra("works", new ArrayList<>(df.getSubmitWorks())).putExtra("partys", new ArrayList<>()));
        ListView lv = (ListView) ci.findViewById(com.syvaria.statisticslibrary.R.id.class_student_view_listview);
        waitFor("students", () -> lv.getAdapter() != null && lv.getAdapter().getCount() > 1);
        lv.performItemClick(null, row, row);
        idle();
        Intent si = shadowOf(ci).getNextStartedActivity();
        p("student info " + si);
        Activity s = open(si);
        int[] ids = {R.id.activity_info_see_work_container, R.id.activity_student_info_see_report_container, R.id.activity_student_info_see_dub_container,
                R.id.activity_info_see_essaybook_container, R.id.activity_student_info_see_daka_container};
        for (int id : ids) {
            Intent n = click(s, id);
            if (n != null) open(n);
        }
    }

    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }
}
