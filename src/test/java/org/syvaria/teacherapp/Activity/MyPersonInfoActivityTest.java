/*
 * Drives the personal info screen and its edit dialogs against the test server. Accepted edits
 * must reach the users and teachers rows and the screens, while rejected input leaves them
 * unchanged. Most tests reach the screen through open, which logs in and follows the entry on the
 * main screen's my tab. edit plays one full dialog round trip: open it from a row, type, confirm,
 * wait for it to finish, then hand its result back to the info screen. The main field keeps that
 * main screen so a test can later check its my tab.
 */
package org.syvaria.teacherapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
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

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 个人信息（“我的”页打开）：姓名、手机、昵称、性别、头像、QQ/微信绑定 */
public class MyPersonInfoActivityTest extends ServerTest {
    /**
     * Set by open; the first test reads it to see the my tab show the new name.
     */
    private MainActivity main;

    /** 登录后从主界面“我的”页打开个人信息 */
    private MyPersonInfoActivity open() {
        loginAsTeacher();
        // Extra pagertype 2 opens the main screen on the page whose personal info entry is clicked
        // next.
        main = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("pagertype", 2)).setup().get();
        main.findViewById(R.id.my_show_personInfo).performClick();
        return Robolectric.buildActivity(MyPersonInfoActivity.class, nextScreen(main)).setup().get();
    }

    /**
     * Builds a dialog-style activity of type c from intent, types text into the edit field, taps
     * confirm and idles so queued work runs; callers then check the toast and whether it finished.
     */
    private static <T extends Activity> T dialog(Class<T> c, Intent intent, int edit, String text, int confirm) {
        T d = Robolectric.buildActivity(c, intent).setup().get();
        ((TextView) d.findViewById(edit)).setText(text);
        d.findViewById(confirm).performClick();
        idle();
        return d;
    }

    /** 点一行打开它的对话框，填好确认，等对话框关掉后把结果交回 */
    private static void edit(Activity from, int row, Class<? extends Activity> c, int edit, String text, int confirm) {
        from.findViewById(row).performClick();
        Intent to = nextScreen(from);
        Activity d = dialog(c, to, edit, text, confirm);
        // Saving goes through the server, so the result is only final once the dialog finishes;
        // delivering it earlier would hand back an unset result.
        waitFor("saved", d::isFinishing);
        // The dialog's result code and intent are passed to the calling screen by hand with
        // receiveResult, as onActivityResult would receive them.
        shadowOf(from).receiveResult(to, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
    }

    private static void toast(String expected) {
        // Polls because the toast may follow a server reply; only the latest toast is compared.
        waitFor("toast " + expected, () -> expected.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void nameSexAndPhoneChangeOnTheServerTheProfileAndTheMyTab() {
        MyPersonInfoActivity info = open();
        // The row is held across the edits and read afterwards, so these checks rely on row
        // returning the object the server updates.
        JsonObject user = server.store().row("users", 1);
        edit(info, R.id.my_person_info_name_linear, MyInfoNameDialogActivity.class, R.id.my_person_info_name_edittext, "王丽华", R.id.my_person_info_change_name);
        assertEquals("王丽华", text(info, R.id.my_info_name));
        assertEquals("王丽华", Store.s(user, "realname"));
        waitFor("my tab", () -> "王丽华".equals(text(main, R.id.fragment_my_username)));

        info.findViewById(R.id.my_person_info_sex_linear).performClick();
        // Item 0 of the sex chooser is the one expected to store 男.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor("sex", () -> "男".equals(text(info, R.id.my_person_info_sex)));
        assertEquals("男", Store.s(server.store().row("teachers", 1), "sex"));

        edit(info, R.id.my_person_info_phone_auth, MyInfoPhoneDialogActivity.class, R.id.my_person_info_phone_edittext, "13912345678", R.id.my_person_info_change_phone);
        assertEquals("13912345678", text(info, R.id.my_person_info_phone_bind_textview));
        assertEquals("13912345678", Store.s(user, "phone"));
    }

    @Test
    public void invalidInputGetsTheDialogsMessagesAndStays() {
        loginAsTeacher();
        JsonObject user = server.store().row("users", 1);
        // Three names refused by the dialog itself: one equal to the default username, eleven
        // characters against the ten-character limit, and only spaces.
        for (String[] c : new String[][]{{"用户名", "姓名不能和默认用户名相同"}, {"王丽王丽王丽王丽王丽王", "姓名长度不能超过10位"}, {"   ", "请输入姓名"}}) {
            // Built with an empty intent; these checks need no server, so the toast is read right
            // after the click and the dialog must stay open.
            MyInfoNameDialogActivity name = dialog(MyInfoNameDialogActivity.class, new Intent(), R.id.my_person_info_name_edittext, c[0], R.id.my_person_info_change_name);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertFalse(name.isFinishing());
        }
        // Seven digits fail the local format check at once; the well-formed number below reaches
        // the server, so its refusal is awaited with toast.
        MyInfoPhoneDialogActivity phone = dialog(MyInfoPhoneDialogActivity.class, new Intent(), R.id.my_person_info_phone_edittext, "1380000", R.id.my_person_info_change_phone);
        assertEquals("手机号格式不正确", ShadowToast.getTextOfLatestToast());
        ((TextView) phone.findViewById(R.id.my_person_info_phone_edittext)).setText("13800000002"); // 另一个账号的
        phone.findViewById(R.id.my_person_info_change_phone).performClick();
        toast("手机号未绑定");
        assertFalse(phone.isFinishing());
        // After all the refusals, the users row still holds the original name and phone.
        assertEquals("王丽", Store.s(user, "realname"));
        assertEquals("13800000001", Store.s(user, "phone"));

        // An empty nickname is sent and refused, as the awaited failure toast shows; a real one
        // then succeeds and closes the dialog.
        MyInfoNickNameDialogActivity nick = dialog(MyInfoNickNameDialogActivity.class, new Intent(), R.id.my_person_info_nick_name_edittext, "", R.id.my_person_info_change_nick_name);
        toast("修改昵称失败");
        assertFalse(nick.isFinishing());
        ((TextView) nick.findViewById(R.id.my_person_info_nick_name_edittext)).setText("丽丽老师");
        nick.findViewById(R.id.my_person_info_change_nick_name).performClick();
        toast("修改昵称成功");
        assertTrue(nick.isFinishing());
        assertEquals("丽丽老师", Store.s(user, "nickname"));
    }

    @Test
    public void aPickedPhotoIsCroppedUploadedAndBecomesTheUsersPhoto() throws Exception {
        MyPersonInfoActivity info = open();
        info.findViewById(R.id.my_info_photo).performClick();
        Intent pick = nextScreen(info);
        // The photo picker must be asked to offer the camera as well.
        assertTrue(pick.getBooleanExtra("SHOW_CAMERA", false));
        File picked = File.createTempFile("picked", ".jpg");
        // Returns the temp file as the single selected photo; the screen answers by starting a
        // crop on that file.
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS",
                new ArrayList<>(Collections.singletonList(picked.getAbsolutePath()))));
        Intent crop = nextScreen(info);
        assertEquals(Uri.fromFile(picked), crop.getData());
        // The crop target path comes from the crop intent's EXTRA_OUTPUT; the test writes three
        // bytes there as the cropped image, creating the folder first.
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        cropped.getParentFile().mkdirs();
        Files.write(cropped.toPath(), new byte[]{7, 8, 9});
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);
        // Upload is done once users row 1 names the cropped file as its photo and the files table
        // holds a row keyed by that name.
        waitFor("uploaded", () -> cropped.getName().equals(Store.s(server.store().row("users", 1), "photo"))
                && !server.store().where("files", "key", cropped.getName()).isEmpty());
        // The user held by DataFactory must also get a photo URL ending in that file name.
        waitFor("stored photo", () -> DataFactory.getInstance().getUser().getPhotoUrl().endsWith("/" + cropped.getName()));
    }

    @Test
    public void qqAndWeChatBindTheSignedInAccount() {
        MyPersonInfoActivity info = open();
        JsonObject user = server.store().row("users", 1), other = server.store().row("users", 3);
        // While another account holds the WeChat openid, binding is refused and the row reads
        // unbound; removing it lets the second tap succeed.
        other.addProperty("wx_openid", "weixin_openid"); // 这个微信已绑在另一个账号上
        info.findViewById(R.id.my_person_info_weixin_auth).performClick();
        toast("修改失败");
        assertEquals("未绑定", text(info, R.id.my_person_info_weixin_bind_textview));

        other.remove("wx_openid");
        info.findViewById(R.id.my_person_info_weixin_auth).performClick();
        toast("微信绑定成功");
        assertEquals("已绑定", text(info, R.id.my_person_info_weixin_bind_textview));
        assertEquals("weixin_openid", Store.s(user, "wx_openid"));

        info.findViewById(R.id.my_person_info_qq_auth).performClick();
        toast("QQ绑定成功");
        assertEquals("已绑定", text(info, R.id.my_person_info_qq_bind_textview));
        // The QQ binding needs no setup and stores qq_openid on the signed-in user's row.
        assertEquals("qq_openid", Store.s(user, "qq_openid"));
    }
}
