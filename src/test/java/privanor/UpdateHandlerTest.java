/*
 * Checks the update prompt that UpdateHandler.checkUpdate builds from the server's appversions
 * rows. A code that is already current shows nothing. An older code shows an UpdateHintDialog with
 * the newest version name and notes. Its close button dismisses it, unless the server row is
 * marked not compatible, in which case an alert appears and the hint stays. Each test builds an
 * AboutUsActivity before calling checkUpdate.
 */
package privanor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.syvaria.teacherapp.ServerTest;

import msgapp.zuicoollibrary.R;
import privanor.activity.AboutUsActivity;
import privanor.customview.UpdateHintDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class UpdateHandlerTest extends ServerTest {

    private Dialog waitForHint() {
        // Both checks are needed: the latest dialog must be the hint and must still be showing.
        waitFor("update hint", () -> ShadowDialog.getLatestDialog() instanceof UpdateHintDialog
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void newerVersionShowsHintThatCanBeClosed() throws Exception {
        Robolectric.buildActivity(AboutUsActivity.class).setup();
        // 已是最新版本：不弹窗
        UpdateHandler.checkUpdate("teacher", "k", 3300);
        // No dialog is expected, so there is nothing to wait for. The fixed sleep gives the reply
        // time to arrive before idle runs it.
        Thread.sleep(300);
        idle();
        assertNull(ShadowDialog.getLatestDialog());

        // A code below the server's newest version makes the hint appear.
        UpdateHandler.checkUpdate("teacher", "k", 3200);
        Dialog hint = waitForHint();
        assertTrue(text(hint, R.id.dialog_update_hint_newest_version).contains("v3.3.0"));
        assertTrue(text(hint, R.id.dialog_update_hint_update_content).contains("作文批改更顺手"));

        hint.findViewById(R.id.dialog_update_hint_student_chahao_btn).performClick();
        assertFalse(hint.isShowing());
    }

    @Test
    public void incompatibleVersionCannotBeDismissed() {
        // Replaces the table with one row whose compatible field is 0 and whose code is above
        // 3200.
        server.store().replace("appversions", "[{\"id\":9,\"apptype\":\"teacher\",\"code\":4000,"
                + "\"versionname\":\"v4.0.0\",\"content\":\"必须更新\",\"compatible\":0,\"size\":1,"
                + "\"createtime\":\"2025-01-01 10:00:00\",\"url\":\"http://app.example/ApiService/download/t.apk\"}]");
        Robolectric.buildActivity(AboutUsActivity.class).setup();
        UpdateHandler.checkUpdate("teacher", "k", 3200);
        Dialog hint = waitForHint();
        assertTrue(text(hint, R.id.dialog_update_hint_newest_version).contains("v4.0.0"));

        hint.findViewById(R.id.dialog_update_hint_student_chahao_btn).performClick();
        // The hint stays open, and an alert shows the not-compatible message instead.
        assertTrue(hint.isShowing());
        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(hint.getContext().getString(R.string.update_not_compatible),
                org.robolectric.Shadows.shadowOf(alert).getMessage().toString());
        // Dismissed here so the test leaves no hint open.
        hint.dismiss();
    }
}
