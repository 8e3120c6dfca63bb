/*
 * Shows single-choice text options, checks a tapped option right away and reports the result. Each
 * Option gets a TextOptionView at the same index. After layout the rows are given equal heights. A
 * tap shows that row's right or wrong look, runs the matching animation and posts an AnswerEvent
 * on the default EventBus. showAnswer reveals the first option whose state is 1.
 */
package msgapp.exerciselibrary.View.Option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import msgapp.exerciselibrary.Bean.Option;
import msgapp.exerciselibrary.Event.AnswerEvent;
import msgapp.exerciselibrary.Interface.OptionListView;

import org.greenrobot.eventbus.EventBus;

import privanor.customview.ListViewUtil;

public class TextOptionListView extends OptionListView<TextOptionView> {

    public TextOptionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void setOption(ArrayList<Option> options) {
        this.options = options;
        this.optionViews = new ArrayList<>();
        for (Option option : options) {
            TextOptionView textOptionView = new TextOptionView(getContext(), option);
            optionViews.add(textOptionView);
        }
    }

    @Override
    protected void showOption() {
        // The list is measured through ListViewUtil before the adapter is attached; equal heights
        // come later from the posted equalHeight.
        new ListViewUtil().setListViewHeightBasedOnChildren(TextOptionListView.this);
        setAdapter(new TextOptionListAdapter());
        // Posted so line counts are read after layout; getLineCount returns 0 before that.
        post(new Runnable() {
            @Override
            public void run() {
                equalHeight();
            }
        });

    }

    @Override
    public void showAnswer() {
        // Only the first option with state 1 is shown; if none has state 1 nothing changes.
        for (int i = 0; i < options.size(); i++) {
            if (options.get(i).getState() == 1){
                optionViews.get(i).showMyState();
                break;
            }
        }
    }

    @Override
    protected void setItemClick() {
        setOnItemClickListener(new ItemClickListener());
    }


    class ItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Option option = options.get(position);
            // The clicked view can be cast because the adapter returns only TextOptionView
            // instances.
            TextOptionView textOptionView = (TextOptionView) view;
            textOptionView.showMyState();
            // Only state 0 counts as wrong here; any other state takes the right branch and posts
            // true. showMyState above still shows the plain look for states other than 0 and 1.
            if (option.getState() == 0){
                wrongAnim(view);
                EventBus.getDefault().post(new AnswerEvent(option,false,option.getContent()));
            } else{
                rightAnim(view);
                EventBus.getDefault().post(new AnswerEvent(option,true,option.getContent()));
            }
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
            // Rows are returned as built, with no state refresh, so a row keeps whatever look
            // showMyState last gave it.
            return optionViews.get(position);
        }
    }

    /**
     * Fixes every row to the largest line count, e.g. 1 and 3 give both rows 3 lines.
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

}
