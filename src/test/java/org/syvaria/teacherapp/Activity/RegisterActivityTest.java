/*
 * Covers registration: a first step for account and password, then a profile step that posts to
 * the server. openFromLogin reaches the first step through the login screen's register link and
 * keeps it in register. fill retypes the three fields and taps next. secondStep passes the first
 * step with a valid password, fills the profile and picks one item in each chooser. The success
 * test checks the new users and teachers rows, the data held after registering, and a later login;
 * the failure test checks each first-step message and that a taken account leaves no new row and
 * no token.
 */
package org.syvaria.teacherapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.syvaria.standin.Store;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.ServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 注册：登录页的“注册” → RegisterActivity（账号、密码）→ RegisterGetInfoActivity（资料）→ POST /register */
public class RegisterActivityTest extends ServerTest {

    /**
     * Set by openFromLogin; fill and secondStep type into this same first-step screen for every
     * case.
     */
    private RegisterActivity register;

    private void openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_register).performClick();
        Intent intent = nextScreen(login);
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    private void fill(String account, String password, String confirm) {
        // Reset so a missing toast reads as null, instead of passing on the previous case's
        // message.
        ShadowToast.reset();
        ((TextView) register.findViewById(R.id.username)).setText(account);
        ((TextView) register.findViewById(R.id.password)).setText(password);
        ((TextView) register.findViewById(R.id.confirm_password)).setText(confirm);
        register.findViewById(R.id.nextBtn).performClick();
    }

    /** 第一步填好后打开的第二步，填上姓名、学校，并在性别、年级、科目的选单里各点一项 */
    private RegisterGetInfoActivity secondStep(String account, String realName) {
        // abc123 passes the password check, while the three-character abc in the failure cases
        // does not.
        fill(account, "abc123", "abc123");
        Intent intent = nextScreen(register);
        assertEquals(RegisterGetInfoActivity.class.getName(), intent.getComponent().getClassName());
        RegisterGetInfoActivity info = Robolectric.buildActivity(RegisterGetInfoActivity.class, intent).setup().get();
        ((TextView) info.findViewById(R.id.register_realName)).setText(realName);
        ((TextView) info.findViewById(R.id.register_school)).setText("星河实验小学");
        for (int id : new int[]{R.id.register_sex, R.id.register_grade, R.id.register_subject}) {
            info.findViewById(id).performClick();
            // Item 1 of the sex, grade and subject choosers gives 女, 二年级 and 数学, as checked below.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            idle();
        }
        assertEquals("女", ((TextView) info.findViewById(R.id.register_sex)).getText().toString());
        assertEquals("二年级", ((TextView) info.findViewById(R.id.register_grade)).getText().toString());
        assertEquals("数学", ((TextView) info.findViewById(R.id.register_subject)).getText().toString());
        // Reset so the next toast read comes from the register button, not from the choosers.
        ShadowToast.reset();
        return info;
    }

    @Test
    public void newTeacherIsCreatedAndCanThenLogIn() {
        openFromLogin();
        RegisterGetInfoActivity info = secondStep("13900000009", "王老师");
        info.findViewById(R.id.registerBtn).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(info).getComponent().getClassName());
        JsonObject user = server.store().first("users", "username", "13900000009");
        assertEquals("schooluser", Store.s(user, "usertype"));
        assertEquals("王老师", Store.s(user, "realname"));
        // The teachers row links to the new user through userid, and its id must be the teacher id
        // DataFactory holds after registering.
        JsonObject teacher = server.store().first("teachers", "userid", Store.i(user, "id"));
        assertEquals(Store.i(teacher, "id"), DataFactory.getInstance().getTeacherId());
        assertEquals("星河实验小学", DataFactory.getInstance().getSchooluser().getSchoolname());
        assertEquals("女 二年级 数学", Store.s(teacher, "sex") + " " + Store.s(teacher, "grade") + " " + Store.s(teacher, "subject"));

        // Memory is cleared before logging in, so the user id and token come from this login
        // rather than from registration.
        DataFactory.getInstance().clearAllMemoryData();
        login("13900000009", "abc123");
        assertEquals(Store.i(user, "id"), DataFactory.getInstance().getUserId());
        assertNotNull(DataFactory.getInstance().getToken());
    }

    @Test
    public void badFieldsAndATakenAccountGetTheScreensMessages() {
        openFromLogin();
        int users = server.store().rows("users").size();
        // An empty number, a seven-digit number, a too-short password, and a confirmation
        // differing in its last character: each must be refused in the first step.
        String[][] cases = {
                {"", "abc123", "abc123", "手机号码不能为空"},
                {"1390000", "abc123", "abc123", "手机号码不是有效号码"},
                {"13900000009", "abc", "abc", "密码不符合安全要求"},
                {"13900000009", "abc123", "abc124", "两次输入密码不一致"}};
        for (String[] c : cases) {
            fill(c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
            // No screen may have been started, since every case stops in the first step.
            assertNull(shadowOf(register).getNextStartedActivity());
        }
        // teacher01 的手机号已是一个账号：第一步放行，服务器在第二步拒绝
        RegisterGetInfoActivity info = secondStep("13800000001", "");
        info.findViewById(R.id.registerBtn).performClick();
        assertEquals("请输入真实姓名", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        ((TextView) info.findViewById(R.id.register_realName)).setText("王老师");
        info.findViewById(R.id.registerBtn).performClick();
        // The refusal comes from the server, so the test waits for any toast and then compares it.
        waitFor("taken message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("注册失败", ShadowToast.getTextOfLatestToast());
        // The user count taken before the cases is unchanged, and neither a next screen nor a
        // token exists.
        assertEquals(users, server.store().rows("users").size());
        assertNull(shadowOf((Activity) info).getNextStartedActivity());
        assertNull(DataFactory.getInstance().getToken());
    }
}
