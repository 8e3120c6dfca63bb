package org.syvaria.teacherapp.Activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.syvaria.standin.Store;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.ServerTest;

import java.util.Calendar;

import privanor.Bean.Work;
import privanor.Event.InitDataEvent;
import privanor.Event.LoginEvent;
import privanor.Interface.IUIhandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 布置作业：选班群、选科目和教材、换教材、排每天的题、定发布时间并发送 */
public class SetHomeworkTest extends ServerTest {

    private static void pickChild(ExpandableListView list, int group, int child) {
        list.expandGroup(group);
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(list.getExpandableListAdapter().getChildView(group, child, false, null, list), flat, 0);
    }

    private static void pickSubject(WorkChooseSubjectActivity screen, int index) {
        screen.findViewById(R.id.pull_down_name).performClick();
        ((ViewGroup) screen.findViewById(R.id.subject_type_grid_layout)).getChildAt(index).performClick();
        idle();
    }

    @Test
    public void setHomeworkFromWorkTab() {
        loginAsTeacher();
        System.out.println("DBGT " + System.currentTimeMillis() + " loginAsTeacher();");
        DataFactory df = DataFactory.getInstance();
        System.out.println("DBGT " + System.currentTimeMillis() + " DataFactory df = DataFactory.getInstance");
        EventBus.getDefault().post(new InitDataEvent(3));
        System.out.println("DBGT " + System.currentTimeMillis() + " EventBus.getDefault().post(new InitDataE");
        EventBus.getDefault().post(new InitDataEvent(4));
        System.out.println("DBGT " + System.currentTimeMillis() + " EventBus.getDefault().post(new InitDataE");
        waitFor("classes and works", () -> df.getClassgrounps().size() == 3 && df.getSubmitWorks().size() == 2);
        System.out.println("DBGT " + System.currentTimeMillis() + " waitFor(classes and works, () -> df.ge");
        WorkChooseClassActivity choose = Robolectric.buildActivity(WorkChooseClassActivity.class).setup().get();
        System.out.println("DBGT " + System.currentTimeMillis() + " WorkChooseClassActivity choose = Robolec");
        ((ListView) choose.findViewById(R.id.lv_class)).performItemClick(null, 0, 0);
        System.out.println("DBGT " + System.currentTimeMillis() + " ((ListView) choose.findViewById(R.id.lv_");
        choose.findViewById(R.id.tv_confirm_publish).performClick();
        System.out.println("DBGT " + System.currentTimeMillis() + " choose.findViewById(R.id.tv_confirm_publ");

        // 科目：语文只有一本没布置过的书；英语里最近布置的那本单独列出
        WorkChooseSubjectActivity subject = Robolectric.buildActivity(WorkChooseSubjectActivity.class, nextScreen(choose)).setup().get();
        System.out.println("DBGT " + System.currentTimeMillis() + " WorkChooseSubjectActivity subject = Robo");
        ListView books = subject.findViewById(R.id.activity_choose_work_type_list_view);
        System.out.println("DBGT " + System.currentTimeMillis() + " ListView books = subject.findViewById(R.");
        ViewGroup recent = subject.findViewById(R.id.work_choose_subject_recent);
        System.out.println("DBGT " + System.currentTimeMillis() + " ViewGroup recent = subject.findViewById(");
        waitFor("books", () -> books.getAdapter().getCount() == 1);
        System.out.println("DBGT " + System.currentTimeMillis() + " waitFor(books, () -> books.getAdapter(");
        pickSubject(subject, 1);
        System.out.println("DBGT " + System.currentTimeMillis() + " pickSubject(subject, 1);");
        assertEquals("语文", ((TextView) subject.findViewById(R.id.pull_down_name)).getText().toString());
        System.out.println("DBGT " + System.currentTimeMillis() + " assertEquals(语文, ((TextView) subject.f");
        assertEquals(0, recent.getChildCount());
        System.out.println("DBGT " + System.currentTimeMillis() + " assertEquals(0, recent.getChildCount());");
        pickSubject(subject, 0);
        System.out.println("DBGT " + System.currentTimeMillis() + " pickSubject(subject, 0);");
        assertEquals(1, recent.getChildCount());
        System.out.println("DBGT " + System.currentTimeMillis() + " assertEquals(1, recent.getChildCount());");
        assertTrue(shown(recent).contains("|英语三年级上册|"));
        System.out.println("DBGT " + System.currentTimeMillis() + " assertTrue(shown(recent).contains(|英语三年");
        assertEquals("英语三年级下册", ((TextView) books.getAdapter().getView(0, null, books).findViewById(R.id.item_bookcategory_name)).getText().toString());
        System.out.println("DBGT " + System.currentTimeMillis() + " assertEquals(英语三年级下册, ((TextView) book");
        books.performItemClick(null, 0, 0);
        System.out.println("DBGT " + System.currentTimeMillis() + " books.performItemClick(null, 0, 0);");

        // 换教材：选书页翻到上册
        WorkArrangeActivity arrange = Robolectric.buildActivity(WorkArrangeActivity.class, nextScreen(subject)).setup().get();
        System.out.println("DBGT " + System.currentTimeMillis() + " WorkArrangeActivity arrange = Robolectri");
        TextView bookName = arrange.findViewById(R.id.work_add_bookName);
        System.out.println("DBGT " + System.currentTimeMillis() + " TextView bookName = arrange.findViewById");
        assertEquals("英语三年级下册", bookName.getText().toString());
        System.out.println("DBGT " + System.currentTimeMillis() + " assertEquals(英语三年级下册, bookName.getText");
        arrange.findViewById(R.id.work_show_chooseGradeBtn).performClick();
        System.out.println("DBGT " + System.currentTimeMillis() + " arrange.findViewById(R.id.work_show_choo");
        Intent toSelect = nextScreen(arrange);
        System.out.println("DBGT " + System.currentTimeMillis() + " Intent toSelect = nextScreen(arrange);");
        SelectBookActivity select = Robolectric.buildActivity(SelectBookActivity.class, toSelect).setup().get();
        System.out.println("DBGT " + System.currentTimeMillis() + " SelectBookActivity select = Robolectric.");
        ViewPager pager = select.findViewById(R.id.book_pager);
        System.out.println("DBGT " + System.currentTimeMillis() + " ViewPager pager = select.findViewById(R.");
        assertEquals(1, pager.getCurrentItem());
        System.out.println("DBGT " + System.currentTimeMillis() + " assertEquals(1, pager.getCurrentItem());");
        pager.setCurrentItem(0);
        System.out.println("DBGT " + System.currentTimeMillis() + " pager.setCurrentItem(0);");
        select.findViewById(R.id.book_select_btn).performClick();
        System.out.println("DBGT " + System.currentTimeMillis() + " select.findViewById(R.id.book_select_btn");
        shadowOf(arrange).receiveResult(toSelect, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        System.out.println("DBGT " + System.currentTimeMillis() + " shadowOf(arrange).receiveResult(toSelect");
        assertEquals("英语三年级上册", bookName.getText().toString());
        System.out.println("DBGT " + System.currentTimeMillis() + " assertEquals(英语三年级上册, bookName.getText");

        // 排题：作文（没布置过）和第一课（布置过，要确认）
        ExpandableListView days = arrange.findViewById(R.id.work_show_expandableList);
        System.out.println("DBGT " + System.currentTimeMillis() + " ExpandableListView days = arrange.findVi");
        pickChild(days, 0, 0);
        System.out.println("DBGT " + System.currentTimeMillis() + " pickChild(days, 0, 0);");
        pickChild(days, 0, 1);
        System.out.println("DBGT " + System.currentTimeMillis() + " pickChild(days, 0, 1);");
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        System.out.println("DBGT " + System.currentTimeMillis() + " ShadowAlertDialog.getLatestAlertDialog()");
        idle();
        System.out.println("DBGT " + System.currentTimeMillis() + " idle();");
        assertEquals("6题+作文", ((TextView) arrange.findViewById(R.id.work_add_issueNum)).getText().toString());
        System.out.println("DBGT " + System.currentTimeMillis() + " assertEquals(6题+作文, ((TextView) arrang");
        arrange.findViewById(R.id.work_show_BrowseWorkBtn).performClick();
        System.out.println("DBGT " + System.currentTimeMillis() + " arrange.findViewById(R.id.work_show_Brow");

        // 确认：两天，发给三年级一班，定在明天 8:30 发布
        WorkConfirmActivity confirm = Robolectric.buildActivity(WorkConfirmActivity.class, nextScreen(arrange)).setup().get();
        System.out.println("DBGT " + System.currentTimeMillis() + " WorkConfirmActivity confirm = Robolectri");
        assertEquals("布置给 三年级一班", ((TextView) confirm.findViewById(R.id.work_show_classname)).getText().toString());
        System.out.println("DBGT " + System.currentTimeMillis() + " assertEquals(布置给 三年级一班, ((TextView) co");
        assertEquals("6题+作文", ((TextView) confirm.findViewById(R.id.work_confirm_issuetip)).getText().toString());
        System.out.println("DBGT " + System.currentTimeMillis() + " assertEquals(6题+作文, ((TextView) confir");
        assertEquals(2, ((ListView) confirm.findViewById(R.id.work_confirm_daylist)).getAdapter().getCount());
        System.out.println("DBGT " + System.currentTimeMillis() + " assertEquals(2, ((ListView) confirm.find");
        Calendar at = Calendar.getInstance();
        System.out.println("DBGT " + System.currentTimeMillis() + " Calendar at = Calendar.getInstance();");
        int year = at.get(Calendar.YEAR);
        System.out.println("DBGT " + System.currentTimeMillis() + " int year = at.get(Calendar.YEAR);");
        at.add(Calendar.DAY_OF_MONTH, 1);
        System.out.println("DBGT " + System.currentTimeMillis() + " at.add(Calendar.DAY_OF_MONTH, 1);");
        at.set(Calendar.HOUR_OF_DAY, 8);
        System.out.println("DBGT " + System.currentTimeMillis() + " at.set(Calendar.HOUR_OF_DAY, 8);");
        at.set(Calendar.MINUTE, 30);
        System.out.println("DBGT " + System.currentTimeMillis() + " at.set(Calendar.MINUTE, 30);");
        if (at.get(Calendar.YEAR) != year) at.set(year, Calendar.DECEMBER, 31, 23, 59); // 选择器只有今年
        at.set(Calendar.SECOND, 0);
        System.out.println("DBGT " + System.currentTimeMillis() + " at.set(Calendar.SECOND, 0);");
        at.set(Calendar.MILLISECOND, 0);
        System.out.println("DBGT " + System.currentTimeMillis() + " at.set(Calendar.MILLISECOND, 0);");
        confirm.findViewById(R.id.work_confirm_selecttime).performClick();
        System.out.println("DBGT " + System.currentTimeMillis() + " confirm.findViewById(R.id.work_confirm_s");
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        System.out.println("DBGT " + System.currentTimeMillis() + " View picker = ShadowDialog.getLatestDial");
        int[] values = {at.get(Calendar.MONTH) + 1, at.get(Calendar.DAY_OF_MONTH), at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)};
        System.out.println("DBGT " + System.currentTimeMillis() + " int[] values = {at.get(Calendar.MONTH) +");
        String[] wheels = {"month", "day", "hour", "min"};
        System.out.println("DBGT " + System.currentTimeMillis() + " String[] wheels = {month, day, hour");
        for (int k = 0; k < 4; k++) ((NumberPicker) picker.findViewWithTag(wheels[k])).setValue(values[k]);
        System.out.println("DBGT " + System.currentTimeMillis() + " for (int k = 0; k < 4; k++) ((NumberPick");
        picker.findViewWithTag("submit").performClick();
        System.out.println("DBGT " + System.currentTimeMillis() + " picker.findViewWithTag(submit).perform");
        assertEquals(WorkConfirmActivity.getTime(at.getTime()) + "发布",
                ((TextView) confirm.findViewById(R.id.work_confirm_submittime)).getText().toString());
        confirm.findViewById(R.id.work_show_chooseClassBtn).performClick();
        System.out.println("DBGT " + System.currentTimeMillis() + " confirm.findViewById(R.id.work_show_choo");
        assertEquals(MainActivity.class.getName(), nextScreen(confirm).getComponent().getClassName());
        System.out.println("DBGT " + System.currentTimeMillis() + " assertEquals(MainActivity.class.getName(");
        assertEquals("布置作业成功", ShadowToast.getTextOfLatestToast());
        System.out.println("DBGT " + System.currentTimeMillis() + " assertEquals(布置作业成功, ShadowToast.getTe");

        // 服务器存下了作业；它进了这个班群和老师的作业列表
        JsonObject row = server.store().row("works", 5);
        System.out.println("DBGT " + System.currentTimeMillis() + " JsonObject row = server.store().row(wor");
        assertEquals(1, Store.i(row, "classid"));
        System.out.println("DBGT " + System.currentTimeMillis() + " assertEquals(1, Store.i(row, classid))");
        assertEquals(at.getTimeInMillis(), Store.l(row, "publishtime"));
        System.out.println("DBGT " + System.currentTimeMillis() + " assertEquals(at.getTimeInMillis(), Store");
        assertEquals(1000, Store.i(row.getAsJsonArray("days").get(0).getAsJsonObject(), "dayid"));
        System.out.println("DBGT " + System.currentTimeMillis() + " assertEquals(1000, Store.i(row.getAsJson");
        assertEquals(1002, Store.i(row.getAsJsonArray("days").get(1).getAsJsonObject(), "dayid"));
        System.out.println("DBGT " + System.currentTimeMillis() + " assertEquals(1002, Store.i(row.getAsJson");
        assertEquals(1, df.getSubmitWorks().get(0).getClassgrounp().getId());
        System.out.println("DBGT " + System.currentTimeMillis() + " assertEquals(1, df.getSubmitWorks().get(");
        assertTrue(!df.getClassgroupById(1).isSelectState());
        System.out.println("DBGT " + System.currentTimeMillis() + " assertTrue(!df.getClassgroupById(1).isSe");
        EventBus.getDefault().post(new InitDataEvent(4));
        System.out.println("DBGT " + System.currentTimeMillis() + " EventBus.getDefault().post(new InitDataE");
        waitFor("teacher's works", () -> df.getWaitWorks().size() == 2);
        System.out.println("DBGT " + System.currentTimeMillis() + " waitFor(teacher's works, () -> df.getW");
        Work added = df.getWaitWorks().get(0).getId() == 5 ? df.getWaitWorks().get(0) : df.getWaitWorks().get(1);
        System.out.println("DBGT " + System.currentTimeMillis() + " Work added = df.getWaitWorks().get(0).ge");
        assertEquals(5, added.getId());
        System.out.println("DBGT " + System.currentTimeMillis() + " assertEquals(5, added.getId());");
        assertEquals(2, (int) added.getDaynum());
        System.out.println("DBGT " + System.currentTimeMillis() + " assertEquals(2, (int) added.getDaynum())");
    }

    @Test
    public void dayWithNoItemsIsRefused() {
        loginAsTeacher();
        EventBus.getDefault().post(new InitDataEvent(5));
        waitFor("books", () -> DataFactory.getInstance().getAllBooks().size() == 3);
        WorkArrangeActivity arrange = Robolectric.buildActivity(WorkArrangeActivity.class,
                new Intent().putExtra("book", DataFactory.getInstance().getAllBooks().get(0))).setup().get();
        arrange.findViewById(R.id.work_show_BrowseWorkBtn).performClick();
        assertEquals("您还没有布置任何题目呢", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(arrange).getNextStartedActivity());
    }

    @Test
    public void visitorSeesBookLimit() {
        final Object[] done = new Object[1];
        EventBus.getDefault().post(new LoginEvent(5, new IUIhandler() {
            public void actionSuc(Object o) { done[0] = o; }
            public void actionFailed(Object o) { done[0] = o; }
        }));
        waitFor("visitor login", () -> done[0] != null);
        WorkChooseSubjectActivity subject = Robolectric.buildActivity(WorkChooseSubjectActivity.class).setup().get();
        ListView books = subject.findViewById(R.id.activity_choose_work_type_list_view);
        waitFor("books", () -> books.getAdapter().getCount() > 0);
        // 英语有两本书，体验账号只看到 visitor_book_limit 本，并被告知
        assertEquals(subject.getResources().getInteger(R.integer.visitor_book_limit), books.getAdapter().getCount());
        Dialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(subject.getString(R.string.visitor_book_tip), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
