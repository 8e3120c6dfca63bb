/*
 * Downloads one file with a GET request while showing a progress dialog, then reports the result
 * to an optional OnDownloadListener. The URL is fixed at construction. start shows the dialog,
 * keeps the RequestCall so the cancel button can abort it, and saves the body under the external
 * storage "resource" folder, named after the last path segment. Error and completion both notify
 * the listener first and then dismiss the dialog.
 */
package privanor.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.pnikosis.materialishprogress.ProgressWheel;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;

import msgapp.zuicoollibrary.R;

import okhttp3.Call;

public class DownloadDialog extends Dialog {

    private ProgressWheel progressWheel;
    private TextView rate;
    private TextView cancel;
    private String url;
    private OnDownloadListener downloadListener;  //下载接口
    private RequestCall call;

    public DownloadDialog(Context context, String url) {
        super(context);
        this.url = url;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.download_dialog);
        setCanceledOnTouchOutside(false);  //禁止屏幕外取消 针对触屏事件
        initView();
        initListener();
    }

    private void initView() {
        progressWheel = (ProgressWheel) findViewById(R.id.download_progress_wheel);
        rate = (TextView) findViewById(R.id.download_shade_rate);
        cancel = (TextView) findViewById(R.id.cancel_download_btn);
    }

    private void initListener() {
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // call is null when start has not run or the URL was null, and cancel then only
                // closes the dialog.
                if (call != null) {
                    call.cancel();
                }
                dismiss();
            }
        });
    }

    public void start() {
        // A null URL makes start a no-op: the dialog is not shown and no request is made.
        if (url != null) {
            show();
            call = OkHttpUtils.get().url(url).build();  //建立网络请求
            call.execute(new FileCallBack(getFileDir(), getFileName(url)) {
                @Override
                public void inProgress(float progress, long total) {
                    // Progress is treated as a fraction; for 0.456 the cast truncates to 45, shown
                    // as "45%".
                    int value = (int) (progress * 100);
                    rate.setText(String.valueOf(value) + "%");
                }

                @Override
                public void onError(Call call, Exception e) {
                    if (downloadListener != null) {
                        downloadListener.onError();
                    }
                    dismiss();
                }

                @Override
                public void onResponse(File response) {
                    // The listener is read when the callback fires, so it may be set after start
                    // as long as it is set before the download ends.
                    if (downloadListener != null) {
                        downloadListener.onComplete(response);
                    }
                    dismiss();
                }
            });
        }
    }

    public interface OnDownloadListener {
        void onError();

        void onComplete(File file);
    }

    public OnDownloadListener getDownloadListener() {
        return downloadListener;
    }

    public void setDownloadListener(OnDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    /**
     * 获取资源文件存放的位置
     *
     * @return
     */
    public String getFileDir() {
        return Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/resource";
    }

    /**
     * 通过网络连接获取文件名
     *
     * @param url
     * @return
     */
    public String getFileName(String url) {
        // split drops trailing empty strings, so a/b/c.zip gives c.zip and a URL ending in a slash
        // gives the segment before it. Any query string stays in the name.
        String[] temp = url.split("/");   //以/为分隔符获取文件名
        return temp[temp.length - 1];
    }

}
