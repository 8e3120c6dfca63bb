/*
 * Walks through setting homework against the test server: choose a class group, a subject and
 * book, switch to another book, place items on days, set a publish time and send. Class, work and
 * book data load after InitDataEvents are posted on the EventBus, so tests wait for DataFactory to
 * fill. Each next screen is built from the intent its predecessor started, and book-picker results
 * are fed back with receiveResult. The main test ends by checking the stored works row, its
 * publish time and day ids, and that the work reaches the class group and the teacher's list. Two
 * short tests cover a send with nothing arranged and a visitor's book limit.
 */
package org.syvaria.teacherapp.Activity;

import android.app.Activity;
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

import privanor.Event.InitDataEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 布置作业：选班群、选科目和教材、换教材、排每天的题、定发布时间并发送 */
public class SetHomeworkTest extends ServerTest {

    /**
     * Expands the group first so the child has a flat list position, then clicks the child view
     * built by the adapter at that position.
     */
    private static void pickChild(ExpandableListView list, int group, int child) {
        list.expandGroup(group);
        // With group 0 expanded, its header is at flat 0, child 0 at 1 and child 1 at 2, so
        // pickChild(days, 0, 1) clicks position 2.
        int flat = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, child));
        list.performItemClick(list.getExpandableListAdapter().getChildView(group, child, false, null, list), flat, 0);
    }

    /**
     * Opens the subject drop-down, taps the entry at index in its grid, and idles so the book list
     * and recent row refresh.
     */
    private static void pickSubject(WorkChooseSubjectActivity screen, int index) {
        screen.findViewById(R.id.pull_down_name).performClick();
        ((ViewGroup) screen.findViewById(R.id.subject_type_grid_layout)).getChildAt(index).performClick();
        idle();
    }

    @Test
    public void setHomeworkFromWorkTab() {
        loginAsTeacher();
        DataFactory df = DataFactory.getInstance();
        // Both loads are asynchronous; the wait makes the choose screens see three class groups
        // and two submitted works.
        EventBus.getDefault().post(new InitDataEvent(InitDataEvent.INIT_CLASS_DATA));
        EventBus.getDefault().post(new InitDataEvent(InitDataEvent.INIT_WORK_DATA));
        waitFor("classes and works", () -> df.getClassgrounps().size() == 3 && df.getSubmitWorks().size() == 2);
        WorkChooseClassActivity choose = Robolectric.buildActivity(WorkChooseClassActivity.class).setup().get();
        ((ListView) choose.findViewById(R.id.lv_class)).performItemClick(null, 0, 0);
        choose.findViewById(R.id.tv_confirm_publish).performClick();

        // 科目：语文只有一本没布置过的书；英语里最近布置的那本单独列出
        WorkChooseSubjectActivity subject = Robolectric.buildActivity(WorkChooseSubjectActivity.class, nextScreen(choose)).setup().get();
        ListView books = subject.findViewById(R.id.activity_choose_work_type_list_view);
        ViewGroup recent = subject.findViewById(R.id.work_choose_subject_recent);
        // The first subject shown has one book in its list; waiting for it keeps the switches
        // below from racing the load.
        waitFor("books", () -> books.getAdapter().getCount() == 1);
        pickSubject(subject, 1);
        // 科目名、最近布置的本数、列表的本数
        assertEquals("语文 0 1", ((TextView) subject.findViewById(R.id.pull_down_name)).getText() + " " + recent.getChildCount() + " " + books.getAdapter().getCount());
        pickSubject(subject, 0);
        assertEquals(1, recent.getChildCount());
        // The recent row shows the lower-grade English book that was already set, with its state.
        assertTrue(shown(recent).contains("|英语三年级上册|已完成|"));
        assertEquals("英语三年级下册", ((TextView) books.getAdapter().getView(0, null, books).findViewById(R.id.item_bookcategory_name)).getText().toString());
        books.performItemClick(null, 0, 0);

        // 换教材：选书页翻到上册
        WorkArrangeActivity arrange = Robolectric.buildActivity(WorkArrangeActivity.class, nextScreen(subject)).setup().get();
        TextView bookName = arrange.findViewById(R.id.work_add_bookName);
        assertEquals("英语三年级下册", bookName.getText().toString());
        arrange.findViewById(R.id.work_show_chooseGradeBtn).performClick();
        Intent toSelect = nextScreen(arrange);
        SelectBookActivity select = Robolectric.buildActivity(SelectBookActivity.class, toSelect).setup().get();
        ViewPager pager = select.findViewById(R.id.book_pager);
        // The picker opens on the current book's page, index 1; moving to page 0 selects the other
        // English book.
        assertEquals(1, pager.getCurrentItem());
        pager.setCurrentItem(0);
        select.findViewById(R.id.book_select_btn).performClick();
        // Feeds the picker's result back by hand, which switches the book name on the arrange
        // screen.
        shadowOf(arrange).receiveResult(toSelect, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("英语三年级上册", bookName.getText().toString());

        // 排题：作文（没布置过）和第一课（布置过，要确认）
        ExpandableListView days = arrange.findViewById(R.id.work_show_expandableList);
        // Day 0 child 0 was never set and is added at once; child 1 was set before, so a prompt
        // appears and is confirmed below.
        pickChild(days, 0, 0);
        pickChild(days, 0, 1);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("6题+作文", ((TextView) arrange.findViewById(R.id.work_add_issueNum)).getText().toString());
        // 再开选书页，不选就回来：排好的题还在
        arrange.findViewById(R.id.work_show_chooseGradeBtn).performClick();
        // A cancelled return from the picker must keep the arranged items, so browsing still opens
        // the confirm screen.
        shadowOf(arrange).receiveResult(nextScreen(arrange), Activity.RESULT_CANCELED, null);
        arrange.findViewById(R.id.work_show_BrowseWorkBtn).performClick();

        // 确认：两天，发给三年级一班，定在明天 8:30 发布
        WorkConfirmActivity confirm = Robolectric.buildActivity(WorkConfirmActivity.class, nextScreen(arrange)).setup().get();
        assertTrue(shown(confirm.findViewById(R.id.work_show_classname)).contains("|布置给 三年级一班|"));
        assertTrue(shown(confirm.findViewById(R.id.work_confirm_issuetip)).contains("|6题+作文|"));
        assertEquals(2, ((ListView) confirm.findViewById(R.id.work_confirm_daylist)).getAdapter().getCount());
        Calendar at = Calendar.getInstance();
        int year = at.get(Calendar.YEAR);
        // Tomorrow at 8:30:00; day-of-month plus one rolls over month and year ends.
        at.set(year, at.get(Calendar.MONTH), at.get(Calendar.DAY_OF_MONTH) + 1, 8, 30, 0);
        // On December 31 the rollover lands in next year, so the target falls back to 23:59 on
        // December 31 of this year.
        if (at.get(Calendar.YEAR) != year) at.set(year, Calendar.DECEMBER, 31, 23, 59); // 选择器只有今年
        // getInstance keeps the current milliseconds, which the stored publish time compared below
        // does not include.
        at.set(Calendar.MILLISECOND, 0);
        confirm.findViewById(R.id.work_confirm_selecttime).performClick();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Calendar months start at 0, so the month wheel value adds 1; for example, March is 2 in
        // Calendar and 3 on the wheel.
        int[] values = {at.get(Calendar.MONTH) + 1, at.get(Calendar.DAY_OF_MONTH), at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)};
        String[] wheels = {"month", "day", "hour", "min"};
        for (int k = 0; k < 4; k++) ((NumberPicker) picker.findViewWithTag(wheels[k])).setValue(values[k]);
        picker.findViewWithTag("submit").performClick();
        // The shown time must be WorkConfirmActivity.getTime of the chosen moment followed by 发布.
        assertEquals(WorkConfirmActivity.getTime(at.getTime()) + "发布",
                ((TextView) confirm.findViewById(R.id.work_confirm_submittime)).getText().toString());
        // This button sends the work; the app returns to the main screen with a success toast.
        confirm.findViewById(R.id.work_show_chooseClassBtn).performClick();
        assertEquals(MainActivity.class.getName(), nextScreen(confirm).getComponent().getClassName());
        assertEquals("布置作业成功", ShadowToast.getTextOfLatestToast());

        // 服务器存下了作业；它进了这个班群和老师的作业列表
        JsonObject row = server.store().row("works", 5);
        assertEquals(1, Store.i(row, "classid"));
        assertEquals(at.getTimeInMillis(), Store.l(row, "publishtime"));
        assertEquals(1000, Store.i(row.getAsJsonArray("days").get(0).getAsJsonObject(), "dayid"));
        assertEquals(1002, Store.i(row.getAsJsonArray("days").get(1).getAsJsonObject(), "dayid"));
        // The new work leads the submitted list and points at class group 1, whose selection state
        // has been cleared.
        assertEquals(1, df.getSubmitWorks().get(0).getClassgrounp().getId());
        assertTrue(!df.getClassgroupById(1).isSelectState());
        EventBus.getDefault().post(new InitDataEvent(InitDataEvent.INIT_WORK_DATA));
        // Reloads works and waits until the teacher's waiting list holds work 5 with two days.
        waitFor("teacher's works", () -> df.getWaitWorks().stream().anyMatch(w -> w.getId() == 5 && w.getDaynum() == 2));
    }

    @Test
    public void dayWithNoItemsIsRefused() {
        loginAsTeacher();
        // Books load asynchronously; all three must be present before the first is passed to the
        // arrange screen.
        EventBus.getDefault().post(new InitDataEvent(InitDataEvent.INIT_SUBJECT_DATA));
        waitFor("books", () -> DataFactory.getInstance().getAllBooks().size() == 3);
        WorkArrangeActivity arrange = Robolectric.buildActivity(WorkArrangeActivity.class,
                new Intent().putExtra("book", DataFactory.getInstance().getAllBooks().get(0))).setup().get();
        // Built straight from a book extra with no items chosen, so browsing is refused with a
        // toast and starts no screen.
        arrange.findViewById(R.id.work_show_BrowseWorkBtn).performClick();
        assertEquals("您还没有布置任何题目呢", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(arrange).getNextStartedActivity());
    }

    @Test
    public void visitorSeesBookLimit() {
        loginAsVisitor();
        WorkChooseSubjectActivity subject = Robolectric.buildActivity(WorkChooseSubjectActivity.class).setup().get();
        ListView books = subject.findViewById(R.id.activity_choose_work_type_list_view);
        waitFor("books", () -> books.getAdapter().getCount() > 0);
        // 英语有两本书，体验账号只看到 visitor_book_limit 本，并被告知
        assertEquals(subject.getResources().getInteger(R.integer.visitor_book_limit), books.getAdapter().getCount());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(subject.getString(R.string.visitor_book_tip), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
