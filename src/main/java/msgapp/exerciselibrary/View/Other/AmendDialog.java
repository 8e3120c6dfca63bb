/*
 * A two-button confirmation dialog that tells the user how many corrections remain and hands
 * control to the caller's OnAmendListener when the confirm button is pressed. The count is read
 * into the message only during construction.
 */
package msgapp.exerciselibrary.View.Other;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 从Dialog封装而来的对话框，注意定义的时候传递可更正的次数
 */
public class AmendDialog extends AlertDialog {

    private OnAmendListener listener;
    private int amendNum; //允许更正的次数
    /**
     * 创建包含两个按钮的对话框
     *
     * @param context 上下文环境
     */
    public AmendDialog(Context context,int amendNum, OnAmendListener listener) {
        super(context);
        this.amendNum=amendNum;
        this.listener=listener;
        init();

    }


    private void init() {

        setButton(AlertDialog.BUTTON_NEGATIVE, "取消", new OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                AmendDialog.this.dismiss();
            }
        });
        setButton(AlertDialog.BUTTON_POSITIVE, "更正", new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A null listener is allowed; the button then only closes the dialog, because
                // AlertDialog buttons dismiss it after their click handler runs.
                if (listener!=null){
                    listener.onAmend();
                }
            }
        });
        setTitle("提示");
        setMessage("亲爱的同学 你还有"+amendNum+"次更正机会哦 是否更正该题");

    }

    public interface OnAmendListener{

        void onAmend();

    }

}
