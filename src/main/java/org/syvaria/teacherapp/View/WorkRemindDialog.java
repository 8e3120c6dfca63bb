/*
 * Confirmation dialog that reminds one student about one day of a work; it is built once in the
 * constructor, and show opens it only when it is not already on screen. Confirming posts a
 * WorkEvent WORK_REMIND with a null handler, so no result comes back. The "已提醒该同学" toast appears
 * at once, whatever the request's outcome.
 */
package org.syvaria.teacherapp.View;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Toast;

import org.greenrobot.eventbus.EventBus;

import privanor.Event.WorkEvent;

/**
 * 催作业：确认后发出 WorkEvent(WORK_REMIND)，提醒该学生完成这一天的作业。
 */
public class WorkRemindDialog {
    private AlertDialog dialog;

    public WorkRemindDialog(final Context context, final int workid, final int dayid, final int studentid) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("提醒")
                .setMessage("确定提醒该同学完成作业吗？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new WorkEvent(workid, dayid, studentid, WorkEvent.WORK_REMIND, null));
                        Toast.makeText(context, "已提醒该同学", Toast.LENGTH_SHORT).show();
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public void show() {
        // Keeps repeated taps from opening a second copy on top of the first.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }
}
