/*
 * Tests the password change screen, the settings screen and the feedback screen. change opens the
 * personal info screen, follows its change-password entry, fills the three fields and confirms.
 * Input caught locally keeps the screen open with a toast; input that reaches the server closes
 * the screen whether the server accepts it or not. The password test then checks the stored
 * password and fresh logins, and the settings test checks that logging out clears the token, even
 * after a restart.
 */
package org.syvaria.teacherapp.Activity;

import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.syvaria.standin.Store;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.ServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** 修改密码、设置（修改密码入口、退出登录）、意见反馈 */
public class MySettingsActivityTest extends ServerTest {

    /** 个人信息里点“修改密码”打开的界面，填好三栏后确认 */
    private MyPersonInfoChagePassword change(String old, String fresh, String again) {
        // Built without an intent; the change-password entry starts the next screen, and its
        // intent builds the returned activity.
        MyPersonInfoActivity info = Robolectric.buildActivity(MyPersonInfoActivity.class).setup().get();
        info.findViewById(R.id.my_person_info_change_password).performClick();
        MyPersonInfoChagePassword c = Robolectric.buildActivity(MyPersonInfoChagePassword.class, nextScreen(info)).setup().get();
        ((TextView) c.findViewById(R.id.my_person_info_change_password_old_password)).setText(old);
        ((TextView) c.findViewById(R.id.my_person_info_change_password_new_password)).setText(fresh);
        ((TextView) c.findViewById(R.id.my_person_info_change_password_again_password)).setText(again);
        c.findViewById(R.id.confirm_change_password).performClick();
        return c;
    }

    @Test
    public void theServerChecksTheOldPasswordAndTheNewOneWorksAtTheNextLogin() {
        loginAsTeacher();
        // An empty old password, a confirmation that differs, and a new password equal to the old
        // one are all refused before any request, so the toast is read at once.
        for (String[] c : new String[][]{{"", "654321", "654321", "旧密码不能为空"}, {"123456", "654321", "654322", "新密码和确认密码不一致"},
                {"123456", "123456", "123456", "旧密码不能和新密码相同"}}) {
            assertFalse(change(c[0], c[1], c[2]).isFinishing());
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // A wrong old password reaches the server; the screen closes once the refusal toast shows,
        // and the stored password stays 123456.
        MyPersonInfoChagePassword wrong = change("000000", "654321", "654321");
        waitFor("refused", () -> "修改密码失败".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(wrong.isFinishing());
        assertEquals("123456", Store.s(server.store().row("users", 1), "password"));

        MyPersonInfoChagePassword right = change("123456", "654321", "654321");
        waitFor("changed", () -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(right.isFinishing());
        // Compares the messages login returns: the old password now fails and the new one signs
        // in.
        assertEquals("您输入的账号或者密码错误", login("teacher01", "123456"));
        assertEquals("登录成功", login("teacher01", "654321"));
    }

    @Test
    public void settingsOpenAlterPasswordAndLogOut() {
        loginAsTeacher();
        MySettingsActivity settings = Robolectric.buildActivity(MySettingsActivity.class).setup().get();
        settings.findViewById(R.id.my_alter_password).performClick();
        assertEquals(MyAlterPasswordActivity.class.getName(), nextScreen(settings).getComponent().getClassName());

        settings.findViewById(R.id.my_settings_loginoutBtn).performClick();
        // Confirms the logout prompt through its positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(settings).getComponent().getClassName());
        assertTrue(settings.isFinishing());
        assertNull(DataFactory.getInstance().getToken());
        // 保存的登录也清掉了：下次启动要重新登录
        restartApp();
        assertNull(DataFactory.getInstance().getToken());
    }

    @Test
    public void feedbackNeedsTextAndThenThanksAndCloses() {
        RecommendActivity feedback = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        // Empty feedback is refused with a toast; after text is entered, the thanks toast is read
        // at once and the screen closes.
        feedback.findViewById(R.id.recommend_confirm).performClick();
        assertEquals("请输入意见信息", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        ((TextView) feedback.findViewById(R.id.editText)).setText("希望能批量布置作业");
        feedback.findViewById(R.id.recommend_confirm).performClick();
        assertEquals("您的意见成功提交，非常感谢！", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
    }
}
