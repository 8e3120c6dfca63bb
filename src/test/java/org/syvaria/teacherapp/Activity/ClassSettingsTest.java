/*
 * Tests the class-management screen for class 1 against the test server. class1 signs in, posts
 * the event that reloads class data, waits for class 1 in DataFactory, then returns the store's
 * row object; later checks read that same object again after each change. The first test changes
 * the book, the name, the open switch and the photo in turn, checks after each that the screen,
 * the store row and DataFactory agree, then dissolves the class. The second test selects two
 * students, removes them, and checks the remaining membership and the class's student count.
 */
package org.syvaria.teacherapp.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.syvaria.standin.Store;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.ServerTest;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;

import privanor.Event.InitDataEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 班群管理（ClassInfoActivity 菜单打开）：照片、名称、教材、关闭/开启、解散，以及移除学生 */
public class ClassSettingsTest extends ServerTest {

    private JsonObject class1() {
        loginAsTeacher();
        // The reload event makes the app fetch classes again; waiting for class 1 lets the screens
        // below look it up by id.
        EventBus.getDefault().post(new InitDataEvent(InitDataEvent.INIT_CLASS_DATA));
        waitFor("classes", () -> DataFactory.getInstance().getClassgroupById(1) != null);
        return server.store().row("classes", 1);
    }

    private static void confirm() {
        // Confirms the most recently shown dialog.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void changeAndDissolveClass() throws Exception {
        // 建班时间在下午：按 24 小时制显示
        long created = LocalDateTime.of(2025, 3, 1, 14, 30).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // The creation time is built in the system zone and written into the row before sign-in,
        // so the loaded class data carries it; 14:30 displays as written only with a 24-hour
        // pattern.
        server.store().row("classes", 1).addProperty("createtime", created);
        JsonObject row = class1();
        ClassSettings settings = Robolectric.buildActivity(ClassSettings.class,
                new Intent().putExtra("classId", 1)).setup().get();
        TextView book = settings.findViewById(R.id.class_show_bookEdition);
        assertEquals("英语三年级上册", book.getText().toString());
        assertEquals("2025-03-01 14:30", text(settings, R.id.class_show_createTime));

        // 教材
        settings.findViewById(R.id.class_setting_bookname_relative).performClick();
        // Item 2 of the book dialog; the expected name is read from the same array index.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        String version = settings.getResources().getStringArray(R.array.bookversion)[2];
        // Waits for the label to change, then checks that the store row holds the same value.
        waitFor("book", () -> version.equals(book.getText().toString()));
        assertEquals(version, Store.s(row, "bookname"));

        // 名称：另一个界面改好后带回结果
        settings.findViewById(R.id.class_settting_classname_relative).performClick();
        // The name screen's result is handed back by hand with receiveResult, because the two
        // screens are built separately rather than on a real activity stack.
        Intent toName = shadowOf(settings).getNextStartedActivity();
        ClassNameChangeActivity name = Robolectric.buildActivity(ClassNameChangeActivity.class, toName).setup().get();
        assertEquals("三年级一班", ((TextView) name.findViewById(R.id.class_name_edittext)).getText().toString());
        ((TextView) name.findViewById(R.id.class_name_edittext)).setText("阳光一班");
        name.findViewById(R.id.class_changename).performClick();
        // The name screen finishes after the rename succeeds; only then are its result code and
        // intent read.
        waitFor("renamed", name::isFinishing);
        shadowOf(settings).receiveResult(toName, shadowOf(name).getResultCode(), shadowOf(name).getResultIntent());
        assertEquals("阳光一班", ((TextView) settings.findViewById(R.id.class_show_className)).getText().toString());
        assertEquals("阳光一班", Store.s(row, "classname"));
        assertEquals("阳光一班", DataFactory.getInstance().getClassgroupById(1).getClassname());

        // 关闭再开启加入
        Switch open = settings.findViewById(R.id.class_setting_open_switch);
        // Each click toggles the switch: the first sets ifopen to 0, the second back to 1, and
        // each step waits for both the store and DataFactory.
        open.performClick();
        waitFor("closed", () -> Store.i(row, "ifopen") == 0 && DataFactory.getInstance().getClassgroupById(1).getIfopen() == 0);
        open.performClick();
        waitFor("opened", () -> Store.i(row, "ifopen") == 1 && DataFactory.getInstance().getClassgroupById(1).getIfopen() == 1);

        // 照片：选图，裁剪工具写出文件，上传并记下文件名
        settings.findViewById(R.id.class_setting_photo).performClick();
        Intent pick = shadowOf(settings).getNextStartedActivity();
        File picked = File.createTempFile("picked", ".jpg");
        ArrayList<String> photos = new ArrayList<>();
        photos.add(picked.getAbsolutePath());
        // The picker's result carries one temporary file path under the SELECTED_PHOTOS extra.
        shadowOf(settings).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        // The app then starts a crop step whose EXTRA_OUTPUT Uri names the file it will read; the
        // test creates its folder and writes three bytes there before returning RESULT_OK with no
        // data.
        Intent crop = shadowOf(settings).getNextStartedActivity();
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        cropped.getParentFile().mkdirs();
        Files.write(cropped.toPath(), new byte[]{1, 2, 3});
        shadowOf(settings).receiveResult(crop, Activity.RESULT_OK, null);
        // The upload is complete when the row's photo holds the cropped file's name and the files
        // table has an entry keyed by that name.
        waitFor("photo", () -> cropped.getName().equals(Store.s(row, "photo")) && !server.store().where("files", "key", cropped.getName()).isEmpty());
        // DataFactory's photo URL must end with that file name as its last path segment.
        waitFor("local photo", () -> DataFactory.getInstance().getClassgroupById(1).getPhotoUrl().endsWith("/" + cropped.getName()));

        // 解散：确认后班群和它的学生关系都没有了，回到主界面的班群页
        settings.findViewById(R.id.activity_class_classsettings_remove_class).performClick();
        confirm();
        Intent main = nextScreen(settings);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // pagertype 1 asks for the class page, and the rebuilt main screen's pager must show page
        // 1.
        assertEquals(1, main.getIntExtra("pagertype", -1));
        MainActivity home = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        assertEquals(1, ((ViewPager) home.findViewById(R.id.content_pager)).getCurrentItem());
        // The class row is kept with ifexist 0, while its student links are deleted.
        assertEquals(0, Store.i(row, "ifexist"));
        assertTrue(server.store().where("classstudents", "classid", 1).isEmpty());
        // The teacher's class count drops from three to two, and class 1 can no longer be found by
        // id.
        waitFor("class list", () -> DataFactory.getInstance().getClassgrounps().size() == 2);
        assertNull(DataFactory.getInstance().getClassgroupById(1));
    }

    @Test
    public void removeStudents() {
        class1();
        ClassRemoveStudentsActivity remove = Robolectric.buildActivity(ClassRemoveStudentsActivity.class,
                new Intent().putExtra("classId", 1)).setup().get();
        ListView list = remove.findViewById(R.id.students_listview);
        waitFor("students", () -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getCount());
        // 勾选第一个和第三个学生
        for (int k : new int[]{0, 2}) list.performItemClick(list.getAdapter().getView(k, null, list), k, k);
        assertEquals("2", ((TextView) remove.findViewById(R.id.class_remove_stuNum)).getText().toString());
        remove.findViewById(R.id.class_remove_btn_relative).performClick();
        confirm();
        // After the removal one student remains and the selected count goes back to 0.
        waitFor("removed", () -> list.getAdapter().getCount() == 1);
        assertEquals("0", ((TextView) remove.findViewById(R.id.class_remove_stuNum)).getText().toString());
        assertEquals(1, server.store().where("classstudents", "classid", 1).size());
        // The remaining membership is student 2.
        assertEquals(2, Store.i(server.store().where("classstudents", "classid", 1).get(0), "studentid"));
        // 班群的学生数随之更新
        waitFor("student count", () -> DataFactory.getInstance().getClassgroupById(1).getStudentnum() == 1);
    }
}
