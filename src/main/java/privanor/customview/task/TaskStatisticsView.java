/*
 * List of score bars built from a date-to-score map. Each call clears the old children and adds
 * one ItemTaskScoreView per entry, in the map's insertion order. Each bar's height percent is its
 * score relative to maxScoreNum, rounded to the nearest whole percent.
 */
package privanor.customview.task;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import privanor.Util.view.LayoutParamUtil;

/**
 * 任务统计视图
 */
public class TaskStatisticsView extends AutoLinearLayout {
    private static final int MIN_WIDTH = 100;

    public TaskStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
    }

    /**
     * 设置数据，初始化控件
     */
    public void initDataAndShow(LinkedHashMap<String, Integer> data, int maxScoreNum) {
        // Clearing first lets the view be refilled with new data without stacking bars from an
        // earlier call.
        if (getChildCount() > 0) {
            removeAllViews();
        }

        Iterator iterator = data.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, Integer> entry = (Map.Entry<String, Integer>) iterator.next();
            ItemTaskScoreView scoreView = new ItemTaskScoreView(getContext(), null);
            scoreView.initDataAndShow(entry.getKey(), entry.getValue(), getPercent(entry.getValue(), maxScoreNum));
            LinearLayout.LayoutParams lp = LayoutParamUtil.taskScoreParams(getContext());
            scoreView.setLayoutParams(lp);
            addView(scoreView);
        }
    }

    /**
     * 获取占比
     */
    private int getPercent(int num, int max) {
        // Adding 0.5 before the cast rounds half up for non-negative values. For example, 7 of 9
        // gives 77.78 + 0.5 = 78.28, so 78.
        return (int) (num * 100f / max + 0.5);
    }
}
