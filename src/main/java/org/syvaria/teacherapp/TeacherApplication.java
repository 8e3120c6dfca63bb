/*
 * Process setup run when the Application is created. The downloader, the indexed default EventBus
 * and the event handlers are set up only once per process, guarded by the static inited flag. A
 * later Application instance in the same process instead unregisters DataFactory from the default
 * EventBus. Every instance hands itself to SampleApplicationContext and to DataFactory.
 */
package org.syvaria.teacherapp;

import com.liulishuo.filedownloader.FileDownloader;
import com.syvaria.listenbooklibrary.BookApplication;

import org.greenrobot.eventbus.EventBus;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.EventHandler.EventBusLoader;
import org.syvaria.teacherapp.EventHandler.EventHandler;

import privanor.Tinker.util.SampleApplicationContext;

/**
 * 应用入口：进程启动时做一次的初始化。BookApplication 负责 Fresco.initialize。
 */
public class TeacherApplication extends BookApplication {

    // EventBus 默认实例只能安装一次，处理者只能注册一次
    private static boolean inited;

    @Override
    public void onCreate() {
        // BookApplication's own setup runs before anything here.
        super.onCreate();
        SampleApplicationContext.application = this;
        if (!inited) {
            inited = true;
            FileDownloader.setup(this);
            // 必须先装好带索引的默认 EventBus，之后才能有人注册
            EventBusLoader.init();
            // Built only for its side effects; the instance is not kept.
            new EventHandler();
        } else {
            // 同一进程里又建了 Application（如测试）：数据工厂改读它的缓存
            EventBus.getDefault().unregister(DataFactory.getInstance());
        }
        DataFactory.getInstance().setContext(this);
    }
}
