/*
 * Shows one fill-in-the-blank text option as a single line of text and tracks whether it is
 * selected. The constructor inflates the item layout, binds the text view and writes the option's
 * content, in that order. selectState turns the text grey and unSelectState turns it black. The
 * flag is only stored here, and FBTextOptionGridView reads it to choose the colour. The right,
 * wrong, none and showMyState hooks have empty bodies.
 */
package msgapp.exerciselibrary.View.Option;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.example.msi.exerciselibrary.R;

import msgapp.exerciselibrary.Bean.Option;
import msgapp.exerciselibrary.Interface.IOptionView;

public class FBTextOptionView extends IOptionView {
    /**
     * This flag starts false, so a new option begins unselected. It changes only through
     * setIfSelect.
     */
    private boolean ifSelect;
    private TextView textView;

    public FBTextOptionView(Context context, Option option) {
        super(context, option);
        LayoutInflater.from(getContext()).inflate(R.layout.answer_fb_text_item, this);
        initView();
        showOption();
    }

    @Override
    public void initView() {
        textView = (TextView) findViewById(R.id.fb_answer_text_item);
    }

    @Override
    public void showOption() {
        // The content is written once, during construction.
        textView.setText(option.getContent());
    }

    @Override
    public void none() {

    }

    @Override
    public void right() {

    }

    @Override
    public void wrong() {

    }

    @Override
    public void showMyState() {

    }

    public void selectState() {
        // selectState and unSelectState change only the text colour. They do not touch ifSelect,
        // so callers set the flag and the colour separately.
        textView.setTextColor(getResources().getColor(R.color.grace_gray));
    }

    public void unSelectState() {
        textView.setTextColor(getResources().getColor(R.color.text_black));
    }

    public boolean isIfSelect() {
        return ifSelect;
    }

    public void setIfSelect(boolean ifSelect) {
        this.ifSelect = ifSelect;
    }
}
