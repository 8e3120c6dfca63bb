/*
 * Shows a text block with an arrow row that expands or collapses it, in one of two modes. initData
 * sets up a question line plus a hidden requirement line, and expanding lifts the line limit and
 * reveals the requirement. initStem sets up a single stem text on a grey background that toggles
 * between five and three lines. stretch and shrink only use those limits after setType(STEM),
 * since type starts at 0. mState records which arrow is showing and decides whether a tap on the
 * arrow row calls stretch or shrink.
 */
package privanor.customview;

import android.content.Context;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;

import msgapp.zuicoollibrary.R;

/**
 * 含有下拉箭头的多行Textview
 */
public class ChevronUpDown extends LinearLayout {

    /**
     * Compared only against type. It shares the value 1 with CHEVRON_DOWN, but the two are never
     * compared with each other.
     */
    public static final int STEM = 1; // 题干
    private final static int CHEVRON_DOWN = 1; // 下面的箭头
    private final static int CHEVRON_UP = 2; // 上面的箭头

    /**
     * Non-stem text collapses to one line and expands without limit. A stem collapses to
     * STEM_DETAULT_LINE and expands to STEM_MAX_LINE.
     */
    private final static int SHOW_DEFAULT_LINE = 1; // 默认为1行
    private final static int STEM_DETAULT_LINE = 3; // 默认为3行
    private final static int STEM_MAX_LINE = 5; // 题干下拉最多5行

    public TextView chevronTextView; // 第一个textview
    public TextView chevronSecondTextView; // 第二个textview
    private RelativeLayout showMore; // 显示箭头视图
    private IconText chevronDown; // 向下箭头
    private IconText chevronUp; // 向上箭头
    private AutoLinearLayout chevronRootLinear; // ChevronUpDown的根视图

    /**
     * Per instance, so a new view starts collapsed like the arrow it shows.
     */
    private int mState = CHEVRON_DOWN; // 初始化为向下的状态

    public ChevronUpDown(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater factory = LayoutInflater.from(context);
        factory.inflate(R.layout.custome_view_chevron_up_down, this);
        chevronTextView = (TextView) findViewById(R.id.chevron_textview);
        chevronSecondTextView = (TextView) findViewById(R.id.chevron_second_textview);
        showMore = (RelativeLayout) findViewById(R.id.show_more);
        chevronDown = (IconText) findViewById(R.id.chevron_down);
        chevronUp = (IconText) findViewById(R.id.chevron_up);
        chevronRootLinear = (AutoLinearLayout) findViewById(R.id.chevron_up_down_root_linear);
        initView();
        initListener();
    }

    private void initView() {
        // Lets the requirement text scroll inside its own bounds when it is longer than the view.
        chevronSecondTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * 初始化监听
     */
    private void initListener() {
        showMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow row toggles between the expanded and collapsed layouts based on this
                // view's state.
                if (mState == CHEVRON_DOWN) {
                    stretch();
                } else if (mState == CHEVRON_UP) {
                    shrink();
                }
            }
        });
    }

    /**
     * 初始化Textview的数据
     *
     * @param firstString  第一个textview的文本
     * @param secondString 第二个textview的文本
     */
    public void initData(String firstString, String secondString) {
        // Resets the views to the collapsed layout and prefixes both labels, so an empty argument
        // still shows its label. mState is left unchanged here.
        chevronTextView.setVisibility(View.VISIBLE);
        chevronSecondTextView.setVisibility(View.GONE);
        chevronTextView.setText("题目：" + firstString);
        chevronSecondTextView.setText("要求：" + secondString);
        chevronUp.setVisibility(View.GONE);
        chevronDown.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化题干数据
     *
     * @param stem 题干的文本
     */
    public void initStem(String stem) {
        chevronTextView.setVisibility(View.VISIBLE);
        chevronSecondTextView.setVisibility(View.GONE);
        // Starts expanded at five lines with the up arrow, so the first tap on the arrow row calls
        // shrink, which gives three lines when type is STEM.
        chevronTextView.setText(stem);
        chevronTextView.setMaxLines(STEM_MAX_LINE);   //最多5行
        chevronTextView.setEllipsize(TextUtils.TruncateAt.END);
        chevronTextView.setVerticalScrollBarEnabled(true);
        chevronTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        chevronRootLinear.setBackgroundColor(getResources().getColor(R.color.back_gray));    //增加背景颜色
        chevronUp.setVisibility(View.VISIBLE);
        chevronDown.setVisibility(View.GONE);
        mState = CHEVRON_UP;
    }

    /**
     * 拉伸显示的内容
     */
    public void stretch() {
        if (type == STEM) {
            chevronTextView.setMaxLines(STEM_MAX_LINE);
        } else {
            chevronTextView.setMaxLines(Integer.MAX_VALUE); // 不限制行数
            chevronSecondTextView.setVisibility(View.VISIBLE);
        }
        // requestLayout after changing the line limit lets the view re-measure its height.
        chevronTextView.requestLayout();
        chevronDown.setVisibility(View.GONE);
        chevronUp.setVisibility(View.VISIBLE);
        mState = CHEVRON_UP;
    }

    /**
     * 收缩拉伸的内容
     */
    public void shrink() {
        // Collapsing a stem keeps the end ellipsis, so cut-off text shows that it continues.
        if (type == STEM) {
            chevronTextView.setMaxLines(STEM_DETAULT_LINE);
            chevronTextView.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            chevronTextView.setMaxLines(SHOW_DEFAULT_LINE);
            chevronSecondTextView.setVisibility(View.GONE);
        }
        chevronTextView.requestLayout();
        chevronUp.setVisibility(View.GONE);
        chevronDown.setVisibility(View.VISIBLE);
        mState = CHEVRON_DOWN;
    }

    /**
     * Defaults to 0, which selects the question-and-requirement behaviour until setType(STEM) is
     * called.
     */
    private int type;

    /**
     * 设置拉伸内容的类型，一种是显示题目要求的箭头，一种是显示题干的箭头
     *
     * @param type
     */
    public void setType(int type) {
        this.type = type;
    }

}
