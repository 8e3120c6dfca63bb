/*
 * Tests the invite screens for teachers and students. Each test reaches an invite activity from an
 * earlier screen, triggers a share or copy, and then inspects the captured ShareAction or the
 * clipboard. Target URLs are checked only as prefixes or substrings, so parameters after the
 * checked part may vary. List contents are read with the base class's names helper and a getter
 * for each bean type.
 */
package com.syvaria.invitelibrary;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ListView;

import com.google.gson.Gson;
import com.syvaria.myschoollibrary.SchoolBase;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.syvaria.standin.Store;
import org.syvaria.teacherapp.Activity.MainActivity;
import org.syvaria.teacherapp.EventHandler.DataFactory;

import java.util.ArrayList;
import java.util.Arrays;

import privanor.Bean.Classgrounp;
import privanor.Bean.User;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 邀请：老师邀请学生进班群（班级页进入）、邀请注册和邀请到的人；学生端的邀请界面 */
public class InviteTest extends SchoolBase {

    /**
     * The class tab's invite button opens TeacherClassActivity, which lists the three classes
     * loaded into DataFactory. Inviting is refused with a toast until a row is picked; picking
     * position 1, the second class, puts that class's code in the URL.
     */
    @Test
    public void theClassTabInvitesStudentsIntoTheClassPicked() {
        loginAsTeacher();
        // SHARED is static, so it is emptied before this test's share is captured.
        ShareAction.SHARED.clear();
        MainActivity main = start(MainActivity.class, null);
        // Clicking before all three classes load would give the next screen an incomplete list.
        waitFor("classes", () -> DataFactory.getInstance().getClassgrounps().size() == 3);
        main.findViewById(org.syvaria.teacherapp.R.id.fragment_class_top_invite_invite_btn).performClick();
        TeacherClassActivity invite = next(main, TeacherClassActivity.class);
        ListView list = invite.findViewById(R.id.activity_teacher_class_class_list_view);
        assertEquals(Arrays.asList("三年级一班", "三年级二班", "英语兴趣班"), names(list, Classgrounp::getClassname));

        invite.findViewById(R.id.activity_teacher_class_invite_btn).performClick();
        assertEquals("请选择一个邀请的班群", ShadowToast.getTextOfLatestToast());
        // A null view is enough for performItemClick to select position 1.
        list.performItemClick(null, 1, 1);
        invite.findViewById(R.id.activity_teacher_class_invite_btn).performClick();
        ShareAction share = shared();
        assertEquals("诚挚的邀请你加入王丽老师的班群", share.getText());
        // The prefix pins the invite code, the picked class code, the encoded teacher name and
        // three counts. The assertion message is the actual URL, so a mismatch shows what was
        // built.
        assertTrue(share.getTargetUrl(), share.getTargetUrl().startsWith("http://api.invite-app.example/ApiService/invite/teacher/inviteclass.jsp"
                + "?invitecode=QX7K2M&classcode=300102&teachername=%E7%8E%8B%E4%B8%BD&invitenum=3&classnum=3&studentnum=5&"));
    }

    @Test
    public void teacherInvitesToRegisterCopiesTheCodeAndSeesWhoCame() {
        Activity my = my();
        User me = DataFactory.getInstance().getUser();
        // The register screen receives the user's real name, invite code, id as a string and
        // session key.
        TeacherRegisterActivity.actionStart(my, me.getRealname(), me.getInviteCode(), String.valueOf(me.getId()), DataFactory.getInstance().getKey());
        TeacherRegisterActivity register = next(my, TeacherRegisterActivity.class);
        assertEquals("QX7K2M", text(register, R.id.activity_teacher_register_code));
        // The invited-people count loads asynchronously, so it is waited for instead of read at
        // once.
        waitFor("invite count", () -> text(register, R.id.activity_teacher_register_num_text).equals("3"));

        register.findViewById(R.id.activity_teacher_register_click_copy).performClick();
        // The copy button puts the invite code on the system clipboard as plain text.
        assertEquals("QX7K2M", ((ClipboardManager) register.getSystemService(Context.CLIPBOARD_SERVICE)).getText().toString());

        register.findViewById(R.id.top_right_btn).performClick();
        // The top-right button opens a dialog whose list loads later; the dialog is taken from
        // ShadowDialog as the latest one shown.
        ListView people = ShadowDialog.getLatestDialog().findViewById(R.id.invite_people_dialog_list_view);
        waitFor("invited people", () -> people.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("郑可", "吴天", "周小雨"), names(people, User::getRealname));

        register.findViewById(R.id.activity_teacher_register_weixin_linear).performClick();
        ShareAction share = shared();
        // The WeChat row shares to SHARE_MEDIA.WEIXIN, and its URL is a register invite rather
        // than a class invite.
        assertEquals(SHARE_MEDIA.WEIXIN, share.getPlatform());
        assertTrue(share.getTargetUrl().contains("/invite/teacher/inviteregister.jsp?teachername=%E7%8E%8B%E4%B8%BD&invitecode=QX7K2M&"));
    }

    /**
     * The student register screen switches between a class invite and a register invite depending
     * on the picked row. StudentClassActivity shares a class invite for the class it was given.
     */
    @Test
    public void studentScreensShareTheClassOrTheRegisterInvite() {
        Activity my = my();
        ArrayList<Classgrounp> classes = new ArrayList<>();
        // Builds Classgrounp beans by serialising store rows 1 and 2 to JSON and parsing them
        // back.
        for (int id = 1; id <= 2; id++) classes.add(new Gson().fromJson(Store.GSON.toJson(server.store().row("classes", id)), Classgrounp.class));
        Classgrounp first = classes.get(0); // 界面会把传给它的列表重排（这里意图不经序列化）
        // The second class is passed as the preselected one. The coin text of 20 at 10 coins per
        // invite corresponds to two invitees.
        StudentRegisterActivity.actionStart(my, classes, classes.get(1), "张小明", "ZXM001", "11", "", 2, 3);
        StudentRegisterActivity register = next(my, StudentRegisterActivity.class);
        assertEquals("20", text(register, R.id.activity_student_register_kubi_text)); // 邀请一人 10 酷币
        register.findViewById(R.id.activity_student_register_qq_linear).performClick();
        // With the second class preselected, the QQ share is a class invite for code 300102.
        assertTrue(shared().getTargetUrl().contains("student/inviteclass.jsp?invitecode=ZXM001&classcode=300102&studentname=%E5%BC%A0%E5%B0%8F%E6%98%8E&"));
        ListView list = register.findViewById(R.id.activity_student_register_class_list_view);
        list.performItemClick(null, 0, 0); // 表头：邀请注册
        register.findViewById(R.id.activity_student_register_qq_linear).performClick();
        // After the header row is picked, the same QQ button shares a register invite instead.
        assertTrue(shared().getTargetUrl().contains("student/inviteregister.jsp?studentname=%E5%BC%A0%E5%B0%8F%E6%98%8E&invitecode=ZXM001&"));

        StudentClassActivity.actionStart(my, first, "张小明");
        StudentClassActivity join = next(my, StudentClassActivity.class);
        join.findViewById(R.id.activity_student_class_invite_btn).performClick();
        // Opened with the first class, this screen's invite carries class code 300101.
        assertTrue(shared().getTargetUrl().contains("student/inviteclass.jsp?classcode=300101&studentname=%E5%BC%A0%E5%B0%8F%E6%98%8E&"));
    }
}
