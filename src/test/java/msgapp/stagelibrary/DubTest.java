/*
 * Walks one full dubbing run. The role picker is built from the intro's for-result intent, and its
 * result is fed back by hand. The dub screen then records and scores one line, and the score
 * dialog submits it. The submitted take is found in the store under a key built from the saved
 * randomcode. The report then shares and opens the comment page for the new dub.
 * SpeechEvaluator.EVALUATED and ShareAction.SHARED are static collections the test reads directly.
 */
package msgapp.stagelibrary;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.iflytek.cloud.SpeechEvaluator;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import msgapp.stagelibrary.View.widget.PeiYinCard;
import privanor.Bean.Dubing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 配一段：选角色，逐句录音评分，提交录音后看报告，再去评论 */
public class DubTest extends StageBase {

    @Test
    public void pickRoleRecordLineSubmitAndSeeReport() {
        login();
        IntroducActivity intro = start(IntroducActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntroducActivity.class).putExtra("script", script(1)));
        until("stage ready", () -> msgapp.stagelibrary.Util.DubData.getScriptPlayer().isPlaying());
        intro.findViewById(R.id.dub_start_btn).performClick();
        // The request is kept so that receiveResult below can pair the picker's result with the
        // intent that started it.
        Intent pick = shadowOf(intro).peekNextStartedActivityForResult().intent;
        SelectRoleActivity select = next(intro, SelectRoleActivity.class);
        ListView roles = select.findViewById(R.id.dub_role_list);
        assertEquals(4, roles.getAdapter().getCount()); // 全部角色、旁白、Peppa、George
        select.findViewById(R.id.start_dub_btn).performClick();
        // Pressing start with no role chosen must only show this toast, and the picker stays open.
        assertEquals("至少选择一个角色才能开启配音哦", ShadowToast.getTextOfLatestToast());
        roles.performItemClick(null, 2, 0);
        select.findViewById(R.id.start_dub_btn).performClick();
        // The picker finishes itself after a valid choice. Its result is not passed back
        // automatically here, so receiveResult hands the intro the picker's result code and
        // intent.
        assertTrue(select.isFinishing());
        shadowOf(intro).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());

        DubActivity dub = next(intro, DubActivity.class);
        until("cards", () -> ((ViewPager) dub.findViewById(R.id.dub_viewpager)).getAdapter() != null);
        List<PeiYinCard> cards = all(dub, PeiYinCard.class);
        assertEquals("Red, red, what is red?", text(cards.get(0), R.id.peiyincard_dialogue));
        assertEquals("原句用时2秒", text(cards.get(0), R.id.peiyin_card_yuanjuyongshi_textview)); // 由下载的原音长短算
        assertEquals("0/1", text(dub.getWindow().getDecorView(), R.id.dub_indicator_num));
        // 点录音：倒数 3 秒后开始录，再点结束，讯飞替身收到这句并写下录音
        TextView record = dub.findViewById(R.id.record_text);
        assertEquals("点击录音", record.getText().toString());
        // 设备上窗口看得见，倒数的 Chronometer 才走（Robolectric 的窗口默认看不见）
        ReflectionHelpers.callInstanceMethod(dub.getWindow().getDecorView().getViewRootImpl(), "dispatchAppVisibility",
                ReflectionHelpers.ClassParameter.from(boolean.class, true));
        dub.findViewById(R.id.dub_record_btn).performClick();
        assertEquals("00:03", ((TextView) dub.findViewById(R.id.record_anticlock)).getText().toString());
        assertEquals(View.GONE, record.getVisibility());
        until("recording", () -> "点击结束".equals(record.getText().toString()));
        // The evaluator must have been given the text of this line.
        assertTrue(SpeechEvaluator.EVALUATED.contains("Red, red, what is red?"));
        // Only half a second passes before stopping, so the take is far shorter than the
        // original's two seconds.
        pass(500);
        dub.findViewById(R.id.dub_record_btn).performClick();
        PeiYinCard card = cards.get(0);
        // Stopping must mark the card as complete and leave a recorded file, before any score
        // arrives.
        assertTrue(card.isComplete() && card.isDubFileExist());
        // 评分来自讯飞的结果：半秒读不完这一句，远低于及格线
        until("scored", () -> card.getDubSorce() < 40);
        // The score is read once and reused to check the card, the dialog, the stored row and the
        // report, so all four must agree.
        int score = card.getDubSorce();
        assertEquals(String.valueOf(score), text(card, R.id.peiyin_card_score_in_circle_progress));
        assertEquals("1/1", text(dub.getWindow().getDecorView(), R.id.dub_indicator_num));

        // 完成：得分框，提交后录音传到服务器，配音记下，打开报告
        dub.findViewById(R.id.dub_indicator_finish).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(String.valueOf(score), ((TextView) dialog.findViewById(R.id.dub_sorce_dialog_sorce)).getText().toString());
        dialog.findViewById(R.id.dub_sorce_dialog_submit).performClick();
        until("report", () -> shadowOf(dub).peekNextStartedActivity() != null);
        DubSorceActivity report = next(dub, DubSorceActivity.class);
        // The new dub is read by id 5, the same id the comment page receives at the end. Its
        // stored rolename keeps its trailing space.
        JsonObject saved = server.store().row("dubs", 5);
        assertEquals("Peppa ", saved.get("rolename").getAsString());
        assertEquals(score, saved.get("sorce").getAsInt());
        // The uploaded file's key is the saved randomcode plus a fixed suffix, and exactly one
        // stored file under that key means a single upload.
        String take = saved.get("randomcode").getAsString() + "1C1S100.wav";
        assertEquals(1, server.store().where("files", "key", take).size());
        assertTrue(dub.isFinishing());
        assertEquals("配音得分:" + score, text(report.getWindow().getDecorView(), R.id.dub_sorce_view_peiyinsorce));
        // 分享：截下报告传上去，再打开分享面板
        ShareAction.SHARED.clear();
        report.findViewById(R.id.dub_sorce_share).performClick();
        until("share", () -> !ShareAction.SHARED.isEmpty());
        // The title is also passed as the failure message, so a mismatch prints the actual text.
        assertTrue(ShareAction.SHARED.get(0).getTitle(), ShareAction.SHARED.get(0).getTitle().contains("今日演出1分钟，台词1句"));
        report.findViewById(R.id.dub_sorce_show).performClick();
        // getNextStartedActivity removes the intent from the queue. Here it is only inspected, not
        // built into a screen.
        Intent comments = shadowOf(report).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(5, (int) ((Dubing) comments.getSerializableExtra("dubing")).getId());
    }
}
