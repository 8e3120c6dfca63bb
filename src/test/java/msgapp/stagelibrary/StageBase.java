/*
 * Shared base for dub tests. Before each test it routes the media hosts to the test server and
 * gives every media source a fixed duration. After each test it tears down every screen opened
 * through start, in reverse order, and resets the static stage state. Screens must be opened with
 * start or next so they are tracked in opened; until and pass advance the main looper so delayed
 * messages and downloads make progress; all walks a screen's view tree to find views by type.
 */
package msgapp.stagelibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.ServerTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import msgapp.stagelibrary.Bean.StageEvent;
import msgapp.stagelibrary.Util.DubData;
import privanor.Bean.Script;
import privanor.Util.ResourceUtil;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 配音测试的共同部分。宿主的活：媒体主机（舞台资源、配音录音）像 DNS 指到本机那样交给替身服务器
 * （它供剧本的小媒体文件；配音录音不供，答 404，应用照它的代码把缺的算作已下载）；绑定 FileDownloader
 * 声明的服务；存储有空间；给媒体播放器时长。测试后按相反顺序销毁打开过的界面，停下载，退出舞台（应用自己的 ExitStage）。
 */
public abstract class StageBase extends ServerTest {
    /**
     * Controllers opened by start, in opening order; leaveStage destroys them last-first, so a
     * child screen goes before the screen that started it.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void hostMedia() {
        // Matches one exact host, or any host with a v. prefix and the same suffix; && binds
        // tighter than ||, so the prefix and suffix checks form a single alternative.
        hostOnStandin(host -> host.equals("media.example") || host.startsWith("v.") && host.endsWith(".example"));
        // Every media source reports a 500 ms duration and no preparation delay, so players can
        // prepare and finish within fake time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
    }

    @After
    public void leaveStage() {
        // Each controller is paused, stopped and destroyed, the most recently opened first.
        for (int k = opened.size() - 1; k >= 0; k--) opened.get(k).pause().stop().destroy();
        // 没下完的资源停掉，免得它们的回调算进下一个测试的下载数
        ResourceUtil.stopDownload();
        // Posts the app's own exit event on the default bus, then clears the static DubData fields
        // so the next test starts with no stage, dub or user.
        EventBus.getDefault().post(new StageEvent.ExitStage());
        DubData.setStageView(null);
        DubData.setDubing(null);
        DubData.initData(null, null, null);
    }

    /** 登录，并像 WorkShowDayActivity / MyFragment 那样把用户和 key 交给 DubData */
    protected void login() {
        loginAsTeacher();
        // Hands over the user and key that loginAsTeacher just stored; the middle argument stays
        // null.
        DubData.initData(DataFactory.getInstance().getUser(), null, DataFactory.getInstance().getKey());
    }

    /** 服务器给的剧本（/script/tree 答的那个） */
    protected Script script(int id) {
        // Reads the scripts row with this id from the server store and turns it into the app's
        // Script bean with Gson.
        return new Gson().fromJson(server.store().row("scripts", id), Script.class);
    }

    /** 一边让时间走一边等（下载消息、倒计时、播放都要时间） */
    protected static void until(String what, BooleanSupplier condition) {
        // Fixed 15-second wall-clock limit. Each round sleeps at least 10 ms inside pass, so a
        // condition that never holds fails after at most about 1,500 rounds.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            pass(50);
        }
    }

    protected static void pass(long millis) {
        // Runs the main-looper tasks due within the given fake time, then sleeps 10 ms of real
        // time so background threads such as network calls can post their results; an interrupt is
        // rethrown unchecked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        try {
            Thread.sleep(10);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    protected <T extends Activity> T start(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume; the controller is kept so
        // leaveStage can tear it down.
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /** 由 from 打开的下一个界面（须是 type），用它的 intent 建起来 */
    protected <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next intent started from this screen that has not been read yet; null means
        // nothing was started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen started from " + from.getClass().getSimpleName(), intent);
        // Compares class names, so a screen of another type fails with the name of the screen that
        // was actually started.
        if (!type.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("started " + intent.getComponent().getClassName());
        return start(type, intent);
    }

    /** root 下所有 type 类型的视图 */
    protected static <T extends View> List<T> all(View root, Class<T> type, List<T> out) {
        // Depth-first, pre-order walk: a matching parent is listed before its children, and
        // callers index the result in that order.
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all(((ViewGroup) root).getChildAt(i), type, out);
        return out;
    }

    protected static <T extends View> List<T> all(Activity a, Class<T> type) {
        // Starts from the window's decor view, so views outside the content view are included.
        return all(a.getWindow().getDecorView(), type, new ArrayList<T>());
    }
}
