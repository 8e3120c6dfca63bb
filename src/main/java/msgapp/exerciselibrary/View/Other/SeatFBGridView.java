/*
 * Lets the user place options from a companion FBTextOptionGridView into numbered slots and checks
 * their order. initView makes size empty slots keyed "0" to size-1 in map; setFBOption fills or
 * empties a slot, and tapping a filled slot hands its option back to the companion view. Every
 * change goes through update, which copies map into answerOptions and rebuilds all item views, so
 * index i means the same slot in keys, answerOptions and itemViews. Once no slot is empty,
 * doGetAnswer compares the filled contents with the order given by exeOptions states, colours each
 * slot, posts an AnswerEvent and animates the grid.
 */
package msgapp.exerciselibrary.View.Other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

import msgapp.exerciselibrary.Bean.Answer;
import msgapp.exerciselibrary.Bean.Option;
import msgapp.exerciselibrary.Event.AnswerEvent;
import msgapp.exerciselibrary.View.Option.FBTextOptionGridView;

import org.greenrobot.eventbus.EventBus;

/**
 * 填空题解答题的选项排序View
 */
public class SeatFBGridView extends GridView {

    /**
     * Companion option grid. A tapped filled slot returns its option here through setOption, and
     * showAnswer reads its options list, so it has to be set before either happens.
     */
    private FBTextOptionGridView fbTextOptionGridView;
    // key 为元素序号 与空位一一对应 值为填入的选项
    private LinkedHashMap<String, Option> map = new LinkedHashMap<>();
    private ArrayList<String> keys = new ArrayList<>();
    private ArrayList<Option> answerOptions = new ArrayList<>();
    private SeatFBGridAdapter adapter;
    /**
     * One view per slot, handed straight to the grid by the adapter. update replaces them all, so
     * a reference kept across update points at a discarded view.
     */
    private ArrayList<SeatGridItemFBView> itemViews = new ArrayList<>();
    private boolean allFull;
    private int size;
    /**
     * Holds the correct order: the option whose state is n belongs in slot n-1, as read by
     * getOptionByState.
     */
    private ArrayList<Option> exeOptions;

    public SeatFBGridView(Context context) {
        super(context);
        init();
    }

    public SeatFBGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnItemClickListener(new ItemClickListener());
    }

    /**
     * Resets to size empty slots. For size 3 the keys are "0", "1" and "2", with three empty views
     * in three columns; for size 8 the grid uses six columns, so the last two slots wrap to a
     * second row.
     */
    public void initView(int size) {
        this.size = size;
        map.clear();
        for (int i = 0; i < size; i++) {
            map.put(String.valueOf(i), null);
        }
        if (itemViews.size() > 0) {
            keys.clear();
            answerOptions.clear();
            itemViews.clear();
        }
        for (String key : map.keySet()) {
            keys.add(key);
            answerOptions.add(null);
        }
        for (int i = 0; i < keys.size(); i++) {
            itemViews.add(new SeatGridItemFBView(getContext(), keys.get(i), answerOptions.get(i)));
        }
        adapter = new SeatFBGridAdapter();
        setAdapter(adapter);
        if (map.size() >= 6) {
            setNumColumns(6);
        } else {
            setNumColumns(map.size());
        }
        setVerticalSpacing(20);
        setGravity(Gravity.CENTER);
    }

    /**
     * A tap on a filled slot gives its option back and empties the slot. A tap on an empty slot
     * toggles its highlight, and at most one slot is highlighted at a time.
     */
    class ItemClickListener implements OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            setAllFull(false);
            // 这里点击的是已填入答案一栏 回填 并清除点击位置的值
            if (map.get(keys.get(position)) != null) {
                // 选项回填
                getFbTextOptionGridView().setOption(answerOptions.get(position));
                // doGetAnswer is not called here, so emptying a slot by tapping posts no event;
                // update also rebuilds every view, which drops any highlight.
                map.put(keys.get(position), null);
                update();
            }
            // 这里点击的是空位
            else {
                if (itemViews.get(position).isIfSelect()) {
                    itemViews.get(position).delSelect();
                } else {
                    // Clearing the other highlights leaves a single selected slot, the one that
                    // setFBOption's second loop fills.
                    for (int i = 0; i < itemViews.size(); i++) {
                        if (itemViews.get(i).isIfSelect()) {
                            itemViews.get(i).delSelect();
                        }
                    }
                    itemViews.get(position).doSelect();
                }
            }
        }
    }

    class SeatFBGridAdapter extends BaseAdapter {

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
     * Treats an incoming option as a toggle, checked in this order. If an option with the same id
     * already sits in a slot, that slot is emptied; otherwise a highlighted slot not marked full
     * takes it; otherwise the first empty slot in key order takes it. With every slot filled and
     * none highlighted, the option is dropped. Example: slots [A, B, empty] and A arrives, so slot
     * 0 is emptied.
     */
    public void setFBOption(Option option) {

        // 选项已填入时 从对应位置移除
        for (int i = 0; i < answerOptions.size(); i++) {
            Option op = answerOptions.get(i);
            if (op != null && op.getId() == option.getId()) {
                map.put(keys.get(i), null);
                update();
                doGetAnswer(option);
                // The flag is set after update because update replaces the views; set earlier, it
                // would land on a view that is then thrown away.
                itemViews.get(i).setIfFull(false);
                return;
            }
        }

        // 若已选中位置 回填对应位置
        for (int i = 0; i < itemViews.size(); i++) {
            SeatGridItemFBView itemFBView = itemViews.get(i);
            // A highlighted slot is always empty here, because only empty slots get highlighted
            // and update replaces every view with a new unhighlighted one.
            if (itemFBView.isIfSelect() && !itemFBView.isIfFull()) {
                map.put(keys.get(i), option);
                update();
                doGetAnswer(option);
                itemViews.get(i).setIfFull(true);
                return;
            }
        }

        // 回填位置未选中默认填第一个空
        for (int i = 0; i < keys.size(); i++) {
            if (map.get(keys.get(i)) == null) {
                map.put(keys.get(i), option);

                itemViews.get(i).setIfFull(true);
                update();
                doGetAnswer(option);
                return;
            }
        }
    }

    /**
     * Shows a recorded answer. Slot i displays the user's text from getSortAnswer and is marked
     * right when that text equals the content of the i-th option in ascending state order,
     * counting only options with a nonzero state. Example: A has state 2, B state 1 and C state 0,
     * so the order is [B, A], and a recorded ["B", "A"] marks both slots right.
     */
    public void showAnswer(Answer answer) {
        ArrayList<String> listoptions = answer.getSortAnswer();
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).showAnswer(listoptions.get(i));
        }
        // Local list that hides the field of the same name; the slot contents stay untouched.
        ArrayList<Option> answerOptions = new ArrayList<>();
        ArrayList<Option> options = getFbTextOptionGridView().options;
        for (Option option : options) {
            if (option.getState() != 0) {
                answerOptions.add(option);
            }
        }

        Collections.sort(answerOptions, new Comparator<Option>() {
            @Override
            public int compare(Option lhs, Option rhs) {
                return lhs.getState() > rhs.getState() ? 1
                        : (lhs.getState() < rhs.getState() ? -1 : 0);
            }
        });
        for (int i = 0; i < itemViews.size(); i++) {
            if (listoptions.get(i).equals(answerOptions.get(i).getContent())) {
                itemViews.get(i).rightFrame();
            } else {
                itemViews.get(i).wrongFrame();
            }

        }
    }

    // 显示题目答案
    public void showAnswer() {
        // For slot i, finds the first option whose state is i+1 and shows its content in a right
        // frame. A slot with no such option keeps its current look.
        ArrayList<Option> options = getFbTextOptionGridView().options;
        for (int i = 0; i < size; i++) {
            for (int j = 0; j < options.size(); j++) {
                if (options.get(j).getState() == i + 1) {
                    itemViews.get(i).rightFrame();
                    itemViews.get(i).showAnswer(options.get(j).getContent());
                    break;
                }
            }
        }
    }

    // 获取用户的解答并进行判断
    private void doGetAnswer(Option option) {
        // 正确答案
        StringBuilder rightBuilder = new StringBuilder();
        // 用户填写答案
        StringBuilder answerBuilder = new StringBuilder();
        // The correct string joins the contents for states 1 to size, and a missing state adds an
        // empty string. The user's string joins the filled slots' contents in key order. Example:
        // A state 1, B state 2 and C state 3 give "ABC", so slots holding A, B and C match and the
        // grid pulses.
        for (int i = 1; i <= size; i++) {
            rightBuilder.append(getOptionByState(i));
        }
        String rightString = rightBuilder.toString();
        for (String key : map.keySet()) {
            if (map.get(key) != null) {
                answerBuilder.append(map.get(key).getContent());
            }
        }
        String answerString = answerBuilder.toString();
        boolean full = !map.containsValue(null);
        // 完全正确
        if (full && rightString.equals(answerString)) {
            setAllFull(true);
            checkRightWrong();
            AnswerEvent answerEvent = new AnswerEvent(option, true, getAnswerString());
            EventBus.getDefault().post(answerEvent);
            YoYo.with(Techniques.Pulse)
                    .duration(800)
                    .playOn(this);
        }
        //完全填满 错
        else if (full) {
            // Every slot filled: "BAC" against "ABC" posts a wrong
            // answer, while a partial "B" posts nothing. The test counts slots, not characters.
            setAllFull(true);
            checkRightWrong();
            AnswerEvent answerEvent = new AnswerEvent(option, false, getAnswerString());
            EventBus.getDefault().post(answerEvent);
            YoYo.with(Techniques.Shake)
                    .duration(800)
                    .playOn(this);
        }
    }

    private void checkRightWrong() {
        // Dereferences every slot's option. It is called only from doGetAnswer after every slot
        // is found filled.
        for (int i = 0; i < answerOptions.size(); i++) {
            // Example: with correct order A, B, C, slots holding B, A, C mark slots 0 and 1 wrong
            // and slot 2 right.
            if (answerOptions.get(i).getContent().equals(getOptionByState(i + 1))) {
                itemViews.get(i).rightFrame();
            } else {
                itemViews.get(i).wrongFrame();
            }
        }
    }


    // 根据状态值获取正确的答案选项顺序
    private String getOptionByState(int state) {
        // Returns the content of the first option with that state, or an empty string when none
        // has it. exeOptions has to be set before any option is placed.
        for (Option op : exeOptions) {
            if (op.getState() == state) {
                return op.getContent();
            }
        }
        return "";
    }

    // 获取解答题的解答顺序
    private ArrayList<String> getAnswerString() {
        ArrayList<String> answer = new ArrayList<>();
        for (int i = 0; i < keys.size(); i++) {
            answer.add(answerOptions.get(i).getContent());
        }
        return answer;
    }

    /**
     * Re-derives answerOptions from map and builds fresh views for every slot, leaving keys as
     * initView made them. New views start unhighlighted, with the full flag false. The adapter
     * check covers a call before initView.
     */
    private void update() {
        answerOptions.clear();
        for (String key : map.keySet()) {
            answerOptions.add(map.get(key));
        }
        itemViews.clear();
        for (int i = 0; i < keys.size(); i++) {
            itemViews.add(new SeatGridItemFBView(getContext(), keys.get(i), answerOptions.get(i)));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public FBTextOptionGridView getFbTextOptionGridView() {
        return fbTextOptionGridView;
    }

    public void setFbTextOptionGridView(FBTextOptionGridView fbTextOptionGridView) {
        this.fbTextOptionGridView = fbTextOptionGridView;
    }

    public boolean isAllFull() {
        return allFull;
    }

    public void setAllFull(boolean allFull) {
        this.allFull = allFull;
    }

    public ArrayList<Option> getExeOptions() {
        return exeOptions;
    }

    public void setExeOptions(ArrayList<Option> exeOptions) {
        this.exeOptions = exeOptions;
    }
}
