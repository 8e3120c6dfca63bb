/*
 * An event pairing a share link with the Activity that started the share; both are fixed at
 * construction.
 */
package privanor.Event;

import android.app.Activity;

/**
 * 分享事件, 上传完成后发给发起分享的activity
 */
public class ShareEvent {
    private String url;         //分享链接
    private Activity activity;  //发起分享的activity

    public ShareEvent(String url, Activity activity) {
        this.url = url;
        this.activity = activity;
    }

    public String getUrl() {
        return url;
    }

    public Activity getActivity() {
        return activity;
    }
}
