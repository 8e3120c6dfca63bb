/*
 * A FileDownloader listener base that gives pending, paused and warn empty bodies, leaving the
 * other callbacks to subclasses.
 */
package privanor.Interface;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;

/**
 * 队列下载的监听, 只需实现completed/error/progress
 */
public abstract class DownloadListener extends FileDownloadListener {

    @Override
    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    /**
     * A paused task therefore triggers nothing here.
     */
    @Override
    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {

    }

    @Override
    protected void warn(BaseDownloadTask task) {

    }
}
