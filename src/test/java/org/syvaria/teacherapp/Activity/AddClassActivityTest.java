/*
 * Tests adding a class from the class tab of the main screen against the test server. A teacher
 * creates a class, and both the server row and the tab's list show it. A blank name is refused
 * with a toast and no row is stored. A visitor at the class limit gets a dialog instead of the add
 * screen. classTab waits until DataFactory holds the expected class count; clickAdd returns the
 * intent the add button started, or null when none was started.
 */
package org.syvaria.teacherapp.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.ListView;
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
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 班群页的"添加班群"：创建、空名称、体验账号的班群上限 */
public class AddClassActivityTest extends ServerTest {

    /** 打开主界面并切到班群页，等班群列表从服务器到来 */
    private MainActivity classTab(int classes) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btn_class).performClick();
        // Waits on DataFactory's class list rather than on the adapter, because the tab's data
        // arrives from the server asynchronously.
        waitFor("classes", () -> DataFactory.getInstance().getClassgrounps().size() == classes);
        return main;
    }

    private Intent clickAdd(MainActivity main) {
        main.findViewById(R.id.class_show_addBtn).performClick();
        // Lets the work posted by the click run before the started intent is read.
        idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void createdClassShowsInClassTab() {
        loginAsTeacher();
        MainActivity main = classTab(3);
        AddClassActivity add = Robolectric.buildActivity(AddClassActivity.class, clickAdd(main)).setup().get();
        ((TextView) add.findViewById(R.id.class_add_classNameEdit)).setText("  四年级三班 ");
        // Picks item 3 of the grade dialog and item 1 of the book dialog; the expected labels are
        // read from the same string arrays at those indexes, so no label is hard-coded.
        add.findViewById(R.id.class_add_selectClassBtn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        add.findViewById(R.id.class_add_selectBookBtn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        String grade = add.getResources().getStringArray(R.array.class_grade)[3];
        String book = add.getResources().getStringArray(R.array.bookversion)[1];
        // The name was typed with spaces at both ends, and the store lookup below uses the bare
        // name, so it checks that the name is trimmed before it is sent.
        add.findViewById(R.id.class_add_addBtn).performClick();
        // The screen finishes itself after the create succeeds; waiting for that keeps the toast
        // check from racing the request.
        waitFor("created", add::isFinishing);
        assertEquals("创建班群成功", ShadowToast.getTextOfLatestToast());

        JsonObject row = server.store().first("classes", "classname", "四年级三班");
        assertEquals(grade, Store.s(row, "grade"));
        assertEquals(book, Store.s(row, "bookname"));
        assertEquals(1, Store.i(row, "teacherid"));
        // 班群页的列表（表头之后）多了这个班群
        ListView list = main.findViewById(R.id.class_list);
        // The list has a header row plus one row per class: three existing classes and the new one
        // give 1 + 4.
        waitFor("class tab", () -> list.getAdapter().getCount() == 1 + 4);
        // The new class comes after the three existing ones, at index 3, and carries the class
        // code the server assigned.
        assertEquals("四年级三班", DataFactory.getInstance().getClassgrounps().get(3).getClassname());
        assertEquals(Store.i(row, "classcode"), (int) DataFactory.getInstance().getClassgrounps().get(3).getClasscode());
    }

    @Test
    public void emptyNameIsRefused() {
        loginAsTeacher();
        // Built without the class tab's intent, because the refusal happens on the add screen
        // alone.
        AddClassActivity add = Robolectric.buildActivity(AddClassActivity.class).setup().get();
        ((TextView) add.findViewById(R.id.class_add_classNameEdit)).setText("   ");
        add.findViewById(R.id.class_add_selectClassBtn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        add.findViewById(R.id.class_add_selectBookBtn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        add.findViewById(R.id.class_add_addBtn).performClick();
        idle();
        assertEquals("请输入班群名称", ShadowToast.getTextOfLatestToast());
        assertTrue(!add.isFinishing());
        // The classes table still has four rows, so no create request was stored.
        assertEquals(4, server.store().rows("classes").size());
    }

    @Test
    public void visitorAtClassLimitGetsVisitorDialog() {
        loginAsVisitor();
        // 体验老师（teacher 3）已有一个班群，等于 visitor_class_limit
        JsonObject own = server.store().row("classes", 3).deepCopy();
        // The copied id is dropped before add, so the new row does not carry class 3's id.
        own.remove("id");
        own.addProperty("teacherid", 3);
        server.store().add("classes", own);
        MainActivity main = classTab(1);

        // The click starts no screen; a dialog is shown in its place.
        assertNull(clickAdd(main));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        // Compared with the app's own string resource rather than a literal.
        assertEquals(main.getString(R.string.visitor_class_tip), shadowOf(dialog).getMessage().toString());
    }
}
