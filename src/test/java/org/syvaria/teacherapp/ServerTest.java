package org.syvaria.teacherapp;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.syvaria.standin.StandinServer;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 测试基类：每个测试在本进程里启动替身服务器，并把 apiservice.url 指向它。
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTest {
    protected StandinServer server;

    @Before
    public void startServer() throws Exception {
        server = StandinServer.start(0);
        System.setProperty("apiservice.url", server.baseUrl());
    }

    @After
    public void stopServer() {
        System.clearProperty("apiservice.url");
        server.stop();
    }

    /** 让主线程执行完已投递的任务 */
    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 一边处理主线程任务一边等服务器的回复，直到条件成立（最多 10 秒） */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
