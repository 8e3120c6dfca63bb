/*
 * Shows image options in a grid and judges each tap at once. setOptions builds one ImgOptionView
 * for each option, in the same order as options. showOptions and setOptionAndShow both install a
 * new adapter that returns those stored views. A tap marks the option right or wrong, plays an
 * animation and posts an AnswerEvent on the default EventBus. showAnswer highlights the options
 * whose state is 1.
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
import msgapp.exerciselibrary.Interface.OptionGridView;

import org.greenrobot.eventbus.EventBus;

public class ImgOptionGridView extends OptionGridView<ImgOptionView> {

    public ImgOptionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void setOptionAndShow() {
        setAdapter(new ImgOptionGridAdapter());
    }

    @Override
    protected void setOptions(ArrayList<Option> options) {
        this.options = options;
        optionViews = new ArrayList<>();
        for (Option imgOption : options) {
            optionViews.add(new ImgOptionView(getContext(), imgOption));
        }
    }

    @Override
    public void showAnswer() {
        for (int rightPosition = 0; rightPosition < options.size(); rightPosition++) {
            // Only a state of exactly 1 is marked right here, while a tap treats every nonzero
            // state as right. For example, an option with state 2 posts a correct AnswerEvent when
            // tapped, but showAnswer leaves it unmarked.
            if (options.get(rightPosition).getState().byteValue() == 1) {
                optionViews.get(rightPosition).right();
            }
        }
    }


    @Override
    public void showOptions() {
        setAdapter(new ImgOptionGridAdapter());
    }

    @Override
    protected void setItemClick() {
        setOnItemClickListener(new ItemClickListener());
    }

    class ItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position,
                                long id) {
            // The cast of the view to ImgOptionView below works because the adapter returns the
            // ImgOptionView instances themselves as rows.
            Option option = options.get(position);
            // State 0 means wrong. The view is marked wrong before the animation, and the event
            // carries false and the option's content.
            if (option.getState().byteValue() == 0) {
                ((ImgOptionView) view).wrong();
                wrongAnim(view);
                //发送答题事件
                EventBus.getDefault().post(new AnswerEvent(option, false,option.getContent()));
            } else {
                // For a correct pick the animation starts before the view is marked right, the
                // reverse of the wrong branch. The event carries true.
                rightAnim(view);
                ((ImgOptionView) view).right();
                EventBus.getDefault().post(new AnswerEvent(option, true,option.getContent()));
            }
        }
    }


    class ImgOptionGridAdapter extends BaseAdapter {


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
            // The prebuilt view is returned and convertView is ignored, so a marked state stays on
            // its own option across redraws.
            return optionViews.get(position);
        }
    }
}
