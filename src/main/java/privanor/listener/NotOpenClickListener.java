/*
 * Click handler that answers every click on any view it is attached to with the same fixed notice
 * that the feature is not yet available.
 */
package privanor.listener;

import android.content.Context;
import android.view.View;

import privanor.Util.view.Toastu;

/**
 * 未开放
 */

public class NotOpenClickListener implements View.OnClickListener {

    /**
     * Held from construction and passed to Toastu on each click.
     */
    private Context context;

    public NotOpenClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        Toastu.show(context, "功能暂未开放 敬请期待");
    }
}
