package org.syvaria.teacherapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.syvaria.teacherapp.ServerTest;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class HmainScratchTest extends ServerTest {
    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    @Test
    public void flow() throws Exception {
        Activity l = Robolectric.buildActivity(LaucherActivity.class).setup().get();
        System.out.println("SCR laucher " + texts(l.getWindow().getDecorView(), new ArrayList<>()));
        final Intent[] next = new Intent[1];
        waitFor("next", () -> (next[0] = shadowOf(l).getNextStartedActivity()) != null);
        System.out.println("SCR next " + next[0]);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next[0]).setup().get();
        ((TextView) login.findViewById(org.syvaria.teacherapp.R.id.login_username)).setText("teacher01");
        ((TextView) login.findViewById(org.syvaria.teacherapp.R.id.login_password)).setText("bad");
        login.findViewById(org.syvaria.teacherapp.R.id.login_btn).performClick();
        waitFor("toast", () -> ShadowToast.getTextOfLatestToast() != null);
        System.out.println("SCR toast " + ShadowToast.getTextOfLatestToast());
        ((TextView) login.findViewById(org.syvaria.teacherapp.R.id.login_password)).setText("123456");
        login.findViewById(org.syvaria.teacherapp.R.id.login_btn).performClick();
        waitFor("main", () -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        System.out.println("SCR next " + next[0]);
        Activity main = Robolectric.buildActivity(MainActivity.class, next[0]).setup().get();
        for (int k = 0; k < 40; k++) { idle(); Thread.sleep(50); }
        System.out.println("SCR main " + texts(main.getWindow().getDecorView(), new ArrayList<>()));
        for (int id : new int[]{org.syvaria.teacherapp.R.id.btn_class, org.syvaria.teacherapp.R.id.btn_my}) {
            main.findViewById(id).performClick();
            for (int k = 0; k < 20; k++) { idle(); Thread.sleep(50); }
            System.out.println("SCR tab " + texts(main.getWindow().getDecorView(), new ArrayList<>()));
        }
    }
}
