/*
 * A tappable round text label with an active and a normal state, each a background drawable and a
 * text color loaded once in the constructor, with ifActive recording which was last shown.
 * setDataAndShow stores the text and sizes the view through ViewUtil; taps go to
 * OnCircleClickListener, and equality by text lets RoundCircleContainer find the tapped circle in
 * its list.
 */
package privanor.customview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import msgapp.zuicoollibrary.R;

import privanor.Util.view.ViewUtil;

/**
 * @describe: 圆形文本
 */
public class RoundCircle extends TextView {

    private int gray;
    private int white;
    private Drawable activeBg;//激活的背景
    private Drawable normalBg;//未激活的背景
    private String circleText;//显示在圆里的文本
    private boolean ifActive;//是否是激活态
    private OnCircleClickListener onCircleClickListener;//圆点击监听
    /**
     * Base size passed to ViewUtil's width and height adaptation.
     */
    private static final int WIDTH = 70;//文本圆形的宽度

    public void setOnCircleClickListener(OnCircleClickListener onCircleClickListener) {
        this.onCircleClickListener = onCircleClickListener;
    }

    public RoundCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColor();
        initDrawable();
        initListener();
    }

    //初始化颜色
    private void initColor() {
        this.gray = getResources().getColor(R.color.grace_gray);
        this.white = getResources().getColor(R.color.white);
    }

    //初始化背景Drawable
    private void initDrawable() {
        normalBg = getResources().getDrawable(R.drawable.round_circle_white);
        activeBg = getResources().getDrawable(R.drawable.round_circle_red);
    }

    /**
     * 设置并显示数据
     *
     * @param data
     */
    public void setDataAndShow(String data) {
        // circleText must be set before getMinDaka() or equals() is used, as both read it.
        this.circleText = data;
        int w = getAdaptationWidth(WIDTH);
        int h = getAdaptationHeight(WIDTH);
        // Plain ViewGroup params; a parent may replace them, as RoundCircleContainer does with
        // weighted LinearLayout params.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(w, h);
        setLayoutParams(lp);
        setText(data);
        setGravity(Gravity.CENTER);
    }

    private int getAdaptationWidth(int dimen) {
        return (new ViewUtil(getContext())).getWidthAdaptation(dimen);
    }

    private int getAdaptationHeight(int dimen) {
        return (new ViewUtil(getContext())).getHeightAdaptation(dimen);
    }

    /**
     * 显示激活态
     */
    public void showActiveState() {
        showActiveBg();
        showActiveText();
        ifActive = true;
    }

    /**
     * 显示未激活态
     */
    public void showNormalState() {
        showNormalBg();
        showNormalText();
        ifActive = false;
    }

    private void showActiveBg() {
        setBackground(this.activeBg);
    }

    private void showNormalBg() {
        setBackground(this.normalBg);
    }

    private void showActiveText() {
        setTextColor(white);
    }

    private void showNormalText() {
        setTextColor(gray);
    }

    //是否是激活态
    public boolean isIfActive() {
        return this.ifActive;
    }

    //初始化点击监听
    private void initListener() {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // setOnCircleClickListener must have been called before the first tap.
                onCircleClickListener.onClick(RoundCircle.this);
            }
        });
    }

    //圆点击监听器
    public interface OnCircleClickListener {
        void onClick(RoundCircle view);
    }


    @Override
    public boolean equals(Object obj) {
        // Two circles are equal when their texts match, so circles with the same text count as the
        // same choice.
        return ((obj instanceof RoundCircle) && (((RoundCircle) obj).getCircleText().equals(this.circleText)));
    }

    public String getCircleText() {
        return this.circleText;
    }

    public String getMinDaka() {
        // Maps the label to its value: 不限 gives 0, and any other text, such as 5, is returned as
        // is.
        return circleText.equals("不限") ? "0" : circleText + "";
    }

}
