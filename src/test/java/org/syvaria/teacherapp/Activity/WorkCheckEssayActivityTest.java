/*
 * Tests marking essays from the overview of work 2, whose essay card lists two students. essayCard
 * stores the overview controller in a field, and list(), click() and the later lifecycle reload
 * all depend on it, so it must run first. mark() opens one student's essay, taps the rating bar,
 * and enters a comment on a separate screen. paint() draws on and saves the page. Results from the
 * comment and paint screens are handed back by hand with receiveResult, after which confirming
 * either uploads and saves or is refused with a toast.
 */
package org.syvaria.teacherapp.Activity;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.syvaria.standin.Store;
import org.syvaria.teacherapp.R;

import privanor.Bean.WorkDayStudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 批改作文：从作业列表打开作业 2 的总览，作文卡片上赵磊已交待批改，陈静已批改 */
public class WorkCheckEssayActivityTest extends WorkReviewBase {
    /**
     * Holds the controller rather than the activity so the marking test can later drive pause,
     * stop, restart and resume.
     */
    private ActivityController<WorkOverviewActivity> overview;

    private void essayCard() {
        // Waits until the essay card's student list holds 2 rows.
        overview = overview(2, R.id.work_card_essay_show_studentslist, 2);
    }

    /**
     * Looked up afresh on each call instead of cached. The reload wait checks for null because the
     * view may be missing while the overview reloads.
     */
    private ListView list() {
        return (ListView) overview.get().findViewById(R.id.work_card_essay_show_studentslist);
    }

    /** 点作文卡片上的某个学生，返回打开的界面 */
    private Intent click(String name) {
        list().performItemClick(null, row(list(), name), 0);
        // getNextStartedActivity consumes the queued intent, so each click is read exactly once.
        return shadowOf(overview.get()).getNextStartedActivity();
    }

    /** 评分、（可选）评语，返回批改界面 */
    private WorkCheckEssayActivity mark(String comment) {
        // Always rates, and the comment may be null.
        return mark(true, comment);
    }

    /** （可选）评分、（可选）评语，返回批改界面 */
    private WorkCheckEssayActivity mark(boolean rate, String comment) {
        essayCard();
        // mark always opens the essay of the student named 赵磊.
        WorkCheckEssayActivity check = open(WorkCheckEssayActivity.class, click("赵磊"));
        if (rate) {
            View stars = check.findViewById(R.id.work_check_essay_ratingbar);
            long t = SystemClock.uptimeMillis();
            // Taps at 70% of the bar's width. The assert below pins the displayed score for that
            // touch to 8.
            float x = stars.getWidth() * 0.7f;   // 第 4 颗星
            // DOWN and UP at the same spot and time make a tap. Without the UP event the rating
            // bar does not settle.
            stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
            stars.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, 5, 0));
            assertEquals("8", text(check, R.id.work_check_essay_score));
        }
        if (comment != null) {
            check.findViewById(R.id.work_check_essay_comment_linear).performClick();
            // The intent is kept so receiveResult can match it as the request that produced the
            // result.
            Intent ci = shadowOf(check).getNextStartedActivity();
            WorkEssayCheckCommentActivity c = open(WorkEssayCheckCommentActivity.class, ci);
            ((TextView) c.findViewById(R.id.work_essay_comment_edittext)).setText(comment);
            c.findViewById(R.id.work_essay_comment_confirm).performClick();
            // Robolectric does not carry results between activities built separately. Passing the
            // comment screen's result code and intent back delivers them to the marking screen's
            // onActivityResult.
            shadowOf(check).receiveResult(ci, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
        }
        return check;
    }

    /** 在作文上批画一笔，存下 */
    private void paint(WorkCheckEssayActivity check) {
        check.findViewById(R.id.work_check_essay_pen_icon).performClick();
        Intent pi = shadowOf(check).getNextStartedActivity();
        WorkEssayPaintActivity paint = open(WorkEssayPaintActivity.class, pi);
        paint.findViewById(R.id.work_essay_paint_save).performClick();
        // Hands the saved paint result back the same way the comment result is handed back.
        shadowOf(check).receiveResult(pi, shadowOf(paint).getResultCode(), shadowOf(paint).getResultIntent());
    }

    @Test
    public void markingAnEssayUploadsThePaintedPageAndPostsTheRemark() {
        WorkCheckEssayActivity check = mark("书写工整，再多写一句");
        // The counter shows the comment's character count, full-width comma included: 4 + 1 + 5 =
        // 10.
        assertEquals("10", text(check, R.id.work_check_essay_comment_number_textview));
        paint(check);

        check.findViewById(R.id.work_check_essay_confirmbtn).performClick();
        Intent next = nextScreen(check);
        // After confirming, the submission moves to submitstate 2 with score 8 and the typed
        // remark.
        JsonObject sub = server.store().row("submissions", 4);
        assertEquals(2, Store.i(sub, "submitstate"));
        assertEquals(8, Store.i(sub, "score"));
        assertEquals("书写工整，再多写一句", Store.s(sub, "remark"));
        JsonObject file = server.store().rows("files").get(0);
        // The painted page was uploaded: the first stored file's key appears in postilurl, and the
        // file is not empty.
        assertTrue(Store.s(sub, "postilurl").contains(Store.s(file, "key")));
        assertTrue(Store.i(file, "size") > 0);

        // The screen started after confirming shows the saved score and comment.
        WorkEssayOverViewActivity shown = open(WorkEssayOverViewActivity.class, next);
        assertEquals("8", text(shown, R.id.work_essay_overview_score));
        assertEquals("书写工整，再多写一句", text(shown, R.id.work_essay_overview_comment));
        // 回到总览时重新加载，赵磊显示为已批改
        overview.pause().stop().restart().start().resume();
        // Row 1 is the student marked above, matching the child order asserted in
        // essayCardListsMarkedAndUnmarkedEssays.
        waitFor("reloaded", () -> list() != null && list().getAdapter().getCount() == 2
                && ((WorkDayStudent) list().getAdapter().getItem(1)).getSubmitstate() == 2);
    }

    @Test
    public void essayCardListsMarkedAndUnmarkedEssays() {
        essayCard();
        // getChildAt works here because the overview was built visible and laid out.
        View chen = list().getChildAt(0), zhao = list().getChildAt(1);
        assertEquals("陈静", text(chen, R.id.item_work_card_essay_studentname));
        // Each row shows a different panel depending on whether the essay is already marked.
        assertEquals(View.VISIBLE, chen.findViewById(R.id.item_work_card_essay_committedhascorrect_linear).getVisibility());
        assertEquals(View.VISIBLE, zhao.findViewById(R.id.item_work_card_essay_committednocorrect_linear).getVisibility());
        WorkEssayOverViewActivity marked = open(WorkEssayOverViewActivity.class, click("陈静"));
        assertEquals("92", text(marked, R.id.work_essay_overview_score));
        // The photo view stays hidden for this already-marked essay.
        assertEquals(View.GONE, marked.findViewById(R.id.work_essay_overview_photo).getVisibility());
    }

    @Test
    public void sendingWithoutACommentIsRefused() {
        // Rates the essay but adds no comment.
        WorkCheckEssayActivity check = mark(null);
        check.findViewById(R.id.work_check_essay_confirmbtn).performClick();
        // The refusal is read straight away, with no wait. No screen opens, the submission stays
        // at state 1, and no file is uploaded.
        assertEquals("请输入评语", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(check).getNextStartedActivity());
        assertEquals(1, Store.i(server.store().row("submissions", 4), "submitstate"));
        assertTrue(server.store().rows("files").isEmpty());
    }

    @Test
    public void sendingWithoutAScoreIsRefused() {
        WorkCheckEssayActivity check = mark(false, "书写工整，再多写一句");
        // Without a tap on the rating bar, the score text stays empty.
        assertEquals("", text(check, R.id.work_check_essay_score));
        paint(check);

        check.findViewById(R.id.work_check_essay_confirmbtn).performClick();
        // Unlike the missing-comment case, this toast is polled for rather than read at once.
        waitFor("toast", () -> "请输入数字".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(check).getNextStartedActivity());
        assertEquals(1, Store.i(server.store().row("submissions", 4), "submitstate"));
    }
}
