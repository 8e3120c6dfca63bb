/*
 * Opens the system installer for an APK file.
 */
package privanor.Util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 打开系统安装界面安装apk
 */
public class InstallUtil {

    public static void install(Context context, File file) {
        Uri uri;
        try {
            //Android 7以上要用FileProvider (authority: 包名.fileprovider)
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        } catch (Exception e) {
            // Falls back to a file Uri when FileProvider throws, for instance when no provider has
            // that authority or the file lies outside its paths.
            uri = Uri.fromFile(file);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a non-Activity context start the installer; the read grant lets it open a
        // content Uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
