/*
 * WebView with JavaScript and DOM storage on that keeps link navigation inside itself and tracks
 * whether the latest page has finished.
 */
package privanor.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 在本view内打开链接的WebView, 记录当前页面是否加载完成
 */
public class CustomeWebview extends WebView {
    private boolean pageComplete;

    public CustomeWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading here and returning true keeps the link in this view instead of handing
                // it to another app; this loadUrl also clears the flag.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                pageComplete = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                pageComplete = true;
            }
        });
    }

    @Override
    public void loadUrl(String url) {
        // Cleared before loading so isPageComplete turns false at once, before onPageStarted
        // arrives.
        pageComplete = false;
        super.loadUrl(url);
    }

    public boolean isPageComplete() {
        return pageComplete;
    }
}
