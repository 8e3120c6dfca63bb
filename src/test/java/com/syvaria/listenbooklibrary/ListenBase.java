/*
 * Base class for listen-library tests. It opens screens through Robolectric ActivityControllers
 * and follows each screen to the next by reading the intent it started. After every test it tears
 * down all opened controllers newest first, then releases AudioEngine. openListen logs in, builds
 * the My-page helper view on a bare host activity and clicks its entry to reach
 * ListenMainActivity. Other helpers find views by type and visible text, collect texts, and hand
 * activity results back. Screens must be opened through start or next so that closeScreens can
 * destroy them.
 */
package com.syvaria.listenbooklibrary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.syvaria.listenbooklibrary.bean.Book;
import com.syvaria.listenbooklibrary.component.AudioEngine;
import com.syvaria.listenbooklibrary.view.common.ItemBook;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.ServerTest;
import org.syvaria.teacherapp.View.MyYuWenZhuShouLeft;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 听书测试的共同部分：像"我的"页的语文助手那样打开听书首页（它设好 UserData 与 AudioEngine），
 * 跟着界面打开下一个界面，测试后按相反顺序销毁打开过的界面（首页销毁时释放 AudioEngine）。
 */
public abstract class ListenBase extends ServerTest {
    /**
     * Controllers in opening order. closeScreens walks the list backwards, so screens are
     * destroyed before the ones that opened them.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** 登录后点语文助手的"听故事"，打开听书首页并等它的三块数据到齐 */
    protected ListenMainActivity openListen() {
        loginAsTeacher();
        Activity host = start(Activity.class, null);
        DataFactory df = DataFactory.getInstance();
        // The helper view is built with the user, key and school user from DataFactory; its click
        // starts the next activity from host.
        MyYuWenZhuShouLeft left = new MyYuWenZhuShouLeft(host, df.getUser(), df.getKey(), df.getSchooluser());
        left.findViewById(R.id.my_yu_wen_zhu_shou_left_tinggushi_container).performClick();
        ListenMainActivity main = next(host, ListenMainActivity.class);
        // The bottom view turns visible once the home data has arrived; idle then flushes any
        // remaining posted work.
        waitFor("main data", () -> main.findViewById(R.id.activity_listen_main_bottom_view).getVisibility() == View.VISIBLE);
        idle();
        return main;
    }

    /** 宿主的播放器：每个音频地址在 MediaPlayer 替身里有一段其时长的媒体 */
    protected void audioFiles() {
        // For each audio of every stored book, registers a media entry for its URL, with the
        // duration taken from its mm:ss time.
        for (JsonObject b : server.store().rows("audiobooks"))
            for (JsonElement e : b.getAsJsonArray("audios")) {
                JsonObject a = e.getAsJsonObject();
                String[] mmss = a.get("time").getAsString().split(":");
                // For example, "03:25" gives (3*60+25)*1000 = 205000 ms.
                int ms = (Integer.parseInt(mmss[0]) * 60 + Integer.parseInt(mmss[1])) * 1000;
                DataSource ds = DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                        Uri.parse("http://audio.sample-host.example/" + a.get("path").getAsString()));
                // MediaInfo takes the duration in milliseconds and a preparation delay of 0.
                ShadowMediaPlayer.addMediaInfo(ds, new ShadowMediaPlayer.MediaInfo(ms, 0));
            }
    }

    /** 首页热门推荐里点书，等书页的音频列表到齐 */
    protected BookActivity openBook(ListenMainActivity main, String name) {
        // Takes the first ItemBook whose visible texts contain the name; if none matches, find
        // returns null and the click throws.
        find(main.getWindow().getDecorView(), ItemBook.class, name).performClick();
        BookActivity book = next(main, BookActivity.class);
        // More than one audio is required, not merely an adapter, before the book counts as
        // loaded.
        waitFor("audios", () -> audios(book).getAdapter() != null && audios(book).getAdapter().getCount() > 1);
        return book;
    }

    /** 书页"列表"一栏的音频列表 */
    protected static ListView audios(BookActivity book) {
        // The first ListView under the pager is taken as the list tab's.
        return find(book.findViewById(R.id.activity_book_view_pager), ListView.class, null);
    }

    /** 最近弹出的 PopupWindow 里的视图 */
    protected static View popup(int id) {
        return popup().findViewById(id);
    }

    protected static int drawable(Activity a, int id) {
        android.graphics.drawable.Drawable d = ((ImageView) a.findViewById(id)).getDrawable();
        // Returns 0 when the image has no drawable; otherwise it returns the resource id
        // Robolectric recorded, for comparing with R.drawable ids.
        return d == null ? 0 : shadowOf(d).getCreatedFromResId();
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup drives the activity through create, start and resume. The controller is recorded
        // for teardown before idling, so a failure during idling still gets cleaned up.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        idle();
        return c.get();
    }

    /** 由 from 打开的下一个界面（须是 type），用它的 intent 建起来 */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = nextScreen(from);
        // Checking the component first gives a clear failure when a different screen was opened.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** 批量管理页点完成，把它的结果交回打开它的 from */
    protected static void managerDone(Activity from, CollectManagerActivity manager) {
        manager.findViewById(R.id.activity_book_manager_complete_btn).performClick();
        // The complete click finishes the manager with a result. Replaying that result, along with
        // the request the from shadow recorded, delivers it into from.
        Intent asked = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).receiveResult(asked, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        idle();
    }

    protected static String toast() {
        // Idling first lets a toast posted by the last click be shown before the latest one is
        // read.
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** root 下第一个类型为 type 且文字里含 text（null 不论文字）的视图 */
    protected static <T extends View> T find(View root, Class<T> type, String text) {
        // Depth-first with the parent checked before its children. A view wins if it has the type
        // and, when text is given, contains it among its visible texts; a null text matches by
        // type alone.
        if (type.isInstance(root) && (text == null || texts(root, new ArrayList<>()).contains(text))) return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) return found;
            }
        return null;
    }

    protected static List<String> names(AdapterView<?> list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // Only Book items are collected; other item types in the adapter are skipped.
            if (item instanceof Book) out.add(((Book) item).getName());
        }
        return out;
    }

    /** 视图树里看得见的文字 */
    protected static List<String> texts(View view, List<String> out) {
        // Only shown TextViews count, so hidden pages add nothing; texts are appended in
        // depth-first order.
        if (view instanceof TextView && view.isShown()) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        return out;
    }

    @After
    public void closeScreens() {
        for (int i = opened.size() - 1; i >= 0; i--) {
            try {
                // Screens that already finished and were destroyed throw here, and those
                // exceptions are ignored.
                opened.get(i).pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // 已被界面自己 finish 并销毁
            }
        }
        // The home screen sets up the AudioEngine singleton. Releasing it here means the next test
        // starts without one.
        if (AudioEngine.getInstance() != null) AudioEngine.destory();
        idle();
    }
}
