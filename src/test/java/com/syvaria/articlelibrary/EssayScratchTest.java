package com.syvaria.articlelibrary;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvaria.articlelibrary.Filter.LabelData;
import com.syvaria.articlelibrary.Filter.FilterBtn;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.ServerTest;
import org.syvaria.teacherapp.View.MyYuWenZhuShouLeft;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

public class EssayScratchTest extends ServerTest {
    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) texts(((ViewGroup) v).getChildAt(k), out);
        return out;
    }
    static <T extends View> List<T> find(View v, Class<T> c, List<T> out) {
        if (c.isInstance(v)) out.add(c.cast(v));
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) find(((ViewGroup) v).getChildAt(k), c, out);
        return out;
    }
    Activity open(Activity from) throws Exception {
        Intent intent = null;
        for (int k = 0; k < 50 && intent == null; k++) { idle(); intent = shadowOf(from).getNextStartedActivity(); Thread.sleep(20); }
        if (intent == null) { System.out.println("NO INTENT from " + from); return null; }
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        try {
            Activity a = Robolectric.buildActivity(type, intent).setup().get();
            Thread.sleep(800); idle(); Thread.sleep(300); idle();
            System.out.println("OPEN " + type.getSimpleName() + " " + texts(a.getWindow().getDecorView(), new ArrayList<>()));
            return a;
        } catch (Throwable t) { System.out.println("FAIL " + type.getSimpleName()); t.printStackTrace(System.out); return null; }
    }
    void clickItem(AdapterView<?> l, int pos) { idle(); l.performItemClick(l.getChildAt(pos), pos, pos); }

    @Test
    public void openAll() throws Exception {
        loginAsTeacher();
        DataFactory df = DataFactory.getInstance();
        Activity host = Robolectric.setupActivity(Activity.class);
        MyYuWenZhuShouLeft left = new MyYuWenZhuShouLeft(host, df.getUser(), df.getKey(), df.getSchooluser());
        left.findViewById(org.syvaria.teacherapp.R.id.my_yu_wen_zhu_shou_left_zuowenku_container).performClick();
        waitFor("labels", LabelData::isReady);
        left.findViewById(org.syvaria.teacherapp.R.id.my_yu_wen_zhu_shou_left_zuowenku_container).performClick();
        Activity main = open(host);
        AdapterView<?> top = (AdapterView<?>) main.findViewById(R.id.activity_essay_main_top_grid_view);
        for (int k = 0; k < 4; k++) {
            clickItem(top, k);
            Activity a = open(main);
            if (a == null) continue;
            for (FilterBtn b : find(a.getWindow().getDecorView(), FilterBtn.class, new ArrayList<>())) {
                try { b.performClick(); idle(); b.performClick(); idle(); } catch (Throwable t) { System.out.println("POPFAIL " + a); t.printStackTrace(System.out); }
            }
            if (a instanceof SubjectActivity) {
                clickItem((AdapterView<?>) a.findViewById(R.id.activity_label_essay_list), 0);
                Activity is = open(a);
                if (is != null) for (FilterBtn b : find(is.getWindow().getDecorView(), FilterBtn.class, new ArrayList<>())) { try { b.performClick(); idle(); } catch (Throwable t) { t.printStackTrace(System.out);} }
                if (is != null) { clickItem((AdapterView<?>) is.findViewById(R.id.activity_issue_essay_list), 0); Activity d = open(is);
                  if (d != null) { d.findViewById(R.id.recommend_article_more).performClick(); open(d); d.findViewById(R.id.activity_essay_detail_top_zuo_wen_ku_img).performClick(); open(d);} }
            }
        }
        main.findViewById(R.id.activity_essay_main_recent_text_view).performClick();
        open(main);
        AdapterView<?> types = (AdapterView<?>) main.findViewById(R.id.type_grid_view);
        clickItem(types, 0); open(main);
        main.findViewById(R.id.collect_folder_btn_btn).performClick();
        Activity cf = open(main);
        ((TextView) main.findViewById(R.id.top_search_edit)).setText("的");
        main.findViewById(R.id.top_search_btn).performClick();
        open(main);
        EssayBookCollectActivity.actionStart(main, false, new com.google.gson.Gson().fromJson("{\"id\":5}", privanor.Bean.Student.class));
        Activity eb = open(main);
        Thread.sleep(1000); idle();
        if (eb != null) {
            System.out.println("EB " + texts(eb.getWindow().getDecorView(), new ArrayList<>()));
            ListView lv = (ListView) eb.findViewById(R.id.fragment_essay_book_listview);
            if (lv != null && lv.getCount() > 0) { clickItem(lv, 0); open(eb); }
        }
    }
}
