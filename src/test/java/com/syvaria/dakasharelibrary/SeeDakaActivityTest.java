/*
 * Drives a teacher's view of one student's check-in record. The test rewrites the server's
 * submission and worksign rows, opens the student's info screen and clicks through to
 * SeeDakaActivity. It then checks which calendar days are marked and which card the container
 * frame shows for each day clicked. The cell helper finds a calendar cell by its formatted day,
 * and the card helper waits until the frame holds exactly one card of the expected class. Each
 * assertion therefore runs only after the screen has swapped in its new card.
 */
package com.syvaria.dakasharelibrary;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;
import com.squareup.timessquare.CalendarCellView;
import com.syvaria.dakasharelibrary.view.daka.DakaCard;
import com.syvaria.dakasharelibrary.view.daka.NoDakaNoWorkCard;
import com.syvaria.dakasharelibrary.view.daka.NoDakaWorkCard;
import com.syvaria.studentinfolibrary.StudentBase;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** 老师看学生的打卡：日历上打过卡的日子，每天的卡片 */
public class SeeDakaActivityTest extends StudentBase {
    private static final long DAY = 86400000L;
    /**
     * Captured once per test instance, so the rows written and the calendar cells looked up refer
     * to the same instant.
     */
    private final long now = System.currentTimeMillis();

    private static String day(long millis) {
        // Formats in the default time zone. Comparing these yyyy-MM-dd strings instead of raw
        // millis lets any instant within a day match that day's cell.
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
    }

    /** 日历上那一天的格子（当前月和相邻月已摆出） */
    private static CalendarCellView cell(View root, long millis) {
        // The first selectable cell in the whole pager whose date formats to the same day as
        // millis is taken; non-selectable cells carrying that date are skipped.
        return (CalendarCellView) find(root, v -> v instanceof CalendarCellView && ((CalendarCellView) v).isSelectable()
                && day(((CalendarCellView) v).getDate().getTime()).equals(day(millis)));
    }

    private static View card(Activity daka, Class<?> type) {
        FrameLayout frame = daka.findViewById(R.id.activity_daka_framelayout_container);
        // The activity replaces its card after loading, so this waits, labelled by the class's
        // simple name, until the frame has exactly one child and that child is of the given type.
        waitFor(type.getSimpleName(), () -> frame.getChildCount() == 1 && type.isInstance(frame.getChildAt(0)));
        return frame.getChildAt(0);
    }

    /**
     * Today has a submission and a worksign, three days back has only a submission, and two days
     * back has neither. Each of these three cases should produce a different card class.
     */
    @Test
    public void calendarShowsCheckInDaysAndEachDaysCard() {
        // 张小明今天交了第二天并打了卡；三天前交了第一天，没打卡
        server.store().row("submissions", 3).addProperty("submittime", now);
        // Submission 3 moves to today and worksign 2 gets today's time and a feel text, which the
        // today card must show.
        JsonObject sign = server.store().row("worksigns", 2);
        sign.addProperty("createtime", now);
        sign.addProperty("feel", "会用 I am 说句子了");
        // Submission 1 moves three days back and worksign 1 is deleted, leaving that day with work
        // but no check-in.
        server.store().row("submissions", 1).addProperty("submittime", now - 3 * DAY);
        server.store().remove("worksigns", 1);

        // Opens student 1's info screen; clicking the see-check-in container then starts
        // SeeDakaActivity, which next builds from the started intent.
        com.syvaria.studentinfolibrary.activity.StudentInfoActivity info = openStudent(1, 0);
        info.findViewById(com.syvaria.studentinfolibrary.R.id.activity_student_info_see_daka_container).performClick();
        SeeDakaActivity daka = next(info, SeeDakaActivity.class);
        View today = card(daka, DakaCard.class);
        assertEquals("会用 I am 说句子了", text(today, R.id.card_feel_text));
        assertEquals("2", text(today, R.id.card_day_num));      // 交过的天数
        assertEquals("6", text(today, R.id.card_day_exercise_num));
        View pager = daka.findViewById(R.id.calendar_pager);
        // isChosen marks check-in days: today has a worksign, while three days back has none.
        assertTrue(cell(pager, now).isChosen());
        assertFalse(cell(pager, now - 3 * DAY).isChosen());

        // 三天前：学了没打卡；前天：什么也没有
        cell(pager, now - 3 * DAY).performClick();
        View studied = card(daka, NoDakaWorkCard.class);
        assertEquals("6", text(studied, R.id.card_day_exercise_num));
        // One progress entry is expected for the single submission made that day.
        assertEquals(1, ((ViewGroup) studied.findViewById(R.id.card_progress_container)).getChildCount());
        // With a past day shown, the go-today text becomes visible.
        assertEquals(View.VISIBLE, daka.findViewById(R.id.activity_daka_go_today_text).getVisibility());
        cell(pager, now - 2 * DAY).performClick();
        assertEquals("张小明", text(card(daka, NoDakaNoWorkCard.class), R.id.card_student_name));
        // 翻到上个月，再回到今天：日历回到本月，卡片回到今天的
        ViewPager months = (ViewPager) pager;
        // The last adapter page is the current month, so the left arrow should land on last - 1
        // and go-today should return to last.
        int last = months.getAdapter().getCount() - 1;
        daka.findViewById(R.id.activity_daka_angle_left_icon).performClick();
        assertEquals(last - 1, months.getCurrentItem());
        daka.findViewById(R.id.activity_daka_go_today_text).performClick();
        assertEquals(last, months.getCurrentItem());
        // Called only for its wait: after go-today the frame must hold a DakaCard again.
        card(daka, DakaCard.class);
    }
}
