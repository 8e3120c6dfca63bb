/*
 * Grid of option views for a choice question. Subclasses supply the options, build the OV views in
 * optionViews and install item clicks, while this class provides measuring, answer reveal and
 * pulse/shake animations. setOptionsAndShow fixes the order setOptions then showOptions. Revealing
 * answers or freezing removes the item click listener, which ends answering.
 */
package msgapp.exerciselibrary.Interface;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

import msgapp.exerciselibrary.Bean.Answer;
import msgapp.exerciselibrary.Bean.Option;

/**
 * 答案列表控件对象
 *
 */
public abstract class OptionGridView<OV extends IOptionView> extends GridView {
    public ArrayList<Option> options;
    protected ArrayList<OV> optionViews;

    public OptionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This runs before subclass field initializers, so setItemClick implementations can't rely
        // on subclass fields.
        this.setPadding(20, 0, 20, 0);
        setItemClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = heightMeasureSpec;
        // With a wrap_content height, the grid is measured against a very large AT_MOST bound so
        // it sizes to all its rows instead of scrolling; the shift keeps the size within the bits
        // MeasureSpec reserves for size.
        if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                    MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    //set

    protected abstract void setOptions(ArrayList<Option> options);

    public void setOptionsAndShow(ArrayList<Option> options) {
        setOptions(options);
        showOptions();
    }

    //show

    protected abstract void showOptions();

    public void showAnswer() {
        // optionViews must already be filled; every option view shows its own state.
        for (OV optionView : optionViews) {
            optionView.showMyState();
        }
        this.setOnItemClickListener(null);
    }

    public void showAnswer(Answer answer) {
        // Marks each option the student picked plus every option with state 1. A correct option
        // that was also picked is marked twice. options and optionViews must match in order and
        // size.
        for (String select : answer.getChoiceAnswer()) {
            // Matching is by content string, so all options sharing a selected content get marked.
            for (int i = 0; i < options.size(); i++) {
                Option o = options.get(i);
                if (o.getContent().equals(select)) {
                    optionViews.get(i).showMyState();
                }
            }
        }
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getState() == (byte) 1) {
                optionViews.get(i).showMyState();
            }
        }

        this.setOnItemClickListener(null);
    }

    //set the item's  animation

    protected abstract void setOptionAndShow();

    protected abstract void setItemClick();

    protected void rightAnim(View view) {
        // Both animations last 600 ms: a pulse for a right pick and a shake for a wrong one.
        YoYo.with(Techniques.Pulse).duration(600).playOn(view);
    }

    protected void wrongAnim(View view) {
        YoYo.with(Techniques.Shake).duration(600).playOn(view);
    }

    public void freeze() {
        setOnItemClickListener(null);
    }


}
