/*
 * List counterpart of OptionGridView: a ListView of OV option views whose subclasses supply
 * setOption, showOption and setItemClick. It always measures to full height, draws gray dividers
 * and reveals answers by asking option views to show their state. Revealing or freezing removes
 * the item click listener, so no further picks are taken.
 */
package msgapp.exerciselibrary.Interface;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.example.msi.exerciselibrary.R;

import java.util.ArrayList;

import msgapp.exerciselibrary.Bean.Answer;
import msgapp.exerciselibrary.Bean.Option;

/**
 * 答案列表控件对象
 *
 */
public abstract class OptionListView<OV extends IOptionView> extends ListView {

    public ArrayList<Option> options;

    protected ArrayList<OV> optionViews;

    public OptionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both run from the constructor, before subclass field initializers.
        initListView();
        setItemClick();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Unlike the grid, it always measures with a large AT_MOST height, so every row is laid
        // out whatever the layout height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    //set

    protected abstract void setOption(ArrayList<Option> options);

    public void setOptionsAndShow(ArrayList<Option> options) {
        setOption(options);
        showOption();
    }

    //show

    protected abstract void showOption();
    public void showAnswer() {
        for (OV optionView : optionViews) {
            optionView.showMyState();
        }
        this.setOnItemClickListener(null);
    }

    public void showAnswer(Answer answer) {
        // For each selected string, options whose content matches or whose state is 1 show their
        // state; the next loop marks state-1 options again, so with no selections only correct
        // options are marked.
        for (String select : answer.getChoiceAnswer()) {
            for (int i = 0; i < options.size(); i++) {
                Option o = options.get(i);
                if (o.getContent().equals(select) || o.getState() == (byte) 1) {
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

    private void initListView() {
        // The divider drawable is taken from a color resource.
        setDivider(getResources().getDrawable(R.color.bg_gray));
        setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
    }

    //set the item's  animation

    protected abstract void setItemClick();

    protected void rightAnim(View view) {
        YoYo.with(Techniques.Pulse).duration(600).playOn(view);
    }

    protected void wrongAnim(View view) {
        YoYo.with(Techniques.Shake).duration(600).playOn(view);
    }

    public void freeze() {
        // Only click handling is removed; rows stay as drawn.
        setOnItemClickListener(null);
    }
}
