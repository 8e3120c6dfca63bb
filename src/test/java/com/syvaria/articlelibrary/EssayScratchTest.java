package com.syvaria.articlelibrary;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syvaria.articlelibrary.Filter.FilterBtn;
import com.syvaria.articlelibrary.Filter.SortBtn;
import com.syvaria.articlelibrary.view.TopSearch;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class EssayScratchTest extends EssayScreens {
    static <T extends View> List<T> all(View v, Class<T> c, List<T> out) {
        if (c.isInstance(v)) out.add(c.cast(v));
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) all(((ViewGroup) v).getChildAt(k), c, out);
        return out;
    }
    static List<String> texts(View v, List<String> out) {
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) texts(((ViewGroup) v).getChildAt(k), out);
        return out;
    }
    void poke(Activity a) {
        System.out.println("SCREEN " + a.getClass().getSimpleName() + " " + texts(a.getWindow().getDecorView(), new ArrayList<>()));
        for (FilterBtn b : all(a.getWindow().getDecorView(), FilterBtn.class, new ArrayList<>())) {
            try { b.performClick(); idle(); System.out.println("  POP " + texts(popup(), new ArrayList<>())); b.performClick(); idle(); }
            catch (Throwable t) { System.out.println("POPFAIL " + a); t.printStackTrace(System.out); }
        }
        for (SortBtn b : all(a.getWindow().getDecorView(), SortBtn.class, new ArrayList<>())) {
            try { b.performClick(); idle(); b.performClick(); idle(); } catch (Throwable t) { t.printStackTrace(System.out); }
        }
    }

    @Test
    public void openAll() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        EssayMainActivity main = library();
        poke(main);
        AdapterView<?> top = main.findViewById(R.id.activity_essay_main_top_grid_view);
        for (int k = 0; k < 4; k++) {
            top.performItemClick(null, k, k);
            Class<? extends Activity> t = k < 2 ? SubjectActivity.class : k == 2 ? SchoolActivity.class : LabelActivity.class;
            Activity a = next(main, t);
            Thread.sleep(500); idle();
            poke(a);
            if (a instanceof SubjectActivity) {
                ((AdapterView<?>) a.findViewById(R.id.activity_label_essay_list)).performItemClick(null, 0, 0);
                IssueActivity is = next(a, IssueActivity.class);
                Thread.sleep(500); idle();
                poke(is);
                is.findViewById(R.id.activity_issue_house_img).performClick();
                System.out.println("HOUSE " + org.robolectric.Shadows.shadowOf(is).getNextStartedActivity());
                back();
            }
            back();
        }
        TopSearch ts = new TopSearch(main, null);
        ((ViewGroup) main.findViewById(R.id.activity_essay_main_top_grid_linear)).addView(ts);
        idle();
        ts.findViewById(R.id.top_search_category_text).performClick(); idle();
        System.out.println("CATEGORY " + texts(popup(), new ArrayList<>()));
        ((ViewGroup) main.findViewById(R.id.activity_essay_main_top_grid_linear)).removeView(ts);
        ((TextView) main.findViewById(R.id.top_search_edit)).setText("的");
        main.findViewById(R.id.top_search_btn).performClick();
        SearchActivity se = next(main, SearchActivity.class);
        Thread.sleep(500); idle();
        poke(se);
        ((ListView) se.findViewById(R.id.activity_search_result_essay_list)).performItemClick(null, 0, 0);
        EssayDetailActivity d = next(se, EssayDetailActivity.class);
        Thread.sleep(800); idle();
        poke(d);
        d.findViewById(R.id.activity_essay_detail_top_tui_jian_text).performClick(); idle();
        d.findViewById(R.id.activity_essay_detail_top_zuo_wen_ku_img).performClick();
        CollectFolderActivity cf = next(d, CollectFolderActivity.class);
        Thread.sleep(500); idle();
        poke(cf);
        cf.findViewById(R.id.activity_collect_folder_zuo_wen_ku_btn).performClick();
        System.out.println("ZWK " + org.robolectric.Shadows.shadowOf(cf).getNextStartedActivity());
        back(); back(); back();
        EssayBookCollectActivity.actionStart(main, true, new Gson().fromJson(server.store().row("students", 4), privanor.Bean.Student.class));
        EssayBookCollectActivity eb = next(main, EssayBookCollectActivity.class);
        Thread.sleep(800); idle();
        poke(eb);
        ((ListView) eb.findViewById(R.id.fragment_essay_book_listview)).performItemClick(null, 0, 0);
        Activity w = next(eb, WorkEssayCommittedActivity.class);
        System.out.println("COMMITTED " + texts(w.getWindow().getDecorView(), new ArrayList<>()));
    }
}
