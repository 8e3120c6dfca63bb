/*
 * Base dialog that applies the update_dialog style and keeps the creating Context in a protected
 * field for subclasses.
 */
package privanor.customview.dialog;

import android.app.Dialog;
import android.content.Context;

import msgapp.zuicoollibrary.R;

//基础弹出框，供子类继承
public class SuperCenterDialog extends Dialog {
    protected Context context;

    public SuperCenterDialog(Context context) {
        super(context, R.style.update_dialog);
        this.context=context;
    }
}
