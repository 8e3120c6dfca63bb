/*
 * Checks the update flow the main screen starts after a teacher logs in. The update hint must show
 * the newest version. Tapping update must produce an install intent for a package file whose bytes
 * match what the server stores for that file name. The hint is awaited by polling, and the
 * downloaded file is found through the install intent's data path.
 */
package org.syvaria.teacherapp.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.syvaria.standin.Store;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.ServerTest;

import java.io.File;
import java.nio.file.Files;
import java.util.Base64;

import privanor.customview.UpdateHintDialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** 主界面启动的检查更新：提示新版本，下载安装包交给安装界面 */
public class MainActivityTest extends ServerTest {

    /**
     * Returns the first UpdateHintDialog that is still showing, or null so the waitFor below keeps
     * polling.
     */
    private static Dialog shownHint() {
        for (Dialog dialog : ShadowDialog.getShownDialogs())
            if (dialog instanceof UpdateHintDialog && dialog.isShowing()) return dialog;
        return null;
    }

    @Test
    public void aNewerVersionIsDownloadedFromTheServerAndHandedToTheInstaller() throws Exception {
        loginAsTeacher();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A one-element array lets the lambda pass the found dialog out, since captured locals
        // must be effectively final.
        Dialog[] hint = new Dialog[1];
        waitFor("update hint", () -> (hint[0] = shownHint()) != null);
        assertEquals("v3.3.0", ((TextView) hint[0].findViewById(R.id.dialog_update_hint_newest_version)).getText().toString());

        hint[0].findViewById(R.id.dialog_update_hint_update_now).performClick();
        Intent install = nextScreen(main);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        File apk = new File(install.getData().getPath());
        assertEquals("teacher-3.3.0.apk", apk.getName());
        // The store keeps the package as base64 text in the apkfiles row named like the downloaded
        // file; decoding gives the bytes the download must have written.
        byte[] served = Base64.getDecoder().decode(Store.s(server.store().first("apkfiles", "name", apk.getName()), "content"));
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
    }
}
