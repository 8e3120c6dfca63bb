/*
 * Tests start-up and sign-in against the test server. startApp builds the launch screen, checks
 * its version label, and returns the screen it opens before finishing. typeAndLogin fills the
 * account fields on a fresh login screen and clicks sign-in, and assertOpensMain checks that the
 * main screen was started and the login screen finished. The tests cover a correct password with a
 * saved sign-in that lets the next launch skip login, a wrong password, visitor sign-in, and
 * third-party sign-ins that find or create an account by openid.
 */
package org.syvaria.teacherapp.Activity;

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
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 启动页、登录页：账号登录、游客登录、QQ/微信登录 */
public class LoginActivityTest extends ServerTest {

    /** 从启动页起，返回 1.5 秒后打开的界面的类名 */
    private String startApp() {
        LaucherActivity laucher = Robolectric.buildActivity(LaucherActivity.class).setup().get();
        assertEquals("v3.2.0", ((TextView) laucher.findViewById(R.id.teacherapp_version)).getText().toString());
        // The launch screen starts its next screen after a delay and finishes itself.
        String next = nextScreen(laucher).getComponent().getClassName();
        assertTrue(laucher.isFinishing());
        return next;
    }

    private LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private LoginActivity typeAndLogin(String account, String password) {
        LoginActivity login = loginScreen();
        ((TextView) login.findViewById(R.id.login_username)).setText(account);
        ((TextView) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_btn).performClick();
        return login;
    }

    private static void assertOpensMain(LoginActivity login) {
        assertEquals(MainActivity.class.getName(), nextScreen(login).getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void rightPasswordOpensMainAndTheNextStartGoesStraightThere() {
        // With no saved sign-in, the launch screen goes to login.
        assertEquals(LoginActivity.class.getName(), startApp());
        assertOpensMain(typeAndLogin("teacher01", "123456"));
        DataFactory data = DataFactory.getInstance();
        assertEquals("王丽", data.getUser().getRealname());
        assertEquals(1, data.getTeacherId());

        // 下次启动：保存的登录从缓存读回，签名仍被服务器认可
        String token = data.getToken();
        // After restartApp, the token and user must still match what was saved at sign-in.
        restartApp();
        assertEquals(token, data.getToken());
        assertEquals("王丽", data.getUser().getRealname());
        // The store still maps the restored key to user 1, so the saved session is still accepted.
        assertEquals(1, server.store().sessionUser(data.getKey()).get("id").getAsInt());
        // With a saved sign-in, the launch screen goes straight to the main screen.
        assertEquals(MainActivity.class.getName(), startApp());
    }

    @Test
    public void wrongPasswordShowsTheHandlersMessageAndStays() {
        LoginActivity login = typeAndLogin("teacher01", "654321");
        // The failure message arrives as a toast after the server answers, so the test first waits
        // for any toast.
        waitFor("message", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("您输入的账号或者密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertFalse(login.isFinishing());
        // No token is saved, so after a restart the launch screen still opens login.
        assertNull(DataFactory.getInstance().getToken());
        restartApp();
        assertEquals(LoginActivity.class.getName(), startApp());
    }

    @Test
    public void visitorLogsInAsTheVisitor() {
        LoginActivity login = loginScreen();
        login.findViewById(R.id.login_visitor).performClick();
        assertOpensMain(login);
        assertTrue(DataFactory.getInstance().getUser().isVisitor());
        // The visitor signs in as teacher 3, the same id that AddClassActivityTest gives its extra
        // class.
        assertEquals(3, DataFactory.getInstance().getTeacherId());
    }

    /** QQ、微信授权后服务器按 openid 找到或新建账号 */
    @Test
    public void qqAndWeChatSignInFindOrCreateTheAccount() {
        Store store = server.store();
        // Users are counted first: two new accounts in total are expected, one per provider, even
        // though the first provider signs in twice.
        int users = store.rows("users").size();
        LoginActivity login = loginScreen();
        login.findViewById(R.id.qq).performClick();
        assertOpensMain(login);
        // The new account is found by the openid the sign-in reported, and its display name comes
        // from the provider's profile.
        JsonObject qq = store.first("users", "qq_openid", "qq_openid");
        assertEquals("qq_user", Store.s(qq, "realname"));
        assertEquals(Store.i(qq, "id"), DataFactory.getInstance().getUserId());

        login = loginScreen();
        login.findViewById(R.id.weixin).performClick();
        assertOpensMain(login);
        JsonObject wx = store.first("users", "wx_openid", "weixin_openid");
        assertEquals("weixin_unionid", Store.s(wx, "unionid"));
        assertEquals(Store.i(wx, "id"), DataFactory.getInstance().getUserId());

        // 再用 QQ：还是同一个账号
        login = loginScreen();
        login.findViewById(R.id.qq).performClick();
        assertOpensMain(login);
        // Signing in again with the first provider returns the existing account id rather than
        // creating a new one.
        assertEquals(Store.i(qq, "id"), DataFactory.getInstance().getUserId());
        assertEquals(users + 2, store.rows("users").size());
    }
}
