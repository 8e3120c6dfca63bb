/*
 * Downloads a hot-fix patch with OkHttp and passes the finished file to Tinker. installPatch
 * returns at once if the patch, its URL or the context is null, or if a file for that patch code
 * already exists. Otherwise the body goes to a .tmp file, which is renamed to its final name
 * before TinkerInstaller sees it, so a half-written download never carries that name.
 */
package privanor.Tinker.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import com.tencent.tinker.lib.tinker.TinkerInstaller;

import privanor.Bean.Patch;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.view.LogUtil;

/**
 * 推送下发的热修复补丁: 下载到 files/patch/patch_版本号.apk, 再交给Tinker安装。
 */
public class TinkerOnlineUtil {

    public static void installPatch(Patch patch, final Context context) {
        if (patch == null || patch.getUrl() == null || context == null) {
            return;
        }
        File dir = new File(context.getFilesDir(), "patch");
        dir.mkdirs();
        final File file = new File(dir, "patch_" + patch.getCode() + ".apk");
        final File tmp = new File(dir, file.getName() + ".tmp");
        // The check keys only on the patch code, so a later patch with the same code but another
        // URL is never fetched.
        if (file.exists()) {
            return;//已下载过
        }
        OkHttpHandler.get().url(patch.getUrl()).build().execute(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("补丁下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // A non-2xx response is dropped with no log and no retry.
                    if (response.isSuccessful()) {
                        FileOutputStream out = new FileOutputStream(tmp);
                        try {
                            out.write(response.body().bytes());
                        } finally {
                            out.close();
                        }
                        // A failed rename throws, so the install call below is skipped.
                        if (!tmp.renameTo(file)) {
                            throw new IOException("rename failed");
                        }
                        LogUtil.log("补丁已下载:" + file.getAbsolutePath());
                        TinkerInstaller.onReceiveUpgradePatch(context.getApplicationContext(), file.getAbsolutePath());
                    }
                } finally {
                    // Runs on every path; after a successful rename the tmp name no longer exists,
                    // so this only clears a partial or failed write, and closing the response
                    // frees the connection.
                    tmp.delete();
                    response.close();
                }
            }
        });
    }
}
