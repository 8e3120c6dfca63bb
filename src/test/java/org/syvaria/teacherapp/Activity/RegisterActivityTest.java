package org.syvaria.teacherapp.Activity;

import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;
import org.syvaria.standin.Store;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.ServerTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** 注册：登录页的“注册” → RegisterActivity → POST /register */
public class RegisterActivityTest extends ServerTest {

    private RegisterActivity register;

    private void openFromLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.login_register).performClick();
        Intent intent = nextScreen(login);
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        register = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
    }

    private void fill(String account, String password, String confirm) {
        ShadowToast.reset();
        ((TextView) register.findViewById(R.id.username)).setText(account);
        ((TextView) register.findViewById(R.id.password)).setText(password);
        ((TextView) register.findViewById(R.id.confirm_password)).setText(confirm);
        register.findViewById(R.id.nextBtn).performClick();
    }

    @Test
    public void newTeacherIsCreatedAndCanThenLogIn() {
        openFromLogin();
        fill("13900000009", "abc123", "abc123");
        assertEquals(MainActivity.class.getName(), nextScreen(register).getComponent().getClassName());
        JsonObject user = server.store().first("users", "username", "13900000009");
        assertEquals("schooluser", Store.s(user, "usertype"));
        JsonObject teacher = server.store().first("teachers", "userid", Store.i(user, "id"));
        assertEquals(Store.i(teacher, "id"), DataFactory.getInstance().getTeacherId());

        DataFactory.getInstance().clearAllMemoryData();
        login("13900000009", "abc123");
        assertEquals(Store.i(user, "id"), DataFactory.getInstance().getUserId());
        assertNotNull(DataFactory.getInstance().getToken());
    }

    @Test
    public void badFieldsAndATakenAccountGetTheScreensMessages() {
        openFromLogin();
        int users = server.store().rows("users").size();
        String[][] cases = {
                {"", "abc123", "abc123", "手机号码不能为空"},
                {"1390000", "abc123", "abc123", "手机号码不是有效号码"},
                {"13900000009", "abc", "abc", "密码不符合安全要求"},
                {"13900000009", "abc123", "abc124", "两次输入密码不一致"}};
        for (String[] c : cases) {
            fill(c[0], c[1], c[2]);
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // teacher01 的手机号已是一个账号
        fill("13800000001", "abc123", "abc123");
        waitFor("taken message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("注册失败 您输入的用户名可能已经被占用", ShadowToast.getTextOfLatestToast());
        assertEquals(users, server.store().rows("users").size());
        assertNull(shadowOf(register).getNextStartedActivity());
        assertNull(DataFactory.getInstance().getToken());
    }
}
