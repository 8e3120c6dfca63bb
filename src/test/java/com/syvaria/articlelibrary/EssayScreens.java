/*
 * Base class for the essay library tests: it logs the teacher in, hosts MyFragment in a plain
 * FragmentActivity, and keeps every screen the app opens on a stack of Robolectric controllers.
 * next() builds each started Activity from the intent the app produced and pauses and stops the
 * screen below, as a device would; back() and closeScreens() unwind that stack, so screens must be
 * opened only through my() and next(). The static helpers read article titles, pager footers and
 * labelled views, including adapter rows that are not attached to the view tree.
 */
package com.syvaria.articlelibrary;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.syvaria.articlelibrary.Filter.ConditionItemView;
import com.syvaria.articlelibrary.Filter.FilterBtn;
import com.syvaria.articlelibrary.Filter.LabelData;
import com.syvaria.articlelibrary.Filter.OkConditionBtn;
import com.syvaria.articlelibrary.bean.Article;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.syvaria.teacherapp.Fragment.MyFragment;
import org.syvaria.teacherapp.ServerTest;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * 作文库测试的共同部分：教师登录后的“我的”页（MyFragment），跟着应用打开的界面，测试结束时关掉它们。
 */
public abstract class EssayScreens extends ServerTest {
    /**
     * A stack of open screens; the last entry is always the screen on top, and next() requires it
     * to be the screen that started the new one.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** 登录教师，打开宿主里的“我的”页 */
    protected FragmentActivity my() {
        loginAsTeacher();
        // setup() runs the host through create, start and resume before the fragment is added.
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        screens.add(c);
        // commitNow attaches the fragment at once, so its views exist when idle() runs the posted
        // work.
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();
        idle();
        return c.get();
    }

    /** 点“我的”页上的一个入口；标签数据还没到时应用只提示并去取，等它到了再点一次 */
    protected void tap(Activity my, int id) {
        View entry = my.findViewById(id);
        entry.performClick();
        // If no Activity was started, the app only asked for the label data; once LabelData
        // reports it ready, the second click starts the screen.
        if (shadowOf(my).peekNextStartedActivity() == null) {
            waitFor("labels", LabelData::isReady);
            entry.performClick();
        }
    }

    /** 从“我的”页进入作文库首页，等三块数据都到 */
    protected EssayMainActivity library() {
        Activity my = my();
        tap(my, org.syvaria.teacherapp.R.id.my_yu_wen_zhu_shou_left_zuowenku_container);
        EssayMainActivity main = next(my, EssayMainActivity.class);
        // The main page is ready only when both the essay list and the top grid are visible;
        // idle() then runs whatever they posted.
        waitFor("main page", () -> main.findViewById(R.id.activity_essay_main_essay_list_linear).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.activity_essay_main_top_grid_linear).getVisibility() == View.VISIBLE);
        idle();
        return main;
    }

    /** 应用从最上面的界面 from 启动的下一个界面，照它的意图建起来（from 像在手机上一样先暂停、后停下） */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = nextScreen(from);
        // Fails unless the started intent targets the expected class, so a wrong navigation shows
        // up here.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<?> below = screens.get(screens.size() - 1);
        assertEquals(from, below.get());
        // The order pause, set up the new screen, then stop follows the device lifecycle, where
        // the screen below stops only after the new one is shown.
        below.pause();
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        below.stop();
        screens.add(c);
        return c.get();
    }

    /** 返回键：关掉最上面的界面，回到下面那个 */
    protected void back() {
        // Tears down the top screen fully, then restarts and resumes the one below; calling this
        // with a single screen open would leave the stack empty and fail on the get.
        screens.remove(screens.size() - 1).pause().stop().destroy();
        screens.get(screens.size() - 1).restart().resume();
        idle();
    }

    @After
    public void closeScreens() {
        // Only the top screen is still resumed, so only it is paused and stopped before destroy;
        // the screens below were already stopped by next().
        if (!screens.isEmpty()) screens.remove(screens.size() - 1).pause().stop().destroy();
        for (int k = screens.size() - 1; k >= 0; k--) screens.get(k).destroy();
        idle();
    }

    /** 列表里的作文标题（页脚等非作文项不算） */
    protected static List<String> titles(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        Adapter a = list.getAdapter();
        // Non-Article items, such as a pager footer, are skipped, so the list size counts essays
        // only.
        for (int k = 0; k < a.getCount(); k++) if (a.getItem(k) instanceof Article) out.add(((Article) a.getItem(k)).getTitle());
        return out;
    }

    /** 分页列表的页脚（PageView） */
    protected static View pager(ListView list) {
        // The footer is the adapter's last position; getView builds a fresh view for it, which is
        // why the tests keep and reuse the returned view.
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }

    /** 点下拉按钮，在弹出的条件里点选，再点确定 */
    protected static void filter(View screen, String button, String... picks) {
        find(screen, FilterBtn.class, button).performClick();
        // Each pick is looked up again in popup(), because clicking a condition can rebuild the
        // popup's views.
        for (String p : picks) find(popup(), ConditionItemView.class, p).performClick();
        find(popup(), OkConditionBtn.class, null).performClick();
    }

    /** root 下（含列表、网格适配器里的项）显示着 label 的、type 类型的那个控件 */
    protected static <T extends View> T find(View root, Class<T> type, String label) {
        T found = search(root, type, label);
        // A missing match fails the test with the type name and label.
        assertNotNull(type.getSimpleName() + " " + label, found);
        return found;
    }

    private static <T extends View> T search(View v, Class<T> type, String label) {
        // A match is the first view of the type whose own text, or some descendant's text, equals
        // the label; a null label matches any view of the type.
        if (type.isInstance(v) && (label == null || has(v, label))) return type.cast(v);
        List<View> kids = new ArrayList<>();
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) kids.add(((ViewGroup) v).getChildAt(k));
        // Adapter rows that are not on screen are reached by asking the adapter: an item that is
        // itself a View is used as it is, otherwise getView builds the row.
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            Adapter a = ((AdapterView<?>) v).getAdapter();
            for (int k = 0; k < a.getCount(); k++) kids.add(a.getItem(k) instanceof View ? (View) a.getItem(k) : a.getView(k, null, (ViewGroup) v));
        }
        // Depth first: attached children come before adapter rows, and the first hit wins.
        for (View kid : kids) {
            T t = search(kid, type, label);
            if (t != null) return t;
        }
        return null;
    }

    private static boolean has(View v, String label) {
        // Only exact text equality counts; a label that is merely part of a longer text does not
        // match.
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup) for (int k = 0; k < ((ViewGroup) v).getChildCount(); k++) if (has(((ViewGroup) v).getChildAt(k), label)) return true;
        return false;
    }
}
