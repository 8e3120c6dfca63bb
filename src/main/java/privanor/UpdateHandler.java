/*
 * Checks for an app update with a GET request to a fixed API URL. The path is built from the app
 * type and the page version code, with the key, a fixed version string and the device id as
 * parameters. One overload shows an update dialog on the current foreground activity, and the
 * other hands the parsed AppVersion to a caller's listener. Both return at once when no activity
 * is in front, and both ignore network failures and unsuccessful responses.
 */
package privanor;

import java.io.IOException;

import msgapp.zuicoollibrary.R;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import privanor.Bean.AppVersion;
import privanor.Interface.BaseActivity;
import privanor.Util.device.Device;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.customview.UpdateHintDialog;

/**
 * 功能：检查更新处理
 */

public class UpdateHandler {
    /**
     * Kept across checks so that a new check does not stack a second dialog on one already
     * showing.
     */
    private static UpdateHintDialog updateHintDialog;

    public interface OnUpdateListener {
        void onComplete(AppVersion appVersion);
    }

    /**
     * 检查更新
     */
    public static void checkUpdate(final String appType, String key, final int pageVersionCode) {

        if (BaseActivity.nowActivity == null) return;
        OkHttpHandler.get().url("https://api.schoolapp.example/ApiService").tier("appversion").tier(appType).tier(pageVersionCode)
                .addParam("key", key)
                .addParam("version", "v3.2.0")
                .addParam("device", Device.DEVICE)
                .build().execute(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    // The body is read once here and parsed into an AppVersion, which isShow then
                    // checks for null.
                    final String json = response.body().string();
                    final AppVersion appVersion = JsonResponseUtil.version(json);

                    final boolean isShow = isShow(appVersion);
                    if (isShow) {
                        // The dialog must be created on the UI thread, so the work is posted to
                        // the foreground activity.
                        BaseActivity.nowActivity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                updateHintDialog = new UpdateHintDialog(BaseActivity.nowActivity, R.style.update_dialog);
                                updateHintDialog.initDataAndShow(appVersion);
                            }
                        });
                    }
                } else {
                    // Only the unsuccessful branch closes the response explicitly.
                    response.close();
                }
            }
        });
    }

    /**
     * The foreground activity is checked again here because it may have changed or gone away while
     * the request was in flight.
     */
    private static boolean isShow(AppVersion appVersion) {
        return appVersion != null
                && BaseActivity.nowActivity != null
                && (updateHintDialog == null || !updateHintDialog.isShowing());
    }

    /**
     * 检查更新 返回实体数据
     */
    public static void checkUpdate(String appType, String key, int pageVersionCode, final OnUpdateListener updateListener) {
        if (BaseActivity.nowActivity == null) return;
        OkHttpHandler.get().url("https://api.schoolapp.example/ApiService").tier("appversion").tier(appType)
                .tier(pageVersionCode)
                .addParam("key", key)
                .addParam("version", "v3.2.0")
                .addParam("device", Device.DEVICE)
                .build().execute(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    final String json = response.body().string();
                    final AppVersion appVersion = JsonResponseUtil.version(json);
                    // The parsed result goes out without a null check and without switching
                    // threads. The listener is never called on failure or on an unsuccessful
                    // response.
                    if (updateListener != null) updateListener.onComplete(appVersion);
                } else {
                    response.close();
                }
            }
        });
    }
}
