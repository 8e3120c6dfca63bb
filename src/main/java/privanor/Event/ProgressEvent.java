/*
 * A download progress snapshot for one URL, turned into a percentage on demand.
 */
package privanor.Event;

/**
 * 下载进度事件
 */
public class ProgressEvent {
    private String url;
    private int total;   //总字节数
    private int soFar;   //已下载字节数

    public ProgressEvent(String url, int total, int soFar) {
        this.url = url;
        this.total = total;
        this.soFar = soFar;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 下载百分比 0-100, 总数未知时为0
     */
    public int getProgress() {
        // The 100L makes the product a long, so soFar 30,000,000 over total 60,000,000 gives 50
        // instead of overflowing int.
        return total > 0 ? (int) (soFar * 100L / total) : 0;
    }
}
