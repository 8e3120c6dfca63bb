/*
 * A label chip built in code that shows one string; EssayDetailContentView adds one for each of
 * the first four comma-separated labels of an article.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;

public class EssayDetailContentLabel extends LinearLayout {

    private TextView itemTextView;

    public EssayDetailContentLabel(Context context, String label) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.essay_detail_content_label,this);
        itemTextView = (TextView) findViewById(R.id.essay_detail_content_label_item_text_view);
        itemTextView.setText(label);
    }
}
