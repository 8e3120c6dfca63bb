/*
 * Supplies empty pending, error and warn handlers so a subclass only writes the callbacks
 * FileDownloadListener still leaves abstract; a failed download reaches error and is dropped
 * silently unless a subclass overrides it.
 */
package privanor.Interface;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * 单个文件下载的监听, 只需实现completed/progress/paused
 */
public abstract class MyFileDownloadListener extends FileDownloadListener {

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void error(BaseDownloadTask task, Throwable e) {

    }

    @Override
    protected void warn(BaseDownloadTask task) {

    }
}
