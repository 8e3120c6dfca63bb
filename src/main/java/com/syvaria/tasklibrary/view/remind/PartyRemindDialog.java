package com.syvaria.tasklibrary.view.remind;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.syvaria.tasklibrary.util.TaskNetConnect;

import privanor.Util.data.GsonResolver;
import privanor.Util.view.Toastu;
import privanor.customview.LoadingDialog;

/**
 * Static helper that asks for confirmation, then sends a remind request for one student in a
 * party, with a loading dialog shown until a callback arrives.
 */
public class PartyRemindDialog {

    /**
     * Static fields keep only the latest caller's context and loader until its dialog is closed or
     * its request answers; a request keeps the context and loader it was sent with.
     */
    static Context mContext;
    static LoadingDialog loadingDialog;

    public static void showHintDialog(Context context, final String key, final int partyid, final int studentid ) {
        loadingDialog = new LoadingDialog(context);
        mContext = context;
        new AlertDialog.Builder(context).setTitle("提醒").setMessage(
                "确定提醒该同学吗？").setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        doRemind(key, partyid, studentid);
                    }
                })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                release();
                            }
                        })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    public void onCancel(DialogInterface dialog) {
                        release();
                    }
                }).create().show();
    }

    private static void release() {
        mContext = null;
        loadingDialog = null;
    }

    private static void doRemind(String key, int partyid, int studentid) {
        final Context context = mContext;
        final LoadingDialog loader = loadingDialog;
        loader.show();
        TaskNetConnect.remidnTask(key, partyid,studentid,new GsonResolver.OnSuccessListener() {

            @Override
            public void success() {
                onSuccess(context, loader);
            }
        }, new GsonResolver.OnFailListener() {
            @Override
            public void fail() {
                onFail(context, loader);
            }
        });
    }

    /**
     * The toast and loader dismissal are posted to the main thread; context must be an Activity
     * for this cast. The static fields are cleared only if no newer dialog has replaced them.
     */
    private static void onSuccess(final Context context, final LoadingDialog loader) {
        if (loadingDialog == loader) {
            release();
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toastu.show(context, "提醒任务成功");
                loader.miss();
            }
        });
    }

    private static void onFail(final Context context, final LoadingDialog loader) {
        if (loadingDialog == loader) {
            release();
        }
        ((Activity) context).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toastu.show(context, "提醒失败");
                loader.miss();
            }
        });
    }
}
