/*
 * Displays one slot face inflated from item_line_stem_option. Callers write an option's indicator,
 * its content or a plain string into its single text view, and swap that text's background among
 * plain, selected, right and wrong drawables.
 */
package msgapp.exerciselibrary.View.Other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.msi.exerciselibrary.R;

import msgapp.exerciselibrary.Bean.Option;

public class SeatFrame extends LinearLayout {

    private TextView textView;

    public SeatFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_line_stem_option, this);
        initView();
    }

    private void initView() {
        textView = (TextView) findViewById(R.id.fb_option_text);
    }

    /**
     * A null option leaves the current text as it is, so an empty slot keeps whatever it already
     * shows.
     */
    public void setIndicatorToView(Option option) {
        if (option != null) {
            textView.setText(option.getIndicator());
        }
    }

    public void setContentToView(Option option) {
        if (option != null){
            textView.setText(option.getContent());
        }

    }

    public void showAnswer(String option) {
        textView.setText(option);
    }

    /**
     * Each of the four background methods replaces the whole background, so the last call wins; a
     * right or wrong mark hides the selection highlight.
     */
    public void doSelect() {
        textView.setBackground(getResources().getDrawable(R.drawable.fb_answer_item_text_select_bg));
    }

    public void delSelect() {
        textView.setBackground(getResources().getDrawable(R.drawable.fb_answer_item_text_bg));
    }

    public void wrongFrame() {
        textView.setBackground(getResources().getDrawable(R.drawable.fb_answer_item_text_wrong_bg));
    }

    public void rightFrame() {
        textView.setBackground(getResources().getDrawable(R.drawable.fb_answer_item_text_right_bg));
    }
}
