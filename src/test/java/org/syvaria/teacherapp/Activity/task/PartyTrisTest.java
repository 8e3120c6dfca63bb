/*
 * Tests the follow-up screens of a running reading party. The calendar screen shows per-day
 * check-in counts for party 1, a hint when the party starts in the future, a detail screen per
 * check-in, and sharing after a confirm dialog that raises the stored share count. The statistics
 * screen lists students, draws one chart point per day, sorts by invitations through a popup,
 * rejects a too-short date range and sends a reminder to a student who has not joined. Server rows
 * are edited before the screens are built so the screens load the changed data.
 */
package org.syvaria.teacherapp.Activity.task;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.LineDataSet;
import com.squareup.timessquare.CalendarCellView;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.syvaria.teacherapp.R;

import java.util.Calendar;
import java.util.Date;

import privanor.Util.data.DateFormat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 跟进读书活动：日历上每天的打卡与详情、分享；统计页的排序、折线图、时间段和提醒。 */
public class PartyTrisTest extends PartyBase {
    /** 日历上这一天的格子 */
    private static View cell(View root, Date day) {
        // Dates are compared as formatted year-month-day, so the time of day in day does not
        // matter; non-selectable cells are skipped even when their date matches.
        return find(root, v -> v instanceof CalendarCellView && ((CalendarCellView) v).isSelectable()
                && DateFormat.yearMonthDayByDate(((CalendarCellView) v).getDate()).equals(DateFormat.yearMonthDayByDate(day)));
    }

    @Test
    public void partyNotYetBegunSaysSoOnItsCalendar() {
        signIn();
        // Party 1's start moves a day ahead on the server before the party is fetched, so both the
        // fetched Party and the calendar see a future start.
        server.store().row("parties", 1).addProperty("startTime", System.currentTimeMillis() + 86400000L);
        tris = build(PartyTrisActivity.class, intent(PartyTrisActivity.class).putExtra("party", party(1))).get();
        // Unlike openParty, this waits only for the panel, because no day records are expected.
        waitFor("calendar", () -> (signs = tris.findViewById(R.id.task_sign_people)) != null);
        assertEquals(View.VISIBLE, signs.findViewById(R.id.tv_hint).getVisibility());
        assertEquals("活动尚未开始", signs(R.id.tv_hint));
    }

    @Test
    public void taskShowsEachDaysCheckInsTheirDetailAndShares() {
        openParty();
        // One of the three joined students has checked in on the day shown first.
        assertEquals("1", signs(R.id.tv_sign_num));
        assertEquals("3", signs(R.id.tv_all_num));
        // 日历上点两天前：三人都没打卡
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DAY_OF_MONTH, -2);
        // After the click the counts are polled until the panel reloads for that day.
        cell(tris.findViewById(R.id.calendar_pager), day.getTime()).performClick();
        waitFor("two days ago", () -> signs(R.id.tv_sign_num).equals("0"));
        assertEquals("3", signs(R.id.tv_all_num));
        // 回到今天，点开打了卡的学生
        tris.findViewById(R.id.tv_go_today).performClick();
        waitFor("today", () -> signs(R.id.tv_sign_num).equals("1"));
        ((ListView) signs.findViewById(R.id.lv_student)).performItemClick(null, 0, 0);
        TaskSignDetailActivity detail = next(tris, TaskSignDetailActivity.class);
        assertEquals("小王子", text(detail, R.id.tv_first_book_name));
        assertEquals("42", text(detail, R.id.tv_read_num));
        assertEquals("120", text(detail, R.id.tv_all_num));
        assertTrue(text(detail, R.id.tv_read_feel_content).contains("小王子很爱他的玫瑰"));
        // 活动介绍里分享：两个班级，先弹框确认
        ShareAction.SHARED.clear();
        tris.findViewById(R.id.ll_share_btn).performClick();
        assertEquals("三年级一班", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_class_name)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_confirm_btn).performClick();
        // The condition reads the server row, not the screen: the share count must reach 3 after
        // confirming.
        waitFor("share counted", () -> server.store().row("parties", 1).get("shareNum").getAsInt() == 3);
        assertTrue(ShareAction.SHARED.get(0).getTargetUrl().contains("partyId=1"));
    }

    @Test
    public void statisticsSortsStudentsDrawsDaysPicksARangeAndReminds() {
        PartyStisticsFragmentActivity stats = statistics();
        ListView students = (ListView) stats.findViewById(R.id.lv_student);
        // Five rows while the join count reads 3, so the list also holds students who did not
        // join.
        assertEquals(5, students.getAdapter().getCount());
        assertEquals("3", text(stats, R.id.tv_join_num));
        LineChart chart = (LineChart) stats.findViewById(R.id.linechart);
        // 11 points for the default range; after the start moves to seven days back the chart has
        // 8, one per day including today.
        assertEquals(11, ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues().size());
        // 按邀请数排序：学生 4 邀请了 4 人，学生 1 邀请了 2 人
        stats.findViewById(R.id.ll_student).performClick();
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView sorts = (ListView) pop.getContentView().findViewById(R.id.sort_pop_listview);
        // Row 2 of the sort popup is the invitation sort; only the first two rows' order is
        // checked.
        sorts.performItemClick(null, 2, 2);
        assertEquals(4, studentAt(students, 0));
        assertEquals(1, studentAt(students, 1));
        // 时间段：少于 6 天不行，一周前到今天可以
        Calendar from = Calendar.getInstance();
        from.add(Calendar.DAY_OF_MONTH, -3);
        stats.findViewById(R.id.tv_start_time).performClick();
        pick(from);
        // Three days back is rejected; from then moves four more days, to seven days back, which
        // is accepted.
        assertEquals("请调整起止日期的时间间隔在5天以上", toast());
        from.add(Calendar.DAY_OF_MONTH, -4);
        stats.findViewById(R.id.tv_start_time).performClick();
        pick(from);
        assertEquals(8, ((LineDataSet) chart.getData().getDataSetByIndex(0)).getValues().size());
        assertEquals(DateFormat.yearMonthDaySlash(from.getTimeInMillis()), text(stats, R.id.tv_start_time));
        // 没报名的学生：提醒
        int last = students.getAdapter().getCount() - 1, sid = studentAt(students, last);
        // After the invitation sort the last row is a student who did not sign up, either 3 or 5.
        assertTrue(sid == 3 || sid == 5);
        students.performItemClick(null, last, last);
        // Confirming the dialog sends the reminder; exactly one reminder row must then exist for
        // that student.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("reminded", () -> "提醒任务成功".equals(toast()));
        assertEquals(1, server.store().where("partyreminds", "studentid", sid).size());
    }
}
