/*
 * Tests the "my" tab of the main screen. The first test changes the teacher's name on the server
 * after login and checks that the tab shows the new name, the school and three counts. It then
 * clicks each entry in a table and checks the screen each one starts. The second test logs out
 * through the confirm dialog and checks that the main screen finishes, the token is gone and the
 * launcher then goes to login, also after restartApp.
 */
package org.syvaria.teacherapp.Fragment;

import android.app.AlertDialog;

import com.syvaria.articlelibrary.CollectFolderActivity;
import com.syvaria.articlelibrary.EssayMainActivity;
import com.syvaria.invitelibrary.TeacherClassActivity;
import com.syvaria.listenbooklibrary.ListenMainActivity;
import com.syvaria.myschoollibrary.activity.SchoolMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.syvaria.teacherapp.Activity.BeikeActivity;
import org.syvaria.teacherapp.Activity.LaucherActivity;
import org.syvaria.teacherapp.Activity.LoginActivity;
import org.syvaria.teacherapp.Activity.MainActivity;
import org.syvaria.teacherapp.Activity.MyPersonInfoActivity;
import org.syvaria.teacherapp.Activity.RecommendActivity;
import org.syvaria.teacherapp.Activity.ReportActivity;
import org.syvaria.teacherapp.Activity.task.MyPartyActivity;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.ServerTest;

import privanor.QRcodeActivity;
import privanor.activity.AboutUsActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 主界面“我的”页：老师的资料与各入口；退出登录 */
public class MyFragmentTest extends ServerTest {

    @Test
    public void myTabShowsTheTeachersDataAndOpensEachEntry() {
        loginAsTeacher();
        // 登录后服务器上改了名字：“我的”页打开时向服务器取用户，显示新名字
        server.store().row("users", 1).addProperty("realname", "王丽华");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor("user", () -> text(main, R.id.fragment_my_username).equals("王丽华"));
        assertEquals("星河实验小学", text(main, R.id.fragment_my_schoolname));
        // The three counts 3, 5 and 3 are the same numbers the class tab's invite header shows in
        // ClassFragmentTest.
        assertEquals("3", text(main, R.id.my_show_countinfo1));
        assertEquals("5", text(main, R.id.my_show_countinfo2));
        assertEquals("3", text(main, R.id.my_show_countinfo3));

        // Each row pairs a view id with the screen class it must start; a new entry on the tab
        // needs a new row here.
        Object[][] entries = {
                {R.id.my_show_personInfo, MyPersonInfoActivity.class},
                {R.id.my_fragment_recommend_linear, RecommendActivity.class},
                {R.id.my_fragment_invite_linear, TeacherClassActivity.class},
                {R.id.my_fragment_beike_linear, BeikeActivity.class},
                {R.id.my_fragment_scan_linear, QRcodeActivity.class},
                {R.id.my_fragment_report_linear, ReportActivity.class},
                {R.id.my_fragment_collect_folder_linear, CollectFolderActivity.class},
                {R.id.my_fragment_myschool, SchoolMainActivity.class},
                {R.id.ll_abount_kudou, AboutUsActivity.class},
                {R.id.my_fragment_activity_linear, MyPartyActivity.class},
                {R.id.my_yu_wen_zhu_shou_left_zuowenku_container, EssayMainActivity.class},
                {R.id.my_yu_wen_zhu_shou_left_tinggushi_container, ListenMainActivity.class}};
        for (Object[] entry : entries) {
            // Clicks run in table order and each is checked right away, so each row is matched
            // against the intent its own click started.
            main.findViewById((Integer) entry[0]).performClick();
            assertEquals(((Class<?>) entry[1]).getName(), nextScreen(main).getComponent().getClassName());
        }
    }

    @Test
    public void loggingOutFromTheMyTabClearsTheLogin() {
        loginAsTeacher();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.exit_text).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(main).getComponent().getClassName());
        // Logging out must also finish the main screen.
        assertTrue(main.isFinishing());
        assertNull(DataFactory.getInstance().getToken());
        // 再启动（同一进程里，或下次启动）都到登录页
        LaucherActivity laucher = Robolectric.buildActivity(LaucherActivity.class).setup().get();
        assertEquals(LoginActivity.class.getName(), nextScreen(laucher).getComponent().getClassName());
        restartApp();
        assertNull(DataFactory.getInstance().getToken());
    }
}
