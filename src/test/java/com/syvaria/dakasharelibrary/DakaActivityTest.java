/*
 * Tests the check-in flow for one submitted day of a student's workbook. Each test logs in, edits
 * submission and check-in rows in the server store so the day counts as today or a past day, loads
 * the student's days through the HTTP handler, and hands day index 1 to a DakaBtn hosted in a bare
 * Activity. The button's state text is waited on before clicking it, and the check-in screen is
 * then driven through its photo picker, crop, share and photo-check results, or through its
 * calendar, with each step checked against the screen and the store.
 */
package com.syvaria.dakasharelibrary;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.squareup.timessquare.CalendarCellView;
import com.syvaria.dakasharelibrary.view.daka.DakaBtn;
import com.syvaria.dakasharelibrary.view.daka.DakaTodayCard;
import com.syvaria.dakasharelibrary.view.daka.NoDakaWorkCard;
import com.syvaria.studentinfolibrary.StudentBase;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.syvaria.standin.Store;
import org.syvaria.teacherapp.EventHandler.DataFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import privanor.Bean.StudentWorkDay;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.http.SucCallBack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 为交了的一天打卡：打卡按钮打开打卡页，写感受、配照片并分享，照片可以删掉 */
public class DakaActivityTest extends StudentBase {
    /**
     * One timestamp is shared by each test method, so the submit and sign times it derives all
     * agree.
     */
    private final long now = System.currentTimeMillis();

    /** 作业本里张小明的几天 */
    private static ArrayList<StudentWorkDay> days(String key) {
        // A one-slot array lets the callback store its result; waitFor then blocks until the
        // callback has run.
        ArrayList<StudentWorkDay>[] days = new ArrayList[1];
        OkHttpHandler.get().url("http://app.example/ApiService").tier("student").tier(1).tier("days")
                .addParam("key", key).addParam("type", "exercise").build().execute(new SucCallBack() {
            @Override
            public void Do(String data) {
                days[0] = JsonResponseUtil.studentWorkDay(data);
            }
        });
        // Only a success callback is given, so a failed request shows up as a waitFor timeout.
        waitFor("days", () -> days[0] != null);
        return days[0];
    }

    @Test
    public void checkInWithFeelAndPhotoIsShared() throws Exception {
        loginAsTeacher();
        String key = DataFactory.getInstance().getKey();
        // Submission 3 is set to today and submission 1 to two days ago; removing worksign 2
        // leaves the day without a check-in, so the button should offer 打卡.
        server.store().row("submissions", 3).addProperty("submittime", now);
        server.store().row("submissions", 1).addProperty("submittime", now - 2 * 86400000L);
        server.store().remove("worksigns", 2);
        // 作业本里张小明今天交的那一天，交给打卡按钮
        StudentWorkDay lesson2 = days(key).get(1);
        // A bare Activity is enough to host the button, which is built with no attribute set.
        Activity host = start(Activity.class, null);
        DakaBtn btn = new DakaBtn(host, null);
        btn.initDakaDataAndShowState(lesson2, 1, 1001, 1, key, DataFactory.getInstance().getUser());
        waitFor("state", () -> "打卡".equals(text(btn, R.id.daka_btn_daka)));
        btn.findViewById(R.id.daka_btn_daka).performClick();
        DakaActivity daka = next(host, DakaActivity.class);
        // Two check-in rows for student 1 must exist right after the check-in screen opens.
        assertEquals(2, server.store().where("worksigns", "studentid", 1).size());
        // The today card shows a day number of 2 and an exercise count of 6.
        assertEquals("2", text(daka, R.id.daka_today_card_daynum));
        assertEquals("6", text(daka, R.id.daka_today_card_execercise_num));

        // 配一张照片：选图，裁剪后存到打卡照片的位置
        daka.findViewById(R.id.daka_today_card_camera_icon).performClick();
        // The picker result carries the chosen file paths; the app answers with a crop intent
        // whose EXTRA_OUTPUT is where the photo will be saved.
        Intent pick = shadowOf(daka).getNextStartedActivity();
        ArrayList<String> picked = new ArrayList<>();
        picked.add(File.createTempFile("pick", ".jpg").getPath());
        shadowOf(daka).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        Intent crop = shadowOf(daka).getNextStartedActivity();
        File photo = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        // The crop step is not actually run, so the test creates the output file itself before
        // returning RESULT_OK.
        new FileOutputStream(photo).close();
        shadowOf(daka).receiveResult(crop, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, daka.findViewById(R.id.daka_today_card_photo).getVisibility());

        // 写下感受，分享到微信：先存感受，再分享
        ((EditText) daka.findViewById(R.id.daka_today_card_comment)).setText("今天的句型都会了");
        // SHARED may hold entries from earlier tests, so the new share is found by the size taken
        // before the click.
        int shared = ShareAction.SHARED.size();
        daka.findViewById(R.id.daka_today_card_weixin_frame).performClick();
        // waitWithClock is used here instead of waitFor, so the share must depend on time passing
        // as well as on queued work.
        waitWithClock("shared", () -> ShareAction.SHARED.size() == shared + 1);
        // The feel is saved to the day's worksign row before sharing, and the shared text equals
        // it.
        assertEquals("今天的句型都会了", Store.s(server.store().where("worksigns", "dayid", 1001).get(0), "feel"));
        assertEquals("今天的句型都会了", ShareAction.SHARED.get(shared).getText());

        // 看照片：退回来照片还在；再看一次，删掉它
        daka.findViewById(R.id.daka_today_card_photo).performClick();
        // Cancelling the photo view must keep the file.
        shadowOf(daka).receiveResult(shadowOf(daka).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        assertTrue(photo.exists());
        daka.findViewById(R.id.daka_today_card_photo).performClick();
        Intent check = shadowOf(daka).getNextStartedActivity();
        // The delete path is driven in a real DakaCheckPhotoActivity: confirming the dialog sets
        // its result, which is then passed back to the check-in screen by hand.
        DakaCheckPhotoActivity checker = start(DakaCheckPhotoActivity.class, check);
        checker.findViewById(R.id.it_delete_btn).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        shadowOf(daka).receiveResult(check, shadowOf(checker).getResultCode(), shadowOf(checker).getResultIntent());
        // After the delete result, the file is gone and the camera icon is shown again, ready to
        // add a new photo.
        assertFalse(photo.exists());
        assertEquals(View.VISIBLE, daka.findViewById(R.id.daka_today_card_camera_icon).getVisibility());
    }

    @Test
    public void pastDayWithoutCheckInShowsItsOwnCard() {
        // 张小明今天交了第二天并打了卡；三天前交了第一天，没打卡
        loginAsTeacher();
        String key = DataFactory.getInstance().getKey();
        // Day two was submitted and checked in today, so the button reads 已打卡; day one was
        // submitted three days earlier, and removing worksign 1 leaves it without a check-in.
        server.store().row("submissions", 3).addProperty("submittime", now);
        server.store().row("worksigns", 2).addProperty("createtime", now);
        long past = now - 3 * 86400000L;
        server.store().row("submissions", 1).addProperty("submittime", past);
        server.store().remove("worksigns", 1);
        Activity host = start(Activity.class, null);
        DakaBtn btn = new DakaBtn(host, null);
        btn.initDakaDataAndShowState(days(key).get(1), 1, 1001, 1, key, DataFactory.getInstance().getUser());
        waitFor("state", () -> "已打卡".equals(text(btn, R.id.daka_btn_daka)));
        btn.findViewById(R.id.daka_btn_daka).performClick();
        DakaActivity daka = next(host, DakaActivity.class);
        FrameLayout frame = daka.findViewById(R.id.activity_daka_framelayout_container);
        // The check-in screen first shows the today card for the day it was opened with.
        assertTrue(frame.getChildAt(0) instanceof DakaTodayCard);

        // 日历上点三天前：那天交了没打卡，是学了没打卡的卡片
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        // The calendar cell is matched by its formatted date, so the time of day in past does not
        // matter; only selectable cells count.
        find(daka.findViewById(R.id.calendar_pager), v -> v instanceof CalendarCellView && ((CalendarCellView) v).isSelectable()
                && format.format(((CalendarCellView) v).getDate()).equals(format.format(new Date(past)))).performClick();
        // Picking a past day swaps the card in the frame; the expected card is NoDakaWorkCard, for
        // a day that was submitted but never checked in.
        waitFor("card", () -> !(frame.getChildAt(0) instanceof DakaTodayCard));
        assertEquals(NoDakaWorkCard.class, frame.getChildAt(0).getClass());
    }
}
