/*
 * Inflates one divider line layout into itself; EssayDetailContentUnderline stacks fifteen of
 * these.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.syvaria.articlelibrary.R;

public class EssayDetailContentDividerLine extends LinearLayout {
    public EssayDetailContentDividerLine(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.essay_detail_content_divider_line,this);
    }
}
