/*
 * Shows options as a list of TextOptionView rows for a paired seat grid and keeps a selected flag
 * in each row. setOption(ArrayList) builds one row per Option at the same index. showOption
 * attaches the adapter and then evens out row heights after layout. A tap passes the option to the
 * SeatLineGridView and toggles the row's flag. setOption(Option) later clears the flag for options
 * with a matching indicator, and each change ends in notifyDataSetChanged, which reruns getView so
 * the row colours are refreshed.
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
import msgapp.exerciselibrary.Interface.ILineOptionView;
import msgapp.exerciselibrary.Interface.OptionListView;
import msgapp.exerciselibrary.View.Other.SeatLineGridView;

import privanor.customview.ListViewUtil;

public class LineTextOptionListView extends OptionListView<TextOptionView> implements ILineOptionView {
    private ItemClickListener itemClickListener;
    private TextOptionListAdapter adapter;
    /**
     * Must be assigned before any tap, since onItemClick calls setLineOption on it directly.
     */
    private SeatLineGridView seatLineGridView;

    public LineTextOptionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void setOption(ArrayList<Option> options) {
        this.options = options;
        // Rebuilt on each call, so rows always line up index for index with options.
        optionViews = new ArrayList<>();
        for (Option option : options) {
            optionViews.add(new TextOptionView(getContext(), option));
        }
    }

    @Override
    protected void showOption() {
        new ListViewUtil().setListViewHeightBasedOnChildren(LineTextOptionListView.this);
        adapter = new TextOptionListAdapter();
        setAdapter(adapter);
        // Posted so it runs after layout; TextView.getLineCount returns 0 before a layout exists,
        // which would make every row 0 lines high.
        post(new Runnable() {
            @Override
            public void run() {
                equalHeight();
            }
        });
    }

    @Override
    public void showAnswer(Answer answer) {
        // Only non-null matters: the answer's contents are not read, and every row is marked
        // selected and recoloured.
        if (answer!=null){
            for (int i = 0; i < optionViews.size(); i++) {
                optionViews.get(i).setIfSelect(true);
                optionViews.get(i).selectState();
            }
        }
    }

    @Override
    public void showAnswer() {
        for (int i = 0; i < optionViews.size(); i++) {
            optionViews.get(i).setIfSelect(true);
            optionViews.get(i).selectState();
        }
    }

    @Override
    public void setItemClick() {
        itemClickListener = new ItemClickListener();
        setOnItemClickListener(itemClickListener);
    }

    /**
     * Gives every row the line count of the tallest one: counts 1, 3 and 2 become 3, 3 and 3. With
     * no rows both loops are skipped.
     */
    public void equalHeight() {
        int maxLine = 0;
        for (TextOptionView textOptionView : optionViews) {
            if (textOptionView.getLineCount() > maxLine) {
                maxLine = textOptionView.getLineCount();
            }
        }
        for (TextOptionView textOptionView : optionViews) {
            textOptionView.setMinLine(maxLine);
        }
    }

    class TextOptionListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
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
           // The prebuilt row is always returned instead of convertView, so its colour must be set
           // from ifSelect here on each redraw.
           if (optionViews.get(position).isIfSelect()){
               optionViews.get(position).selectState();
           } else{
               optionViews.get(position).unSelectState();
           }
            return optionViews.get(position);
        }
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The seat grid is told of the option first, on select and deselect alike.
            getSeatLineGridView().setLineOption(options.get(position));
            // Flips the flag only; the colour changes when update() makes the adapter call getView
            // again.
            if (optionViews.get(position).isIfSelect()) {
                optionViews.get(position).setIfSelect(false);
            } else {
                optionViews.get(position).setIfSelect(true);
            }
            update();
            for (TextOptionView textOptionView : optionViews) {
                if (!textOptionView.isIfSelect()) {
                    break;
                }
            }
        }

    }


    /**
     * adapter exists only once showOption has run.
     */
    private void update() {
        adapter.notifyDataSetChanged();
    }

    public SeatLineGridView getSeatLineGridView() {
        return seatLineGridView;
    }

    public void setSeatLineGridView(SeatLineGridView seatLineGridView) {
        this.seatLineGridView = seatLineGridView;
    }

    @Override
    public void setOption(Option option) {
        for (int i = 0; i < optionViews.size(); i++) {
            // Match by indicator, so every row whose option has the same indicator is deselected,
            // not only one.
            if (option.getIndicator().equals(options.get(i).getIndicator())) {
                optionViews.get(i).setIfSelect(false);
            }
        }
        update();
    }

    @Override
    public ArrayList<Option> getOptions() {
        return this.options;
    }


}
