/*
 * Sends the app the broadcasts a JPush delivery would send, and checks the WeChat callback
 * activities. push sends a broadcast with the app's category and the payload as EXTRA_EXTRA, then
 * idles so receivers run. A message with code 10 shows the update hint for the version row in its
 * data. Code 0 downloads the patch named in its URL and hands it to Tinker, which the test
 * observes through TinkerInstaller.RECEIVED. Login must set the push alias and tags, and opening a
 * notification must start the launcher screen with the same extra.
 */
package org.syvaria.teacherapp.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.tencent.tinker.lib.tinker.TinkerInstaller;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.syvaria.standin.Store;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.ServerTest;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import cn.jpush.android.api.JPushInterface;
import privanor.activity.AboutUsActivity;
import privanor.customview.UpdateHintDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 系统交给应用的：极光推送的消息和通知（PushReceiver），微信回调入口 */
public class PushReceiverTest extends ServerTest {

    /** 推送服务把消息作为广播送到应用 */
    private static void push(String action, String extra) {
        Intent intent = new Intent(action).addCategory("org.syvaria.teacherapp").putExtra(JPushInterface.EXTRA_EXTRA, extra);
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
        idle();
    }

    @Test
    public void aVersionMessageShowsTheUpdateHintAndAPatchMessageHandsThePatchToTinker() throws Exception {
        // A screen is already running when the message arrives, and the hint dialog is looked up
        // right after the push.
        Robolectric.buildActivity(AboutUsActivity.class).setup();
        JsonObject version = server.store().first("appversions", "code", 3300);
        JsonObject message = new JsonObject();
        message.addProperty("code", 10);
        // The version row is serialized and nested as a string in data, so the message carries
        // JSON inside a JSON string field.
        message.addProperty("data", Store.GSON.toJson(version));
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, message.toString());
        // Read without waiting, so the hint must appear within the idle that push performs.
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint instanceof UpdateHintDialog && hint.isShowing());
        assertEquals("v3.3.0", ((TextView) hint.findViewById(R.id.dialog_update_hint_newest_version)).getText().toString());
        hint.dismiss();

        // 补丁：下载下来交给 Tinker
        byte[] patch = {80, 75, 3, 4, 1, 2};
        JsonObject file = new JsonObject();
        file.addProperty("name", "patch-3201.apk");
        file.addProperty("content", Base64.getEncoder().encodeToString(patch));
        server.store().add("apkfiles", file);
        // Cleared so the wait below only sees a path delivered by this message.
        TinkerInstaller.RECEIVED.clear();
        message.addProperty("code", 0);
        // The URL's last path segment names the apkfiles row added above, which is what the server
        // serves for the download.
        message.addProperty("data", "{\"code\":3201,\"url\":\"http://app.example/ApiService/download/patch-3201.apk\"}");
        push(JPushInterface.ACTION_MESSAGE_RECEIVED, message.toString());
        waitFor("patch installed", () -> !TinkerInstaller.RECEIVED.isEmpty());
        File received = new File(TinkerInstaller.RECEIVED.get(0));
        // The saved file name uses an underscore where the URL has a hyphen, and its bytes equal
        // the served patch.
        assertEquals("patch_3201.apk", received.getName());
        assertArrayEquals(patch, Files.readAllBytes(received.toPath()));
    }

    @Test
    public void aTappedNotificationOpensTheAppAndLoginSetsAliasAndTags() {
        loginAsTeacher();
        // The expected alias is 1teacher01; the tags include the school name and the app version
        // string.
        assertEquals("1teacher01", JPushInterface.getAlias());
        assertTrue(JPushInterface.getTags().contains("星河实验小学"));
        assertTrue(JPushInterface.getTags().contains("v3.2.0"));

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"code\":1}");
        // Opening a notification starts the launcher activity from the application, with the extra
        // passed through unchanged.
        Intent open = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LaucherActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("{\"code\":1}", open.getStringExtra(JPushInterface.EXTRA_EXTRA));
    }

    @Test
    public void bothWeChatEntriesAreDeclaredAndFinishAsTheCallbackDoes() throws Exception {
        for (Class<? extends Activity> c : new Class[]{org.syvaria.teacherapp.wxapi.WXEntryActivity.class, WXEntryActivity.class}) {
            // getActivityInfo throws NameNotFoundException for an undeclared component, so this
            // call alone checks that each class is declared.
            RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), c), 0);
            assertTrue(c.getName(), Robolectric.buildActivity(c).setup().get().isFinishing());
        }
    }
}
