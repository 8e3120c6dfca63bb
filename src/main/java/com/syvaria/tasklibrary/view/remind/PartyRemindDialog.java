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
     * Static fields keep only the latest caller's context and loader; a second showHintDialog
     * before the callback replaces them, so the result goes to the newer screen.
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
                            }
                        }).create().show();
    }

    private static void doRemind(String key, int partyid, int studentid) {
        loadingDialog.show();
        TaskNetConnect.remidnTask(key, partyid,studentid,new GsonResolver.OnSuccessListener() {

            @Override
            public void success() {
                onSuccess();
            }
        }, new GsonResolver.OnFailListener() {
            @Override
            public void fail() {
                onFail();
            }
        });
    }

    /**
     * The toast and loader dismissal are posted to the main thread; mContext must be an Activity
     * for this cast.
     */
    private static void onSuccess() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toastu.show(mContext, "提醒任务成功");
                loadingDialog.miss();
            }
        });
    }

    private static void onFail() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toastu.show(mContext, "提醒失败");
                loadingDialog.miss();
            }
        });
    }
}
