/*
 * Lists text options for a sorting exercise, each option kept as a TextOptionView whose selected
 * flag drives its indicator colour. setOption(ArrayList) pairs each Option with a row at the same
 * index. showOption attaches the adapter and evens out row heights once layout is done. A tap
 * hands the option to the SeatSortGridView from setSeatSortGridView and toggles the row.
 * showAnswer(Answer) selects the rows whose content appears in the answer's sort list, and
 * setOption(Option) deselects rows by indicator.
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
import msgapp.exerciselibrary.Interface.OptionListView;
import msgapp.exerciselibrary.View.Other.SeatSortGridView;

import privanor.customview.ListViewUtil;

public class SortTextOptionListView extends OptionListView<TextOptionView> {
    private ItemClickListener itemClickListener;
    private TextOptionListAdapter adapter;
    /**
     * Must be set before the first tap, since onItemClick calls setSortOption on it.
     */
    private SeatSortGridView seatSortGridView;

    public SortTextOptionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setOption(ArrayList<Option> options) {
        this.options = options;
        optionViews = new ArrayList<>();
        for (Option option : options) {
            optionViews.add(new TextOptionView(getContext(), option));
        }
    }

    @Override
    protected void showOption() {

        new ListViewUtil().setListViewHeightBasedOnChildren(SortTextOptionListView.this);
        adapter = new TextOptionListAdapter();
        setAdapter(adapter);
        // Runs after layout, when getLineCount reflects the real wrapped text rather than 0.
        post(new Runnable() {
            @Override
            public void run() {
                equalHeight();
            }
        });
    }

    @Override
    public void showAnswer(Answer answer) {
        // Rows are found by content string, not by indicator or position. For each answer string,
        // the first row whose option content equals it is selected and recoloured, then the search
        // stops. A string with no match changes nothing, and a repeated string only re-marks the
        // same row.
        ArrayList<String> options = answer.getSortAnswer();
        for (String option : options) {
            for (int i = 0; i < optionViews.size(); i++) {
                if (this.options.get(i).getContent().equals(option)) {
                    optionViews.get(i).setIfSelect(true);
                    optionViews.get(i).selectState();
                    break;
                }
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
     * Sets all rows to the largest line count found, e.g. 2, 4, 1 become 4, 4, 4, so rows have the
     * same height.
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

    public void setOption(Option option) {
        // Every row with a matching indicator is deselected, then the adapter redraws.
        for (int i = 0; i < optionViews.size(); i++) {
            if (option.getIndicator().equals(options.get(i).getIndicator())) {
                optionViews.get(i).setIfSelect(false);
            }
        }
        update();
    }

    /**
     * Only usable after showOption has created adapter.
     */
    private void update() {
        adapter.notifyDataSetChanged();
    }

    public SeatSortGridView getSeatSortGridView() {
        return seatSortGridView;
    }

    public void setSeatSortGridView(SeatSortGridView seatSortGridView) {
        this.seatSortGridView = seatSortGridView;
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
            // The prebuilt row is returned instead of convertView, so its colour is refreshed here
            // from ifSelect.
            if (optionViews.get(position).isIfSelect()) {
                optionViews.get(position).selectState();
            } else {
                optionViews.get(position).unSelectState();
            }
            return optionViews.get(position);
        }
    }

    class ItemClickListener implements android.widget.AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The sort grid receives the option on every tap, before the flag is toggled.
            getSeatSortGridView().setSortOption(options.get(position));
            if (optionViews.get(position).isIfSelect()) {
                optionViews.get(position).setIfSelect(false);
            } else {
                optionViews.get(position).setIfSelect(true);
            }
            update();
            for (TextOptionView textOptionView : optionViews) {
                if (textOptionView.isIfSelect() == false) {
                    break;
                }
            }
        }

    }
}
