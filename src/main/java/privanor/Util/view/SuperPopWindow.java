/*
 * Base popup window for subclasses. The constructor sizes the popup to its content and makes it
 * focusable with a background, and showPopupWindow toggles it open below an anchor view or closed.
 * initView and initListener are empty hooks for subclasses, and the constructor does not call
 * them.
 */
package privanor.Util.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class SuperPopWindow extends PopupWindow{
    protected Context context;
    protected View contentView;

    public SuperPopWindow(Context context) {
        super(context);
        this.context = context;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A non-null background lets the popup close on an outside touch or the back key.
        setBackgroundDrawable(new BitmapDrawable());
    }

    protected void initView(){

    }

    protected void initListener(){

    }

    public void showPopupWindow(View parent) {
        // Toggle: one call shows the popup under parent, and the next call dismisses it.
        if (!this.isShowing()) {
            // 以下拉方式显示popupwindow
            this.showAsDropDown(parent);
        } else {
            this.dismiss();
        }
    }
}
