package org.syvaria.teacherapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.ServerTest;

import java.util.ArrayList;
import java.util.List;

import privanor.Bean.Work;
import privanor.Event.InitDataEvent;

import static org.robolectric.Shadows.shadowOf;

public class ZzScratchReviewTest extends ServerTest {
    private Work work(int id) {
        loginAsTeacher();
        EventBus.getDefault().post(new InitDataEvent(4));
        waitFor("works", () -> !DataFactory.getInstance().getSubmitWorks().isEmpty());
        for (Work w : DataFactory.getInstance().getSubmitWorks()) if (w.getId() == id) return w;
        return null;
    }

    @Test
    public void overview() throws Exception {
        Work w = work(1);
        Intent i = new Intent().putExtra("work", w);
        i.setClassName("org.syvaria.teacherapp", WorkOverviewActivity.class.getName());
        Activity a = Robolectric.buildActivity(WorkOverviewActivity.class, i).setup().visible().get();
        Thread.sleep(1500);
        idle();
        Thread.sleep(500);
        idle();
        System.out.println("SCRATCH " + texts(a.getWindow().getDecorView(), new ArrayList<>()));
    }

    static List<String> texts(View view, List<String> out) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0)
            out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }
}
