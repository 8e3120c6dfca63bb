/*
 * One column of a bar chart: a date label, a score label and a bar whose height follows a
 * percentage. initDataAndShow sets both texts and then resizes the bar. The height is first
 * computed from the percent into the height field, then scaled for the screen by ViewUtil along
 * with a fixed width. For that reason setScoreToView must compute the height before it builds the
 * layout params.
 */
package privanor.customview.task;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;

import msgapp.zuicoollibrary.R;

import privanor.Util.view.LayoutParamUtil;
import privanor.Util.view.ViewUtil;

public class ItemTaskScoreView extends AutoLinearLayout {
    /**
     * Design-unit sizes: the bar width, the extra height reached at 100 percent, and a floor that
     * every bar keeps so a zero score stays visible.
     */
    private static final int WIDTH = 20;
    private static final int MAX_HEIGHT = 300;
    private static final int MIN_HEIGHT = 5;

    private TextView tvDate;
    private View lineView;
    private TextView tvScore;
    private int height;
    private int score;

    public ItemTaskScoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AutoLinearLayout.LayoutParams params = LayoutParamUtil.autoLinearMatchParent();
        setLayoutParams(params);

        initView();
    }

    private void initView() {
        inflate(getContext(), R.layout.item_task_score, this);
        tvDate = (TextView) findViewById(R.id.tv_date);
        lineView = findViewById(R.id.score_view);
        tvScore = (TextView) findViewById(R.id.tv_score);
    }

    public void initDataAndShow(String date, int score, int maxHeightPercent) {
        tvDate.setText(date);
        tvScore.setText(String.valueOf(score));
        setScoreToView(maxHeightPercent);
    }

    /**
     * 条形根据占比设置高度
     */
    private void setScoreToView(int maxHeightPercent) {
        getHeightByScore(maxHeightPercent);

        AutoLinearLayout.LayoutParams layoutParams = new AutoLinearLayout.LayoutParams(
                getAdaptationWidth(), getAdaptationHeight());
        lineView.setLayoutParams(layoutParams);
    }

    /**
     * 根据占比计算条形图应该多高
     */
    private int getHeightByScore(int maxHeightPercent) {
        // Example: 50 percent gives 0.5 * 300 + 5 = 155, 0 percent gives 5, and 100 percent gives
        // 305.
        height = (int) (maxHeightPercent / 100f * MAX_HEIGHT + MIN_HEIGHT);
        return height;
    }

    /**
     * 获取适配后的宽度
     */
    private int getAdaptationWidth() {
        ViewUtil viewUtil = new ViewUtil(getContext());
        return viewUtil.getWidthAdaptation(WIDTH);
    }

    /**
     * 获取适配后的高度
     */
    private int getAdaptationHeight() {
        ViewUtil viewUtil = new ViewUtil(getContext());
        return viewUtil.getHeightAdaptation(height);
    }

}
