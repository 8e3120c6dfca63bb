/*
 * Covers the daily sign-in screen. Each test logs in as the teacher, launches SignActivity through
 * actionStart with student 1, the session key and 41, and waits for the total-count digits to fill
 * in. Counts are read by joining per-digit TextViews, so the consecutive-days counter reads as
 * three digits and the total as five. signIn clicks the button, then waits both for four daysigns
 * rows for student 1 on the server and for the counter to show 004. That ties both tests to a
 * fixture of three earlier signs.
 */
package com.syvaria.dakasharelibrary;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.squareup.timessquare.CalendarPickerView;
import com.syvaria.studentinfolibrary.StudentBase;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.syvaria.standin.Store;
import org.syvaria.teacherapp.EventHandler.DataFactory;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 签到：张小明前三天每天签了到，今天签到；一天只能签一次 */
public class SignActivityTest extends StudentBase {

    private SignActivity open() {
        // A bare Activity hosts the launch so that next can capture the intent actionStart fires.
        Activity host = start(Activity.class, null);
        SignActivity.actionStart(host, 1, DataFactory.getInstance().getKey(), 41);
        SignActivity sign = next(host, SignActivity.class);
        // Waiting for the ones digit of the total ensures the first load has finished before any
        // assertion.
        waitFor("signs", () -> text(sign, R.id.activity_sign_renshu_one_text).length() > 0);
        return sign;
    }

    private static String digits(Activity a, int... ids) {
        StringBuilder s = new StringBuilder();
        // Appends texts in argument order, highest digit first; views showing 0, 0, 3 give "003".
        for (int id : ids) s.append(text(a, id));
        return s.toString();
    }

    private static String lianxu(Activity a) {
        return digits(a, R.id.activity_sign_lianxu_hundred_text, R.id.activity_sign_lianxu_ten_text, R.id.activity_sign_lianxu_one_text);
    }

    private List<JsonObject> signs() {
        // Reads the server store directly, so it reflects what the screen posted rather than what
        // it displays.
        return server.store().where("daysigns", "studentid", 1);
    }

    private void signIn(SignActivity sign) {
        sign.findViewById(R.id.activity_sign_sign_btn).performClick();
        // Both conditions are needed: the row count proves the post, and "004" proves the screen
        // refreshed its streak from 3 to 4.
        waitFor("signed", () -> signs().size() == 4 && "004".equals(lianxu(sign)));
    }

    /**
     * Signing raises the total from 41 to 42 and the streak from 3 to 4. The fourth row's
     * createtime must fall on today's date, and the calendar must select today.
     */
    @Test
    public void signingInTodayAddsADayAndShares() {
        loginAsTeacher();
        SignActivity sign = open();
        assertEquals("003", lianxu(sign));
        assertEquals("00041", digits(sign, R.id.activity_sign_renshu_ten_thousand_text, R.id.activity_sign_renshu_thousand_text,
                R.id.activity_sign_renshu_hundred_text, R.id.activity_sign_renshu_ten_text, R.id.activity_sign_renshu_one_text));
        signIn(sign);
        assertEquals("00042", digits(sign, R.id.activity_sign_renshu_ten_thousand_text, R.id.activity_sign_renshu_thousand_text,
                R.id.activity_sign_renshu_hundred_text, R.id.activity_sign_renshu_ten_text, R.id.activity_sign_renshu_one_text));
        assertEquals(sign.getString(R.string.had_sign), text(sign, R.id.activity_sign_sign_btn));
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(today, new SimpleDateFormat("yyyy-MM-dd").format(new Date(Store.l(signs().get(3), "createtime"))));
        // 签到日历上今天选中了
        CalendarPickerView calendar = sign.findViewById(R.id.calendar_view);
        boolean marked = false;
        // getSelectedDates can hold several days, so matching today's formatted date against any
        // one of them is enough.
        for (Date d : calendar.getSelectedDates()) marked |= new SimpleDateFormat("yyyy-MM-dd").format(d).equals(today);
        assertTrue(marked);

        // SHARED is static and survives across tests, so its size before the click is recorded and
        // only the entry at that index is checked.
        int shared = ShareAction.SHARED.size();
        sign.findViewById(R.id.activity_sign_top_share_btn).performClick();
        waitWithClock("shared", () -> ShareAction.SHARED.size() == shared + 1);
        // The title carries the new streak of 4 days and an accumulated score of 20.
        assertEquals("我在裤兜语文，已经连续签到4天，签到累积得分20分。", ShareAction.SHARED.get(shared).getTitle());
    }

    /**
     * A second click on the same day must only toast. Reopening the screen checks that the
     * already-signed state is loaded from the server, because the new activity instance holds no
     * memory of the first click.
     */
    @Test
    public void signingInTwiceOnOneDayIsRefused() {
        loginAsTeacher();
        SignActivity sign = open();
        signIn(sign);
        sign.findViewById(R.id.activity_sign_sign_btn).performClick();
        // Flushes the main looper so the toast posted by the click is visible before reading it.
        idle();
        assertEquals("今天已签到", ShadowToast.getTextOfLatestToast());
        // 再进签到页：服务器上今天已签，按钮也是已签到
        SignActivity again = open();
        waitFor("had sign", () -> again.getString(R.string.had_sign).equals(text(again, R.id.activity_sign_sign_btn)));
        assertEquals("004", lianxu(again));
        again.findViewById(R.id.activity_sign_sign_btn).performClick();
        idle();
        assertEquals("今天已签到", ShadowToast.getTextOfLatestToast());
        // Still four rows: neither refused click posted a sign.
        assertEquals(4, signs().size());
    }
}
