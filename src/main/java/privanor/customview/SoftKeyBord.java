/*
 * Hides or shows the soft keyboard for a view through InputMethodManager.
 */
package privanor.customview;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘的显示和隐藏
 */
public class SoftKeyBord {

    public static void hideSoftKeyBord(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * view获得焦点并弹出键盘
     */
    public static void showSoftKeyBord(View view) {
        // Making the view focusable in touch mode first lets requestFocus succeed on views that
        // are not focusable by default.
        view.setFocusable(true);
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // SHOW_IMPLICIT is a soft request; the system may decline it when the view does not
            // hold focus.
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
