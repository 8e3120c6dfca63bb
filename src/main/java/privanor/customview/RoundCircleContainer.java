/*
 * A row of RoundCircle options acting as a single-choice selector, with mindaka holding the value
 * of the active circle for getMindaka(). setDataAndShow appends one circle per label and activates
 * the one whose value matches the given string; a tap activates the tapped circle, resets the
 * others and stores its value.
 */
package privanor.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

import privanor.Util.view.ViewUtil;

/**
 * @describe: 圆形文本容器【用来显示头部类似轮子类型的的选择器】
 */
public class RoundCircleContainer extends AutoLinearLayout {
    private ArrayList<RoundCircle> roundCircles;//所有的圆形文本
    /**
     * Stays 0 until setDataAndShow or a tap sets it.
     */
    private String mindaka = "0";

    public RoundCircleContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        roundCircles = new ArrayList<>();
    }

    /**
     * 设置并显示数据
     *
     * @param data
     */
    public void setDataAndShow(String initActiveString, String... data) {
        // Circles are appended to both the layout and the list, so a second call keeps the earlier
        // ones.
        for (int i = 0; i < data.length; i++) {
            RoundCircle roundCircle = getRoundCircle(data[i]);
            addView(roundCircle);
            roundCircles.add(roundCircle);
            this.mindaka = initActiveString;
            // initActiveString is the value of the circle to activate, the same value that it
            // stores as mindaka, so "0" activates "不限" and "3" activates "3".
            if (roundCircle.getMinDaka().equals(initActiveString)) {
                roundCircle.showActiveState();
            } else {
                roundCircle.showNormalState();
            }
        }
    }

    //生成圆形TextView
    private RoundCircle getRoundCircle(String data) {
        RoundCircle rc = new RoundCircle(getContext(), null);
        rc.setDataAndShow(data);
        rc.setOnCircleClickListener(new RoundCircle.OnCircleClickListener() {
            @Override
            public void onClick(RoundCircle view) {
                activeRoundCircle(view);
                mindaka = view.getMinDaka();
            }
        });
        int w = (new ViewUtil(getContext())).getWidthAdaptation(70);
        int p = (new ViewUtil(getContext())).getWidthAdaptation(10);
        // These LinearLayout params replace those set in RoundCircle.setDataAndShow: width 0 with
        // weight 1 splits the row evenly, height is the adapted 70, side margins the adapted 10.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, w, 1.0F);
        lp.leftMargin = p;
        lp.rightMargin = p;
        rc.setLayoutParams(lp);
        rc.setGravity(Gravity.CENTER);
        return rc;
    }

    private void activeRoundCircle(RoundCircle view) {

        for (RoundCircle c : roundCircles
                ) {
            if (c.equals(view)) {
                c.showActiveState();
            } else {
                // Only circles currently active are reset; matching is by text, so equal labels
                // all become active.
                if (c.isIfActive()) {
                    c.showNormalState();
                }
            }
        }
    }

    public String getMindaka() {
        return mindaka;
    }
}
