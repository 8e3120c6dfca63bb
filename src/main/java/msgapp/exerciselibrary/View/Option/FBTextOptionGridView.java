/*
 * Shows fill-in-the-blank text options in a grid and passes the one the user taps to a linked seat
 * grid. setOptions builds one FBTextOptionView for each option, kept in a list that shares its
 * index with options. showOptions installs the adapter, which recolours each row from its select
 * flag whenever the grid is redrawn. A tap sends the option to the seat grid and flips its flag.
 * setOption clears flags by indicator. The answer methods set both the flag and the colour, so a
 * later redraw keeps them grey.
 */
package msgapp.exerciselibrary.View.Option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import msgapp.exerciselibrary.Bean.Answer;
import msgapp.exerciselibrary.Bean.Option;
import msgapp.exerciselibrary.Interface.OptionGridView;
import msgapp.exerciselibrary.View.Other.SeatFBGridView;

import privanor.Util.view.LogUtil;

public class FBTextOptionGridView extends OptionGridView<FBTextOptionView> {

    private SeatFBGridView seatFBGridView;
    private TextOptionGridAdapter adapter;
    /**
     * This list hides the inherited field of the same name. Every method and the adapter in this
     * class use this list.
     */
    private ArrayList<FBTextOptionView> optionViews;

    public FBTextOptionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOptions(ArrayList<Option> options) {
        // The log line is written once for each option and shows indicator, content and state
        // joined with no separators.
        this.options = options;
        optionViews = new ArrayList<>();
        for (Option option : options) {
            LogUtil.log("FBTextOptionGridView option " + option.getIndicator()
                    + option.getContent()
                    + option.getState());
            optionViews.add(new FBTextOptionView(getContext(), option));
        }
    }

    @Override
    public void showOptions() {
        adapter = new TextOptionGridAdapter();
        setAdapter(adapter);
    }

    @Override
    public void showAnswer(Answer answer) {
        // For each answer string, only the first option whose content equals it is greyed. For
        // example, with the answer [cat, dog] and option contents [dog, cat, bird], option 1 and
        // then option 0 turn grey and bird stays black. An answer string that matches no option is
        // skipped.
        ArrayList<String> options = answer.getSortAnswer();
        for (String option : options) {
            for (int optionIndex = 0; optionIndex < optionViews.size(); optionIndex++) {
                if (this.options.get(optionIndex).getContent().equals(option)) {
                    optionViews.get(optionIndex).setIfSelect(true);
                    optionViews.get(optionIndex).selectState();
                    break;
                }
            }
        }
    }

    @Override
    public void showAnswer() {
        for (int i = 0; i < options.size(); i++) {
            // Any nonzero state counts as part of the answer. Only a state of 0 stays unselected.
            if (options.get(i).getState().byteValue() != 0) {
                optionViews.get(i).setIfSelect(true);
                optionViews.get(i).selectState();
            }
        }
    }

    @Override
    protected void setOptionAndShow() {

    }

    @Override
    protected void setItemClick() {
        setOnItemClickListener(new ItemClickListener());
    }


    class ItemClickListener implements OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // When the seat grid reports that every seat is full, the tap is ignored: nothing is
            // sent and no flag changes.
            if (!getSeatFBGridView().isAllFull()) {
                // The option is sent to the seat grid on every tap, even when its flag is already
                // set and this tap clears it.
                getSeatFBGridView().setFBOption(options.get(position));
                if (optionViews.get(position).isIfSelect()) {
                    optionViews.get(position).setIfSelect(false);
                } else {
                    optionViews.get(position).setIfSelect(true);
                }
                // Redrawing through the adapter turns the row grey when its flag is now set and
                // black when it is not.
                update();
            }
        }
    }

    /**
     * Clears the select flag of every option whose indicator matches. Nothing happens when option
     * is null.
     */
    public void setOption(Option option) {
        if (option != null) {
            for (int i = 0; i < optionViews.size(); i++) {
                if (option.getIndicator().equals(options.get(i).getIndicator())) {
                    optionViews.get(i).setIfSelect(false);
                }
            }
            // The grid is redrawn even when no indicator matched, and never when option is null.
            update();
        }
    }

    /**
     * 更新适配器
     */
    private void update() {
        // The adapter is created only in showOptions. If update runs before that, it throws
        // NullPointerException.
        adapter.notifyDataSetChanged();
    }

    public SeatFBGridView getSeatFBGridView() {
        return seatFBGridView;
    }

    public void setSeatFBGridView(SeatFBGridView seatFBGridView) {
        this.seatFBGridView = seatFBGridView;
    }

    @Override
    public void freeze() {
        //这里只需要不响应点击就可以了
        setOnItemClickListener(null);
    }


    class TextOptionGridAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // The row count comes from optionViews, so setOptions must run before the grid first
            // asks for rows.
            return optionViews.size();
        }

        @Override
        public Object getItem(int position) {
            return optionViews.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Colour follows ifSelect each time a row is drawn. showAnswer sets ifSelect along
            // with the colour.
            if (optionViews.get(position).isIfSelect()) {
                optionViews.get(position).selectState();
            } else {
                optionViews.get(position).unSelectState();
            }
            // The stored view is returned and convertView is ignored, so each option keeps a
            // single view instance and its flag.
            return optionViews.get(position);
        }
    }


}
