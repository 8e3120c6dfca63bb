/*
 * Shows a "permission denied" alert for a visitor, with a button to go to login and a button to
 * keep trying the app. Choosing login closes the alert and posts a LoginEvent and then an
 * ExitEvent on the default EventBus. It then starts LoginActivity from the context given to the
 * constructor. The other button only closes the alert.
 */
package org.syvaria.teacherapp.View;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import org.greenrobot.eventbus.EventBus;
import org.syvaria.teacherapp.Activity.LoginActivity;

import privanor.Event.ExitEvent;
import privanor.Event.LoginEvent;

public class VisitorDialog {
    private AlertDialog dialog;

    public VisitorDialog(final Context context, String msg) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("权限不足")
                .setMessage(msg)
                .setPositiveButton("前去登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VisitorDialog.this.dismiss();
                        EventBus.getDefault().post(new LoginEvent(1, null));
                        EventBus.getDefault().post(new ExitEvent());
                        //跳转到登录页面
                        Intent intent = new Intent(context, LoginActivity.class);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("继续试用", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        VisitorDialog.this.dismiss();
                    }
                }).create();
    }

    public void show() {
        // Both show and dismiss check whether the alert is visible, so calling show while it is
        // already up, or dismiss while it is hidden, does nothing.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
