/*
 * Holds one static Application reference for the whole process; it stays null until something
 * assigns it.
 */
package privanor.Tinker.util;

import android.app.Application;

/**
 * 保存应用的Application, 由应用启动时设置
 */
public class SampleApplicationContext {
    public static Application application = null;
}
