/*
 * Inflates the spinner row layout into this frame and puts the given name in its text view;
 * PullDownListView builds one with the text 全部 as its fixed header row.
 */
package privanor.customview;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import msgapp.zuicoollibrary.R;

/**
 * @describe:下拉ListView的Item
 */
public class PullDownListItemView extends FrameLayout {
    public PullDownListItemView(Context context, String name) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.item_dialog_spinner_class, this);
        TextView textView = (TextView) findViewById(R.id.item_dialog_spinner_class_classname);
        textView.setText(name);
    }
}
