/*
 * Centered placeholder TextView built in code with fixed text, size 20, and top and bottom padding
 * of 15 height-adapted units from ViewUtil.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import privanor.Util.view.ViewUtil;

public class SimpleNoDataText extends TextView {
    public SimpleNoDataText(Context context) {
        super(context);
        setText("暂无数据");
        setTextSize(20);
        setGravity(Gravity.CENTER);
        int topBottom=new ViewUtil(context).getHeightAdaptation(15);
        setPadding(0, topBottom, 0, topBottom);
    }
}
