/*
 * Base class for the app's Robolectric tests. Before each test it empties EventBus's main-thread
 * queue, starts a StandinServer on a free port and points the apiservice.url property at it. After
 * each test it clears the app's singleton data, open dialogs, the foreground activity, the
 * property, the server and any swapped proxy. Helpers log in through the app's own LoginEvent
 * path, pump the main looper while waiting for replies, take the next started screen and read
 * visible text from view trees. hostOnStandin and bindDownloadService prepare downloads by routing
 * chosen hosts to the server and making the download service bindable in this JVM.
 */
package org.syvaria.teacherapp;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liulishuo.filedownloader.FileDownloadMessageStation;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.syvaria.standin.StandinServer;
import org.syvaria.teacherapp.EventHandler.DataFactory;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import privanor.Bean.User;
import privanor.Event.LoginEvent;
import privanor.Interface.BaseActivity;
import privanor.Interface.IUIhandler;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试基类：每个测试在本进程里启动替身服务器，并把 apiservice.url 指向它。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected StandinServer server;
    /** hostOnStandin 换下的代理设置，测试后换回 */
    private ProxySelector proxy;

    @Before
    public void startServer() throws Exception {
        // Robolectric 在测试之间清空主线程队列：清掉的若是 EventBus 主线程投递者的消息，它会一直以为还在投递，
        // 之后的 MAIN 事件都送不到。像主线程队列一样，也清掉它积压的事件
        Object poster = ReflectionHelpers.getField(EventBus.getDefault(), "mainThreadPoster");
        synchronized (poster) {
            Object queue = ReflectionHelpers.getField(poster, "queue");
            while (ReflectionHelpers.callInstanceMethod(queue, "poll") != null) ;
            // Resetting handlerActive lets the next posted event start delivery again, instead of
            // waiting on a message that was cleared.
            ReflectionHelpers.setField(poster, "handlerActive", false);
        }
        // Port 0 takes any free port; baseUrl then reports the port that was chosen.
        server = StandinServer.start(0);
        System.setProperty("apiservice.url", server.baseUrl());
    }

    /** 用应用自己的登录流程（LoginEvent 0）以教师账号登录，返回处理者给的结果 */
    protected Object login(String username, String password) {
        User user = new User();
        user.setUsername(username);
        user.setPassword(password);
        return login(0, user);
    }

    /** 发 type 类的 LoginEvent（user 不为 null 时带上它），返回处理者给的结果 */
    private static Object login(int type, User user) {
        // A one-slot array lets the anonymous handler hand back its result. Success and failure
        // both fill the slot, so the wait ends either way.
        final Object[] result = new Object[1];
        LoginEvent event = new LoginEvent(type, new IUIhandler() {
            @Override
            public void actionSuc(Object object) {
                result[0] = object;
            }

            @Override
            public void actionFailed(Object object) {
                result[0] = object;
            }
        });
        if (user != null) event.setUser(user);
        EventBus.getDefault().post(event);
        // If the handler reports a null object, this wait runs until the ten-second timeout fails
        // the test.
        waitFor("login", () -> result[0] != null);
        return result[0];
    }

    protected void loginAsTeacher() {
        login("teacher01", "123456");
        // Login counts as done only if a token was stored, whatever the handler returned.
        assertTrue(DataFactory.getInstance().getToken() != null);
    }

    /** 用体验账号登录（LoginEvent 5） */
    protected static void loginAsVisitor() {
        login(5, null);
        assertTrue(DataFactory.getInstance().getUser().isVisitor());
    }

    @After
    public void stopServer() {
        // 单例的内存数据在同一沙箱的测试之间会留下来
        DataFactory.getInstance().clearAllMemoryData();
        // 还显示着的对话框也会留下来（如更新提示：UpdateHandler 在它关掉前不再提示）
        for (Dialog dialog : ShadowDialog.getShownDialogs()) if (dialog.isShowing()) dialog.dismiss();
        BaseActivity.nowActivity = null;  // 上个测试的界面不再在前台
        System.clearProperty("apiservice.url");
        server.stop();
        // proxy is non-null only if hostOnStandin ran in this test. Restoring and clearing it
        // keeps the host routing out of later tests.
        if (proxy != null) {
            ProxySelector.setDefault(proxy);
            proxy = null;
        }
    }

    /** 让主线程执行完已投递的任务 */
    protected static void idle() {
        // 也等正在路上的服务器回复：主线程连续一阵（150 毫秒）没有新任务才算完，最多等 2 秒
        long end = System.currentTimeMillis() + 2000;
        // Each pass sleeps 25 ms, so six idle passes in a row make the quiet stretch. A busy pass
        // runs the queue and resets the count to zero.
        for (int quiet = 0; quiet < 6 && System.currentTimeMillis() < end; pause(25)) {
            if (shadowOf(Looper.getMainLooper()).isIdle()) quiet++;
            else {
                shadowOf(Looper.getMainLooper()).idle();
                quiet = 0;
            }
        }
    }

    private static void pause(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** 一边处理主线程任务一边等服务器的回复，直到条件成立（最多 10 秒） */
    protected static void waitFor(String what, BooleanSupplier condition) {
        // Queued main-thread tasks run before each check, because replies are delivered there. A
        // condition that already holds returns with no sleep. Once 10 s pass, assertTrue fails
        // with the name given in what.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            pause(20);
        }
    }

    /** 等界面打开下一个界面，返回它的 Intent */
    protected static Intent nextScreen(Activity activity) {
        Intent[] next = new Intent[1];
        waitFor("next screen from " + activity.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** 应用下次启动：进程的内存没了，Application 再从缓存读出保存的登录 */
    protected static void restartApp() {
        // Memory is cleared first, so onCreate has to read the login back from the cache.
        DataFactory.getInstance().clearAllMemoryData();
        RuntimeEnvironment.getApplication().onCreate();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** 视图树里第一个满足条件的视图 */
    protected static View find(View root, Predicate<View> p) {
        // Searches depth-first, testing the parent before its children in child order; returns
        // null if nothing matches.
        if (p.test(root)) return root;
        if (root instanceof ViewGroup)
            for (int k = 0; k < ((ViewGroup) root).getChildCount(); k++) {
                View v = find(((ViewGroup) root).getChildAt(k), p);
                if (v != null) return v;
            }
        return null;
    }

    /** 显示着这段文字的视图 */
    protected static View text(View root, String text) {
        // Matches the whole text exactly, not a substring.
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /** 最近弹出的下拉框的内容 */
    protected static View popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** 视图树里看得见的文字，用 | 连起来 */
    protected static String shown(View view) {
        StringBuilder out = new StringBuilder("|");
        // Only shown TextViews count, so a view with a hidden ancestor is left out. Each child's
        // result drops its leading bar so bars are not doubled. For example, a group with texts A
        // and B gives |A|B|, and a tree with no shown text gives just |.
        if (view instanceof TextView && view.isShown()) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(shown(((ViewGroup) view).getChildAt(i)).substring(1));
        return out.toString();
    }

    /**
     * 宿主的活：让 FileDownloader 声明的下载服务可绑定（先停下、断开上个测试连着的）。真机上它在自己的进程
     * （:filedownloader）里；同一个 JVM 里建它会顶掉应用收下载消息的 MessageSnapshotGate，建好后换回来。
     * 上个测试排在主线程、被 Robolectric 清掉的下载消息也从中转站清掉，不然它一直等着它们，不再往主线程送。
     */
    protected static void bindDownloadService() {
        FileDownloader.getImpl().pauseAll();
        FileDownloader.getImpl().unBindService();
        Application app = RuntimeEnvironment.getApplication();
        Intent service = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // Robolectric returns this binder to any bindService call for this intent. The service is
        // created here so its onBind result exists in advance.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(service, service.getComponent(),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, service).create().get().onBind(service));
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        FileDownloadMessageStation station = FileDownloadMessageStation.getImpl();
        ((Collection<?>) ReflectionHelpers.getField(station, "waitingQueue")).clear();
        ((Collection<?>) ReflectionHelpers.getField(station, "disposingList")).clear();
    }

    /**
     * 宿主的活：host 成立的主机像 DNS 指到本机那样交给替身服务器（代理设置，测试后换回），
     * FileDownloader 的下载服务可绑定，存储有空间。
     */
    protected void hostOnStandin(Predicate<String> host) {
        // The proxy points at the server's port on the loopback address.
        final InetSocketAddress standin = new InetSocketAddress("127.0.0.1", URI.create(server.baseUrl()).getPort());
        final ProxySelector system = ProxySelector.getDefault();
        proxy = system;
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                // String.valueOf turns a null host into the text null, so the predicate never
                // receives null. URIs that do not match fall back to the selector saved before.
                return host.test(String.valueOf(uri.getHost())) ? Collections.singletonList(new Proxy(Proxy.Type.HTTP, standin)) : system.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException e) {
            }
        });
        bindDownloadService();
        // Registers storage stats for the root path, so free-space checks find room.
        ShadowStatFs.registerStats("/", 100000, 50000, 50000);
    }
}
