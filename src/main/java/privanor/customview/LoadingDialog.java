/*
 * Wraps a lazily built AlertDialog used as a loading indicator: show builds it on first use and
 * displays it, miss cancels it, and both log failures instead of throwing.
 */
package privanor.customview;

import android.app.AlertDialog;
import android.content.Context;

import msgapp.zuicoollibrary.R;

import privanor.Util.view.LogUtil;

public class LoadingDialog {
    private AlertDialog loadingDialog;
    private Context context;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public void show() {
        try {
            if (loadingDialog == null) {
                initDialog();
            }

            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            LogUtil.log("loading创建失败");
        }
    }

    private void initDialog() {
        loadingDialog = new AlertDialog.Builder(context, R.style.loadingDialog).create();
        // Cancelable, so the back key also dismisses it.
        loadingDialog.setCancelable(true);
        loadingDialog.show();
        // setContentView is called after show so the loading layout replaces the content the
        // AlertDialog installs when it is first shown.
        loadingDialog.setContentView(R.layout.activity_loading);
    }

    public void miss() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.cancel();
            }
        } catch (Exception e) {
            LogUtil.log("loading消失失败");
        }
    }

    public boolean isShowing() {
        return loadingDialog != null && loadingDialog.isShowing();
    }

}
