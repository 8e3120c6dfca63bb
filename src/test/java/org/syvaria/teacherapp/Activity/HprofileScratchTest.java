package org.syvaria.teacherapp.Activity;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.syvaria.teacherapp.ServerTest;

import java.io.File;

public class HprofileScratchTest extends ServerTest {
    void open(Class<? extends Activity> c, Intent i) {
        try {
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            for (int k = 0; k < 10; k++) { idle(); try { Thread.sleep(30);} catch (Exception e) {} }
            String s = shown(a.getWindow().getDecorView());
            System.out.println("SCRATCH OK " + c.getSimpleName() + " " + s.substring(0, Math.min(300, s.length())) + " finishing=" + a.isFinishing());
        } catch (Throwable t) {
            System.out.println("SCRATCH FAIL " + c.getSimpleName() + " " + t);
            t.printStackTrace(System.out);
        }
    }

    @Test
    public void open() throws Exception {
        loginAsTeacher();
        Class<?>[] cs = {MyPersonInfoActivity.class, MyInfoNameDialogActivity.class, MyInfoPhoneDialogActivity.class,
                MyInfoNickNameDialogActivity.class, MyPersonInfoChagePassword.class, MyAlterPasswordActivity.class,
                MySettingsActivity.class, RecommendActivity.class, privanor.activity.AboutUsActivity.class,
                privanor.activity.CopyInfoActivity.class, privanor.LoadingActivity.class, privanor.QRcodeActivity.class,
                WXEntryActivity.class, org.syvaria.teacherapp.wxapi.WXEntryActivity.class,
                msgapp.digitbooklibrary.DigitBookActivity.class};
        if (false) for (Class<?> c : cs) open(c.asSubclass(Activity.class), new Intent(RuntimeEnvironment.getApplication(), c));
        open(privanor.activity.DeletePhotoActivity.class, new Intent().putExtra("file", File.createTempFile("xyz", ".jpg")));
    }
}
