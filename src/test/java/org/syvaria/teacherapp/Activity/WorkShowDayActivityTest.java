/*
 * Tests the day preview reached from the work confirm screen. confirm() logs in, asks for subject
 * data by event, waits for eight days, and adds the chosen ones to the caller's list in id order.
 * It then opens the confirm screen from a WorkArrangeActivity host. previewDays clicks each day:
 * essay days are checked for title and requirement, while other days are paged through and their
 * exercise kinds are collected, with the dub button checked on type 3. The second test fills both
 * blanks of one exercise and checks the seat text and background.
 */
package org.syvaria.teacherapp.Activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.ServerTest;

import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

import msgapp.exerciselibrary.Interface.IExerciseView;
import msgapp.exerciselibrary.View.Other.SeatFBGridView;
import msgapp.stagelibrary.IntroducActivity;

import privanor.Bean.Res;
import privanor.Event.InitDataEvent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** 布置确认页点一天：预览这天的各类题目、作文和配音剧本 */
public class WorkShowDayActivityTest extends ServerTest {

    /** 登录，把这几天（按 id）交给布置确认页，打开它 */
    private WorkConfirmActivity confirm(ArrayList<Res> days, String label, int... ids) {
        loginAsTeacher();
        DataFactory df = DataFactory.getInstance();
        // Posting INIT_SUBJECT_DATA starts the load of subject days, which is then polled for.
        EventBus.getDefault().post(new InitDataEvent(InitDataEvent.INIT_SUBJECT_DATA));
        waitFor("books", () -> df.getAllDays().size() == 8);
        // Fills the caller's list in the order the ids are given, so index k in the test matches
        // row k on the confirm screen.
        for (int id : ids) days.add(DataFactory.getResById(df.getAllDays(), id));
        WorkArrangeActivity host = Robolectric.buildActivity(WorkArrangeActivity.class).setup().get();
        // startAction needs a host activity to start from, and the intent it queues is what the
        // confirm screen is built from.
        WorkConfirmActivity.startAction(host, days, label);
        return Robolectric.buildActivity(WorkConfirmActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void previewDays() {
        // 英语三年级上册的五天：两天选择题、作文、阅读连线、配音
        ArrayList<Res> days = new ArrayList<>();
        WorkConfirmActivity confirm = confirm(days, "27题+作文+配音", 1000, 1001, 1002, 1010, 1011);
        ListView list = confirm.findViewById(R.id.work_confirm_daylist);

        // A TreeSet collects each kind once across all days, so the count at the end is of
        // distinct kinds.
        Set<Integer> kinds = new TreeSet<>();
        for (int k = 0; k < days.size(); k++) {
            // Passes a freshly built row view as the clicked view.
            list.performItemClick(list.getAdapter().getView(k, null, list), k, k);
            Intent open = shadowOf(confirm).getNextStartedActivity();
            WorkShowDayActivity show = Robolectric.buildActivity(WorkShowDayActivity.class, open).setup().get();
            // Type 2 days are essays. They have no exercise pager, so the loop moves on after the
            // text checks.
            if (days.get(k).getType() == 2) {
                TextView title = show.findViewById(R.id.activity_work_show_day_essay_title);
                waitFor("essay", () -> title.getText().length() > 0);
                assertEquals("标题：My Family", title.getText().toString());
                assertEquals("要求：用五句英语介绍你的家人，写清楚他们是谁、喜欢做什么。",
                        ((TextView) show.findViewById(R.id.activity_work_show_day_essay_requirement)).getText().toString());
                continue;
            }
            // 每道题翻到时都按它的题型画出来
            ViewPager pager = show.findViewById(R.id.exercise_pager);
            waitFor("exercises", () -> pager.getAdapter() != null);
            int pages = pager.getAdapter().getCount();
            // Moves to each page and idles so every page's view gets created.
            for (int p = 0; p < pages; p++) {
                pager.setCurrentItem(p);
                idle();
            }
            // Every page must still be a child after paging through, so each can be read by index
            // below.
            assertEquals(pages, pager.getChildCount());
            for (int c = 0; c < pages; c++) {
                IExerciseView v = (IExerciseView) pager.getChildAt(c);
                kinds.add(v.getExercise().getKind());
            }
            View dub = show.findViewById(R.id.work_show_day_dub);
            // The dub button shows only on type 3 days. Clicking it opens the intro screen with
            // the script.
            assertEquals(days.get(k).getType() == 3 ? View.VISIBLE : View.GONE, dub.getVisibility());
            if (days.get(k).getType() == 3) {
                dub.performClick();
                Intent next = nextScreen(show);
                assertEquals(IntroducActivity.class.getName(), next.getComponent().getClassName());
                assertEquals("Colours Song", ((privanor.Bean.Script) next.getSerializableExtra("script")).getTitle());
            }
        }
        // ExerciseResolver 认识的 16 种题型都出现了
        assertEquals(16, kinds.size());
    }

    @Test
    public void fillBlankWrongWhenEveryBlankFilled() {
        // Only day 1001, which holds the fill-blank exercise used below.
        WorkConfirmActivity confirm = confirm(new ArrayList<>(), "6题", 1001);
        ListView list = confirm.findViewById(R.id.work_confirm_daylist);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        WorkShowDayActivity show = Robolectric.buildActivity(WorkShowDayActivity.class,
                shadowOf(confirm).getNextStartedActivity()).setup().get();
        ViewPager pager = show.findViewById(R.id.exercise_pager);
        waitFor("exercises", () -> pager.getAdapter() != null);
        idle();

        // 选词填空 E0007 “I ___ Tom. ___ name is Tom.”：先点 D “Her”，再点 C “is”，两空都填满了，两空都判错
        View page = find(pager, v -> v instanceof IExerciseView && ((IExerciseView) v).getExercise().getId() == 7);
        // The grid and the seat ids come from the exercise library's own resource class.
        GridView options = page.findViewById(com.example.msi.exerciselibrary.R.id.fb_img_to_text_option_grid);
        // Index 3 is option D and index 2 is option C. Clicking in this order fills seat 0 and
        // then seat 1.
        options.performItemClick(options.getAdapter().getView(3, null, options), 3, 3);
        options.performItemClick(options.getAdapter().getView(2, null, options), 2, 2);
        idle();
        SeatFBGridView seats = (SeatFBGridView) find(page, v -> v instanceof SeatFBGridView);
        for (int i = 0; i < 2; i++) {
            TextView seat = seats.getAdapter().getView(i, null, seats).findViewById(com.example.msi.exerciselibrary.R.id.fb_option_text);
            assertEquals(i == 0 ? "Her" : "is", seat.getText().toString());
            // 没判过的空没有换过底色
            assertEquals(com.example.msi.exerciselibrary.R.drawable.fb_answer_item_text_wrong_bg,
                    seat.getBackground() == null ? 0 : shadowOf(seat.getBackground()).getCreatedFromResId());
        }
    }
}
