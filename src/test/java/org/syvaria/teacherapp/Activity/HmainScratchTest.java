package org.syvaria.teacherapp.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.ServerTest;

import static org.robolectric.Shadows.shadowOf;

public class HmainScratchTest extends ServerTest {
    void open(Intent i) {
        try {
            Class<? extends Activity> c = Class.forName(i.getComponent().getClassName()).asSubclass(Activity.class);
            Activity a = Robolectric.buildActivity(c, i).setup().get();
            for (int k = 0; k < 10; k++) { idle(); try { Thread.sleep(50);} catch (Exception e) {} }
            System.out.println("SCRATCH OK " + c.getSimpleName() + " " + shown(a.getWindow().getDecorView()).substring(0, Math.min(300, shown(a.getWindow().getDecorView()).length())));
        } catch (Throwable t) {
            System.out.println("SCRATCH FAIL " + i + " " + t);
            t.printStackTrace(System.out);
        }
    }

    void click(Activity main, int id) {
        View v = main.findViewById(id);
        if (v == null) { System.out.println("SCRATCH NOVIEW " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id)); return; }
        v.performClick();
        idle();
        Intent i = shadowOf(main).getNextStartedActivity();
        if (i == null) i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        System.out.println("SCRATCH click " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id) + " -> " + i);
        if (i != null) open(i);
    }

    @Test
    public void tabs() throws Exception {
        loginAsTeacher();
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int k = 0; k < 40; k++) { idle(); Thread.sleep(50); }
        int[] ids = {R.id.tv_arrange, R.id.work_show_waitbar, R.id.work_show_homeworkBtn, R.id.class_show_addBtn,
                R.id.fragment_class_top_invite_invite_btn, R.id.my_show_personInfo, R.id.my_fragment_invite_linear,
                R.id.my_fragment_activity_linear, R.id.my_fragment_beike_linear, R.id.my_fragment_report_linear,
                R.id.my_fragment_myschool, R.id.my_fragment_collect_folder_linear, R.id.my_fragment_scan_linear,
                R.id.my_fragment_recommend_linear, R.id.ll_abount_kudou, R.id.my_yu_wen_zhu_shou_left_zuowenku_container,
                R.id.my_yu_wen_zhu_shou_left_tinggushi_container};
        for (int id : ids) click(main, id);
        for (int lid : new int[]{R.id.work_list, R.id.class_list, R.id.fragment_task_listview}) {
            ListView lv = main.findViewById(lid);
            System.out.println("SCRATCH list " + lv.getAdapter().getCount());
            int pos = lid == R.id.class_list ? 1 : 0;
            lv.performItemClick(lv.getAdapter().getView(pos, null, lv), pos, 0);
            idle();
            Intent i = shadowOf(main).getNextStartedActivity();
            System.out.println("SCRATCH item -> " + i);
            if (i != null) open(i);
        }
        open(new Intent(main, MySettingsActivity.class));
        Intent ri = new Intent(main, RegisterGetInfoActivity.class).putExtra("userName", "13900000001").putExtra("password", "abc123");
        open(ri);
    }
}
