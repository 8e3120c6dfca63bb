/*
 * Walks a teacher through creating a reading party on Robolectric screens. The first test checks
 * the type grid: three types, the second shown closed with a toast and no launch, the first
 * opening the form with type "read". The long test follows the order in which the preview button
 * rejects the form (subject, then image, then time), picks a poster template, sets times and
 * minimum check-ins, fills the join guide, then previews and reads the Party handed to class
 * selection. Child screens are built from the intents the form started and their results are fed
 * back by hand through back.
 */
package org.syvaria.teacherapp.Activity.task;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.syvaria.teacherapp.R;

import java.util.Calendar;

import privanor.Bean.party.Party;
import privanor.Util.data.DateFormat;
import privanor.customview.RoundCircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 发起读书活动：选类型、填写（封面、时间、报名咨询、预览）、选班级发布。 */
public class PartyCreateTest extends PartyBase {
    @Test
    public void pickKindListsTypesAndOpensOnlyOpenOnes() {
        signIn();
        WorkTaskArrangeActivity arrange = build(WorkTaskArrangeActivity.class, intent(WorkTaskArrangeActivity.class)).get();
        arrange.findViewById(R.id.work_task_arrange_task).performClick();
        PartyModuleActivity module = next(arrange, PartyModuleActivity.class);
        GridView grid = (GridView) module.findViewById(R.id.gv_module);
        waitFor("party types", () -> grid.getAdapter() != null);
        // The grid lists three types; position 1 is the closed one and must neither start anything
        // nor leave a pending intent.
        assertEquals(3, grid.getAdapter().getCount());
        View closed = grid.getAdapter().getView(1, null, grid);
        assertEquals("配音大赛", ((TextView) closed.findViewById(R.id.tv_module_name)).getText());
        assertEquals("敬请期待", ((TextView) closed.findViewById(R.id.tv_module_state)).getText());
        // performItemClick gets position 1 as both position and id.
        grid.performItemClick(closed, 1, 1);
        assertEquals("功能暂未开放 敬请期待", toast());
        // This relies on the click having started nothing; started() below then reads the form
        // launch for position 0.
        assertNull(shadowOf(module).getNextStartedActivity());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        assertEquals("read", started(module, DayReadArrangeActivity.class).getStringExtra("type"));
    }

    @Test
    public void fillInPosterTimeAndGuideThenPreview() {
        signIn();
        ActivityController<DayReadArrangeActivity> c = form("", "每天读半小时");
        DayReadArrangeActivity a = c.get();
        // With an empty subject the preview click stops at the first check; each later toast names
        // the next missing item once the previous one is supplied.
        a.findViewById(R.id.tv_preview).performClick();
        assertEquals("请填写主题", toast());
        ((EditText) a.findViewById(R.id.et_subject)).setText("国庆读书周");
        a.findViewById(R.id.tv_preview).performClick();
        assertEquals("请添加活动图片", toast());
        // 封面：海报模板库 → 海报 → 使用（表单界面以 singleTask 收到新意图）
        a.findViewById(R.id.ll_add_task_subject).performClick();
        text(a.findViewById(R.id.ci_subject), "海报模板库").performClick();
        PosterModuleActivity posters = next(a, PosterModuleActivity.class);
        ViewGroup box = (ViewGroup) posters.findViewById(R.id.ll_post_container);
        // The condition waits for two poster groups; the second cell of the first group's grid is
        // picked.
        waitFor("posters", () -> box.getChildCount() == 2);
        ((GridLayout) box.getChildAt(0).findViewById(R.id.gl_poster)).getChildAt(1).performClick();
        AddPosterActivity add = next(posters, AddPosterActivity.class);
        add.findViewById(R.id.tv_confirm).performClick();
        // The intent started by the poster screen is re-delivered through newIntent on the same
        // controller, so the same activity a receives the poster.
        c.newIntent(started(add, DayReadArrangeActivity.class));
        assertEquals(View.VISIBLE, a.findViewById(R.id.sdv_photo).getVisibility());
        a.findViewById(R.id.tv_preview).performClick();
        assertEquals("请选择活动时间", toast());
        // 时间：明天 8 点到十天后，每周至少打卡 3 次
        a.findViewById(R.id.ll_time_setting).performClick();
        Intent timeIntent = started(a, TaskTimeSettingActivity.class);
        TaskTimeSettingActivity time = build(TaskTimeSettingActivity.class, timeIntent).get();
        Calendar start = Calendar.getInstance(), end = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, 1);
        start.set(Calendar.HOUR_OF_DAY, 8);
        // The end is ten days of milliseconds (10 × 86,400,000) after start, keeping start's hour,
        // minute and second.
        end.setTimeInMillis(start.getTimeInMillis() + 10 * 86400000L);
        time.findViewById(R.id.ll_end_time).performClick();
        // Picking an end before any start is rejected with a toast, so the end is picked again
        // after the start.
        pick(end);
        assertEquals("请选择开始时间", toast());
        time.findViewById(R.id.ll_start_time).performClick();
        pick(start);
        time.findViewById(R.id.ll_end_time).performClick();
        pick(end);
        // text finds the circle labelled "3" in the container; the same circle must be active when
        // the screen is reopened.
        text(time.findViewById(R.id.round_circle_container), "3").performClick();
        time.findViewById(R.id.tv_complete).performClick();
        // The time screen must finish with result code 1028; back hands that result to the form
        // for the request intent it started.
        back(a, timeIntent, time, 1028);
        assertEquals(DateFormat.year2MinByDate(start.getTime()) + " 至 " + DateFormat.year2MinByDate(end.getTime()), text(a, R.id.tv_time));
        // 再打开时，选中的仍是 3 次
        a.findViewById(R.id.ll_time_setting).performClick();
        TaskTimeSettingActivity again = build(TaskTimeSettingActivity.class, started(a, TaskTimeSettingActivity.class)).get();
        assertTrue(((RoundCircle) text(again.findViewById(R.id.round_circle_container), "3")).isIfActive());
        // 报名咨询
        a.findViewById(R.id.ll_join_guide).performClick();
        Intent guideIntent = started(a, JoinGuideActivity.class);
        JoinGuideActivity guide = build(JoinGuideActivity.class, guideIntent).get();
        ((EditText) guide.findViewById(R.id.party_contact_edit)).setText("010-62345678");
        ((EditText) guide.findViewById(R.id.party_leading_edit)).setText("李老师");
        guide.findViewById(R.id.party_contact_complete_btn).performClick();
        back(a, guideIntent, guide, 1029);
        // 预览，再去选班级
        a.findViewById(R.id.tv_preview).performClick();
        PartyPreviewActivity preview = next(a, PartyPreviewActivity.class);
        assertEquals("国庆读书周", text(preview, R.id.tv_subject));
        assertEquals("(3天)", text(preview, R.id.tv_sign_num));
        preview.findViewById(R.id.tv_choose_class).performClick();
        // The Party reaches class selection as a serializable extra; its fields are checked there
        // because nothing has been published yet.
        Party p = (Party) started(preview, TaskChooseClassActivity.class).getSerializableExtra("party");
        assertEquals("http://v.appserver.example/resource/poster/read2.jpg", p.getPoster());
        // Times are compared in whole minutes (ms / 60000), since the picker has wheels down to
        // minutes only; 8:15:37 and 8:15:00 both give the same value. All fields are joined into
        // one string so a single assertion shows every mismatch at once.
        assertEquals(start.getTimeInMillis() / 60000 + " " + end.getTimeInMillis() / 60000 + " 3 010-62345678 李老师 read",
                p.getStartTime() / 60000 + " " + p.getEndTime() / 60000 + " " + p.getMinDaka() + " " + p.getContact() + " " + p.getLeading() + " " + p.getType());
    }

    /** 子界面带着结果关闭，结果交回表单 */
    private static void back(Activity form, Intent request, Activity child, int code) {
        // The child must have finished with the expected code before its result intent is passed
        // on, so a child that stayed open fails here instead of quietly giving the form nothing.
        ShadowActivity s = shadowOf(child);
        assertTrue(child.isFinishing());
        assertEquals(code, s.getResultCode());
        shadowOf(form).receiveResult(request, s.getResultCode(), s.getResultIntent());
    }

    @Test
    public void invalidPhoneKeepsTheGuideOpen() {
        // Built directly, without signing in or going through the form.
        JoinGuideActivity guide = build(JoinGuideActivity.class, intent(JoinGuideActivity.class)).get();
        ((EditText) guide.findViewById(R.id.party_contact_edit)).setText("12345");
        guide.findViewById(R.id.party_contact_complete_btn).performClick();
        assertEquals("请填写有效的联系方式（电话号码或者手机号码）", toast());
        // After an invalid number the screen stays open, so no result would reach the form.
        assertFalse(guide.isFinishing());
    }
}
