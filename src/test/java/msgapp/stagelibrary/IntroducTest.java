/*
 * Opens a script's intro with that script as an extra and checks the introduction, the dubbers and
 * the related scripts. It then checks that the stage player runs through to its last line and
 * stops. Going full screen must move the shared stage view into the full-screen layout. DubData
 * holds the player and the stage view statically, so the checks read them from there rather than
 * from the intro.
 */
package msgapp.stagelibrary;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import msgapp.stagelibrary.Util.DubData;
import msgapp.stagelibrary.View.component.DubItemView;
import msgapp.stagelibrary.View.component.RelatedItemView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

/** 预览剧本：简介、配音的人（按赞数）、相关剧本，舞台按服务器给的剧本演一遍，可全屏 */
public class IntroducTest extends StageBase {

    @Test
    public void scriptIntroDubbersRelatedAndStagePlaysThrough() {
        login();
        // 同 WorkShowDayActivity: IntroducActivity.actionStart(this, script)
        IntroducActivity intro = start(IntroducActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), IntroducActivity.class).putExtra("script", script(1)));
        assertEquals("跟着动画一起唱颜色歌。", text(intro.getWindow().getDecorView(), R.id.introduction));
        until("dubbers", () -> all(intro, DubItemView.class).size() == 3);
        // The views are fetched again after the wait so the list reflects all three dubbers.
        List<DubItemView> dubbers = all(intro, DubItemView.class);
        assertEquals("张小明", text(dubbers.get(0), R.id.dub_photo_name));
        assertEquals("2", text(dubbers.get(0), R.id.dub_photo_praiseNumber));
        assertEquals("李华", text(dubbers.get(1), R.id.dub_photo_name));
        until("related", () -> all(intro, RelatedItemView.class).size() == 1);
        assertEquals("Peppa at School", text(all(intro, RelatedItemView.class).get(0), R.id.related_script_name));

        // 资源齐了就从头演：台词一句句换，演完停下
        until("stage plays", () -> DubData.getScriptPlayer() != null && DubData.getScriptPlayer().isPlaying());
        // Polling for the last line's text, rather than waiting a fixed time, follows the player's
        // own timing.
        until("last line", () -> "Peppa and George sing the colours song.".equals(text(intro.getWindow().getDecorView(), R.id.dialogue_text)));
        assertEquals("旁白", text(intro.getWindow().getDecorView(), R.id.dialogue_rolename));
        until("played through", () -> !DubData.getScriptPlayer().isPlaying());

        intro.findViewById(R.id.stage_controller_full).performClick();
        StageFullActivity full = next(intro, StageFullActivity.class);
        // A short pass of time lets the full screen take over the stage view before its parent is
        // checked.
        pass(100);
        // assertSame compares identity, so the one stage view must be moved into the new layout,
        // not copied.
        assertSame(full.findViewById(R.id.full_stage_layout), DubData.getStageView().getParent());
    }
}
