/*
 * Shows a stem as plain text only, in a TextView that scrolls when the text is longer than the
 * view.
 */
package msgapp.exerciselibrary.View.Stem;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.example.msi.exerciselibrary.R;

import msgapp.exerciselibrary.Interface.IStemView;

public class TextStemView extends IStemView{

    private TextView content;

    public TextStemView(Context context, AttributeSet attrs) {
        super(context,attrs);
        LayoutInflater.from(context).inflate(R.layout.stem_text_layout,this);
        initView();
    }

    @Override
    public void initView() {
        content = (TextView) findViewById(R.id.stem_text_content);
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    @Override
    protected void showStem() {
        // Reads getTextcontent, the same field TextImgStemView shows, rather than the
        // ampersand-split getContent used by SortTextStemView.
        content.setText(stem.getTextcontent());
    }

}
