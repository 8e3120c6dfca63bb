/*
 * Wraps the system clipboard: copy trims the text, stores it and shows a short toast, while paste
 * reads the current clip and returns it trimmed, or an empty string when the clipboard holds no
 * text.
 */
package privanor.Util.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

public class ClipBord {
    /**
     * 复制
     * @param context
     * @param content
     */
    public static void copy(Context context, String content){
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content.trim());
        Toast.makeText(context, "已成功复制到剪贴板", Toast.LENGTH_SHORT).show();
    }

    /**
     * 粘贴
     * @param context
     * @return
     */
    public static String paste(Context context){
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        CharSequence text = cmb.getText();
        return text == null ? "" : text.toString().trim();
    }
}
