/*
 * Inflates the comment_number_view layout into this row and shows the comment count that callers
 * pass in as text.
 */
package msgapp.stagelibrary.View.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import msgapp.stagelibrary.R;

/**
 * 配音评论数：评论图标加评论数量
 */
public class CommentNumberView extends LinearLayout {

    private TextView numText;

    public CommentNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.comment_number_view, this);
        numText = (TextView) findViewById(R.id.comment_number_text);
    }

    /**
     * Takes the count as a string and shows it unchanged; any formatting is up to the caller.
     */
    public void setData(String number) {
        numText.setText(number);
    }
}
