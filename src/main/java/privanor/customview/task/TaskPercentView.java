/*
 * Axis labels for the task chart: six TextViews show the values at fifths of a maximum, from 0 at
 * tv0 up to the maximum at tv5.
 */
package privanor.customview.task;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;

import msgapp.zuicoollibrary.R;

public class TaskPercentView extends AutoLinearLayout {
    private TextView tv5;
    private TextView tv4;
    private TextView tv3;
    private TextView tv2;
    private TextView tv1;
    private TextView tv0;
    private int max;

    public TaskPercentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.task_percent_view, this);

        tv5 = (TextView) findViewById(R.id.tv_5);
        tv4 = (TextView) findViewById(R.id.tv_4);
        tv3 = (TextView) findViewById(R.id.tv_3);
        tv2 = (TextView) findViewById(R.id.tv_2);
        tv1 = (TextView) findViewById(R.id.tv_1);
        tv0 = (TextView) findViewById(R.id.tv_0);
    }

    /**
     * 设置数据并显示
     *
     * @param max 最多值
     */
    public void setDataAndShow(int max) {
        // max is stored so that getNum can read it for each label.
        this.max = max;

        tv5.setText(String.valueOf(getNum(5)));
        tv4.setText(String.valueOf(getNum(4)));
        tv3.setText(String.valueOf(getNum(3)));
        tv2.setText(String.valueOf(getNum(2)));
        tv1.setText(String.valueOf(getNum(1)));
        tv0.setText(String.valueOf(getNum(0)));
    }

    /**
     * 根据刻度等级计算对应数值
     */
    private int getNum(int level) {
        // Truncates toward zero. For example, max 42 at level 3 gives 42 * 0.6 = 25.2, which is
        // shown as 25, and level 0 gives 0.
        return (int) (max * (level / 5f));
    }
}
