/*
 * Builds a label in code, with no XML attributes, that inflates its own layout into itself and
 * shows the given text.
 */
package com.syvaria.listenbooklibrary.view.book;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.listenbooklibrary.R;

public class ItemDetilLabel extends LinearLayout {
    private TextView textView;
    public ItemDetilLabel(Context context,String textString) {
        super(context);
        LayoutInflater.from(getContext()).inflate( R.layout.item_detail_label,this);
        textView=(TextView)findViewById(R.id.item_detail_label_text_view);
        textView.setText(textString);
    }
}
