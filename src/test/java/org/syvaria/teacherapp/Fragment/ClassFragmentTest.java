/*
 * Tests the class tab of the main screen against the test server. The teacher case checks the
 * invite header counts, the class list, a pull-to-refresh that picks up a class added on the
 * server, and the screens opened by a class row and by the add button. The visitor case logs in as
 * a visitor and fills the server up to the visitor class limit read from resources. The add button
 * must then show a tip instead of opening anything, and confirming the tip must lead to login and
 * leave no token, also after restartApp.
 */
package org.syvaria.teacherapp.Fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.syvaria.teacherapp.Activity.AddClassActivity;
import org.syvaria.teacherapp.Activity.ClassInfoActivity;
import org.syvaria.teacherapp.Activity.LoginActivity;
import org.syvaria.teacherapp.Activity.MainActivity;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.ServerTest;

import privanor.Bean.Classgrounp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 主界面“班级”页：老师的班级、邀请头部、下拉刷新、建班（游客有上限） */
public class ClassFragmentTest extends ServerTest {

    /**
     * Set by each test before text or opened is called.
     */
    private MainActivity main;

    private String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /** 服务器上给老师加一个班 */
    private void addClassOnServer(int teacherId, String name) {
        // A minimal class row for the server store; teacherid picks the owner, 1 for the logged-in
        // teacher and 3 for the visitor in the tests below, and every class added here gets the
        // same classcode.
        JsonObject c = new JsonObject();
        c.addProperty("teacherid", teacherId);
        c.addProperty("classname", name);
        c.addProperty("grade", "三年级");
        c.addProperty("classcode", 300199);
        c.addProperty("ifopen", 1);
        c.addProperty("ifexist", 1);
        c.addProperty("createtime", System.currentTimeMillis());
        server.store().add("classes", c);
    }

    /** 列表里的班级名（第 0 行是邀请头部） */
    private static String names(ListView list) {
        List<String> names = new ArrayList<>();
        // Starts at k = 1 to skip the header row, which is never cast to Classgrounp.
        for (int k = 1; k < list.getAdapter().getCount(); k++) names.add(((Classgrounp) list.getAdapter().getItem(k)).getClassname());
        return names.toString();
    }

    /**
     * Clicks the view and returns the class name of the screen it started.
     */
    private String opened(int id) {
        main.findViewById(id).performClick();
        return nextScreen(main).getComponent().getClassName();
    }

    @Test
    public void classTabShowsTheTeachersClassesAndRefreshes() {
        loginAsTeacher();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView classes = main.findViewById(R.id.class_list);
        // 1 + 3 means the header row plus three classes.
        waitFor("classes", () -> classes.getAdapter().getCount() == 1 + 3);
        waitFor("invite header", () -> text(R.id.fragment_class_top_invite_my_class_num_text).equals("3"));
        assertEquals("5", text(R.id.fragment_class_top_student_sum_num_text));
        assertEquals("3", text(R.id.fragment_class_top_invite_success_num_text));
        assertEquals("[三年级一班, 三年级二班, 英语兴趣班]", names(classes));
        // The rendered list must contain the row for class code 300101 with its name and a count
        // of 3 between pipes.
        assertTrue(shown(classes).contains("|300101|三年级一班|3|"));

        addClassOnServer(1, "英语提高班");
        // The pull helper from WorkTaskFragmentTest is reused on the class tab's refresh view.
        WorkTaskFragmentTest.pull(main.findViewById(R.id.class_show_pull_to_refresh));
        waitFor("refreshed", () -> classes.getAdapter().getCount() == 1 + 4);
        assertEquals("[三年级一班, 三年级二班, 英语兴趣班, 英语提高班]", names(classes));

        classes.performItemClick(null, 1, 1);
        Intent info = nextScreen(main);
        assertEquals(ClassInfoActivity.class.getName(), info.getComponent().getClassName());
        // The started intent must carry the row-1 class's id under "classid"; 0 is the default, so
        // a missing extra fails unless that id is 0.
        assertEquals(((Classgrounp) classes.getAdapter().getItem(1)).getId(), info.getIntExtra("classid", 0));
        assertEquals(AddClassActivity.class.getName(), opened(R.id.class_show_addBtn));
    }

    @Test
    public void visitorAtTheClassLimitIsToldAndSentToLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_visitor).performClick();
        main = Robolectric.buildActivity(MainActivity.class, nextScreen(login)).setup().get();
        ListView classes = main.findViewById(R.id.class_list);
        // A new visitor has no classes, so the add button still opens AddClassActivity.
        waitFor("no classes yet", () -> DataFactory.getInstance().getSchooluser().getClassnum() == 0);
        assertEquals(AddClassActivity.class.getName(), opened(R.id.class_show_addBtn));

        int limit = main.getResources().getInteger(R.integer.visitor_class_limit);
        // Exactly limit classes are added for teacher 3, so after the refresh the visitor is at
        // the limit and the next add is refused.
        for (int k = 0; k < limit; k++) addClassOnServer(3, "体验班" + k);
        WorkTaskFragmentTest.pull(main.findViewById(R.id.class_show_pull_to_refresh));
        waitFor("refreshed", () -> classes.getAdapter().getCount() == 1 + limit);
        main.findViewById(R.id.class_show_addBtn).performClick();
        AlertDialog tip = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.visitor_class_tip), shadowOf(tip).getMessage().toString());
        // Nothing is started; the dialog is the only response.
        assertNull(shadowOf(main).getNextStartedActivity());

        tip.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        assertNull(DataFactory.getInstance().getToken());
        // The token is checked again after restartApp, so the logout also holds once state is
        // rebuilt.
        restartApp();
        assertNull(DataFactory.getInstance().getToken());
    }
}
