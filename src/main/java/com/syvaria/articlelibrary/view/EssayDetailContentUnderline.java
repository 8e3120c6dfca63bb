/*
 * Draws a fixed block of ruled lines by filling a container from its layout with divider views.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.articlelibrary.R;

public class EssayDetailContentUnderline extends LinearLayout {

    private AutoLinearLayout lineContainer;

    public EssayDetailContentUnderline(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.essay_detail_content_underline,this);
        lineContainer = (AutoLinearLayout) findViewById(R.id.essay_detail_content_underline_container);
        // The count is always 15, whatever the length of any text shown near it.
        for (int i=0;i<15;i++){
            lineContainer.addView(new EssayDetailContentDividerLine(context));
        }
    }

}
