/*
 * Shared base for the school tests, keeping every screen the test opens on a stack of Robolectric
 * ActivityControllers. start() pauses the top screen, sets up the new one, then stops the old one,
 * and closeScreens tears everything down in reverse. my() logs a teacher in and hosts MyFragment
 * in a plain FragmentActivity, while school() continues from it into SchoolMainActivity and waits
 * for UserData to be ready. The static helpers click items by their visible label, pick from sort
 * popups, take recorded shares and read list item names.
 */
package com.syvaria.myschoollibrary;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.syvaria.myschoollibrary.activity.SchoolMainActivity;
import com.syvaria.myschoollibrary.util.UserData;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.syvaria.teacherapp.Fragment.MyFragment;
import org.syvaria.teacherapp.ServerTest;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import static org.junit.Assert.assertEquals;

/**
 * 我的学校、排行榜、邀请测试的共同部分：教师登录后的“我的”页（MyFragment），跟着应用打开的界面，
 * 测试结束时按相反顺序关掉它们（控件在 EventBus 上的注册随之取消）。
 */
public abstract class SchoolBase extends ServerTest {
    /**
     * Controllers in start order; the last one is the foreground screen, and both start and
     * closeScreens depend on that order.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** 登录教师，打开宿主里的“我的”页 */
    protected FragmentActivity my() {
        loginAsTeacher();
        // Clears shares recorded earlier so shared() only returns shares made during this test.
        ShareAction.SHARED.clear();
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        screens.add(c);
        // commitNow attaches the fragment synchronously, so its views exist before idle() and the
        // return.
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MyFragment()).commitNow();
        idle();
        return c.get();
    }

    /** 从“我的”页进“我的学校”，等学校的数字到 */
    protected SchoolMainActivity school() {
        Activity my = my();
        my.findViewById(org.syvaria.teacherapp.R.id.my_fragment_myschool).performClick();
        SchoolMainActivity main = next(my, SchoolMainActivity.class);
        waitFor("school", UserData::isReady);
        idle();
        return main;
    }

    /** 应用从 from 启动的下一个界面，照它的意图建起来（from 先暂停、后停下） */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = nextScreen(from);
        // Fails at once if the app launched a different activity from the one the test expects.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** 照 intent 建起一个界面，压在最上面 */
    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // Pausing the old screen before the new one is set up, and stopping it afterwards, follows
        // Android's order of lifecycle calls when one activity starts another.
        if (!screens.isEmpty()) screens.get(screens.size() - 1).pause();
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        if (screens.size() > 0) screens.get(screens.size() - 1).stop();
        screens.add(c);
        return c.get();
    }

    /** 点排序按钮，在弹出的下拉框里点 label 那一项 */
    protected static void pick(View sortBtn, String label) {
        sortBtn.performClick();
        click((ViewGroup) popup(), label);
        idle();
    }

    /** 点 items 里显示着 label 的那一项 */
    protected static void click(ViewGroup items, String label) {
        // Wrapping the label in "|" matches whole labels only, for example "闯关数" but not a longer
        // label containing it; every matching child is clicked, not just the first.
        for (int k = 0; k < items.getChildCount(); k++) if (shown(items.getChildAt(k)).contains("|" + label + "|")) items.getChildAt(k).performClick();
    }

    /** 等应用分享，取出最早的那次 */
    protected static ShareAction shared() {
        waitFor("share", () -> !ShareAction.SHARED.isEmpty());
        // Removes the oldest share, so calling this repeatedly returns shares in the order the app
        // made them.
        return ShareAction.SHARED.remove(0);
    }

    /** 列表各行的名字（name 从适配器的项取） */
    protected static <T> List<String> names(ListView list, Function<T, String> name) {
        List<String> out = new ArrayList<>();
        for (int k = 0; k < list.getAdapter().getCount(); k++) {
            Object item = list.getAdapter().getItem(k);
            // Null items and items that are Views, such as a footer row, are skipped; the cast is
            // unchecked, so name must accept the adapter's real item type.
            if (item != null && !(item instanceof View)) out.add(name.apply((T) item));
        }
        return out;
    }

    /** 等列表有 n 行 */
    protected static void rows(ListView list, int n) {
        // The adapter is null until the first load sets it, so the wait checks for that before
        // counting.
        waitFor(n + " rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == n);
    }

    @After
    public void closeScreens() {
        // Only the top screen is still running, so it alone is paused and stopped; the others were
        // stopped when covered and only need destroying.
        if (!screens.isEmpty()) screens.remove(screens.size() - 1).pause().stop().destroy();
        for (int k = screens.size() - 1; k >= 0; k--) screens.get(k).destroy();
        idle();
        // Resets UserData's shared state so the next test starts without this school's data.
        UserData.init(null, null, null, null);
    }
}
