/*
 * Lets the user match options from an ILineOptionView to fixed keys. initView splits the content
 * into keys with one slot each in two columns. setLineOption fills or empties a slot, and tapping
 * a filled slot hands its option back to the option view. Every change goes through update, which
 * rebuilds keys, options and item views from map. When the filled states read 1, 2, ... n in key
 * order, a right AnswerEvent is posted; when they are complete but in another order, a wrong one
 * is posted. Both showAnswer methods read options from lineOptionView.
 */
package msgapp.exerciselibrary.View.Other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import msgapp.exerciselibrary.Bean.Answer;
import msgapp.exerciselibrary.Bean.Option;
import msgapp.exerciselibrary.Event.AnswerEvent;
import msgapp.exerciselibrary.Interface.ILineOptionView;
import msgapp.exerciselibrary.View.Option.ImgOptionGridView;

import org.greenrobot.eventbus.EventBus;

import privanor.Util.view.LogUtil;

/**
 * 连线题选项排序view
 */
public class SeatLineGridView extends ImgOptionGridView {

    /**
     * Supplies the options: it receives options back on taps, and both showAnswer methods read its
     * list.
     */
    private ILineOptionView lineOptionView;
    /**
     * Key to placed option; null marks an empty slot. Insertion order is the slot order.
     */
    private LinkedHashMap<String, Option> map = new LinkedHashMap<>();
    private ArrayList<String> keys = new ArrayList<>();
    private ArrayList<Option> options = new ArrayList<>();
    private SeatLineGridAdapter adapter;
    private ArrayList<SeatGridItemView> itemViews = new ArrayList<>();

    public SeatLineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnItemClickListener(new ItemClickListener());
    }

    /**
     * Example: "cat&dog&sun" gives three slots in that order. Duplicate pieces collapse into one
     * map key, so "a&a" gives a single slot.
     */
    public void initView(String content) {
        String[] datas = content.split("&");
        map.clear();
        for (String data : datas) {
            map.put(data, null);
        }
        if (itemViews.size() > 0) {
            itemViews.clear();
            keys.clear();
            options.clear();
        }
        for (String key : map.keySet()) {
            keys.add(key);
            options.add(map.get(key));
        }
        for (int i = 0; i < keys.size(); i++) {
            itemViews.add(new SeatGridItemView(getContext(), keys.get(i), options.get(i)));
        }
        adapter = new SeatLineGridAdapter();
        setAdapter(adapter);
        setNumColumns(2);
        setVerticalSpacing(20);
        setGravity(Gravity.CENTER);
    }

    class ItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // 这里点击的是已填入答案一栏 回填 并清除点击位置的值
            if (map.get(keys.get(position)) != null) {
                // 选项回填
                lineOptionView.setOption(options.get(position));
                // No answer check runs here, so emptying a slot by tapping posts no event; the
                // rebuilt views also lose any highlight.
                map.put(keys.get(position), null);
                update();
            }
            // 这里点击的是空位
            else {
                if (itemViews.get(position).isIfSelect()) {
                    itemViews.get(position).setIfSelect(false);
                    itemViews.get(position).delSelect();
                } else {
                    for (SeatGridItemView itemView : itemViews) {
                        if (itemView.isIfSelect()) {
                            itemView.setIfSelect(false);
                            itemView.delSelect();
                        }
                    }
                    itemViews.get(position).setIfSelect(true);
                    itemViews.get(position).doSelect();
                }
            }
        }
    }

    class SeatLineGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return keys.size();
        }

        @Override
        public Object getItem(int position) {
            return keys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return itemViews.get(position);
        }
    }

    /**
     * Options are matched by indicator. If the option already sits in a slot, that slot is
     * emptied; otherwise the highlighted slot takes it; otherwise the first empty slot in key
     * order takes it. When every slot is full and none is highlighted, nothing changes.
     */
    public void setLineOption(Option option) {
        // 选项已填入时 从对应位置移除
        for (String key : map.keySet()) {
            if (map.get(key) != null) {
                if (map.get(key).getIndicator().equals(option.getIndicator())) {
                    map.put(key, null);
                    update();
                    doGetAnswer(option);
                    return;
                }
            }
        }
        // 若已选中位置 填入对应位置
        for (int i = 0; i < keys.size(); i++) {
            // A highlighted slot is always empty, because only empty slots get highlighted and
            // update replaces every view with an unhighlighted one.
            if (itemViews.get(i).isIfSelect()) {
                map.put(keys.get(i), option);
                update();
                doGetAnswer(option);
                return;
            }
        }
        // 未选中位置时填入第一个空位
        for (String key : map.keySet()) {
            if (map.get(key) == null) {
                map.put(key, option);
                update();
                doGetAnswer(option);
                return;
            }
        }
    }

    // 获取用户的解答并进行判断
    private void doGetAnswer(Option option) {
        StringBuilder rightBuilder = new StringBuilder();
        StringBuilder answerBuilder = new StringBuilder();
        // The correct string is "123" for three slots. The answer string joins the states of the
        // filled slots in key order. States 1, 2, 3 give "123", which is right and pulses; 2, 1, 3
        // give "213", which has the same length, so it is wrong and shakes; two filled slots give
        // "21", which is shorter, so nothing is posted.
        for (int i = 1; i <= map.size(); i++) {
            rightBuilder.append(i);
        }
        String rightString = rightBuilder.toString();
        for (String key : map.keySet()) {
            if (map.get(key) != null) {
                answerBuilder.append(map.get(key).getState());
            }
        }
        String answerString = answerBuilder.toString();
        // 完全顺序
        if (rightString.equals(answerString)) {
            AnswerEvent answerEvent = new AnswerEvent(option, true, getAnswerString());
            EventBus.getDefault().post(answerEvent);
            checkRightWrong();
            YoYo.with(Techniques.Pulse).duration(800).playOn(this);
        }
        //完全填满 错
        else if (rightString.length() == answerString.length() && !rightString.equals(answerString)) {
            AnswerEvent answerEvent = new AnswerEvent(option, false, getAnswerString());
            EventBus.getDefault().post(answerEvent);
            checkRightWrong();
            YoYo.with(Techniques.Shake).duration(800).playOn(this);
        }
    }

    private void checkRightWrong() {
        for (int i = 0; i < options.size(); i++) {
            // Slot i is right only when it holds the option with state i+1; an empty slot counts
            // as wrong.
            if (options.get(i) == null || options.get(i).getState() != i + 1) {
                itemViews.get(i).wrongFrame();
            } else {
                itemViews.get(i).rightFrame();
            }
        }
    }

    /**
     * Maps each key to the content of the option placed there, in key order.
     */
    private LinkedHashMap<String, String> getAnswerString() {
        LinkedHashMap<String, String> answer = new LinkedHashMap<>();
        for (String key : map.keySet()) {
            answer.put(key, map.get(key).getContent());
        }
        return answer;
    }

    /**
     * keys is rebuilt from map as well, giving the same order, since filling and emptying never
     * add or remove keys.
     */
    private void update() {
        keys.clear();
        options.clear();
        for (String key : map.keySet()) {
            keys.add(key);
            options.add(map.get(key));
        }
        itemViews.clear();
        for (int i = 0; i < keys.size(); i++) {
            itemViews.add(new SeatGridItemView(getContext(), keys.get(i), options.get(i)));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Shows a recorded answer. For slot i, the i-th value of getMatchAnswer is looked up by
     * content among the option view's options; the match's indicator is shown, and it is right
     * when its state is i+1. Example: slot 0 recorded "dog" and option B has content "dog" with
     * state 1, so slot 0 shows "B" in a right frame. With no break, the last option with equal
     * content decides the look.
     */
    @Override
    public void showAnswer(Answer answer) {
        ArrayList<String> options = new ArrayList<>();
        LinkedHashMap<String, String> map = answer.getMatchAnswer();
        for (String key : map.keySet()) {
            options.add(map.get(key));
        }

        ArrayList<Option> optionList = lineOptionView.getOptions();

        for (int i = 0; i < options.size(); i++) {
            for (int ii = 0; ii < optionList.size(); ii++) {
                LogUtil.log("SeatLineGridView " + optionList.get(ii).getContent() + ":" + options.get(i));
                if (optionList.get(ii).getContent().equals(options.get(i))) {
                    itemViews.get(i).showAnswer(optionList.get(ii).getIndicator());
                    if (optionList.get(ii).getState() == i + 1) {
                        itemViews.get(i).rightFrame();
                    } else {
                        itemViews.get(i).wrongFrame();
                    }
                }
            }
        }
    }

    // 显示题目答案
    @Override
    public void showAnswer() {
        // For slot i, shows the indicator of the first option whose state is i+1, in a right
        // frame.
        ArrayList<Option> options = lineOptionView.getOptions();
        for (int i = 0; i < itemViews.size(); i++) {
            for (int j = 0; j < options.size(); j++) {
                if (options.get(j).getState() == i + 1) {
                    itemViews.get(i).rightFrame();
                    itemViews.get(i).showAnswer(options.get(j).getIndicator());
                    break;
                }
            }
        }
    }

    public void setLineTextOptionListView(ILineOptionView lineOptionView) {
        this.lineOptionView = lineOptionView;
    }

}
