/*
 * Level badge built in code: a horizontal row on a rounded yellow background with a fixed "Lv."
 * label and a number label that starts at "0". The text colour comes in through the constructor,
 * so a subclass can pass its own while the shape stays the same.
 */
package privanor.customview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 黄底等级标 "Lv.等级数", 深色字
 */
public class LevelYellow extends SuperLevel {

    public LevelYellow(Context context, AttributeSet attrs) {
        this(context, attrs, Color.rgb(0x8a, 0x5a, 0x00));
    }

    protected LevelYellow(Context context, AttributeSet attrs, int textColor) {
        super(context, attrs);
        initView(textColor);
    }

    /**
     * 在代码中建出 "Lv." 和等级数两个文字, 等级数由init设置
     */
    private void initView(int textColor) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        // Truncated dp values: at density 1.5 this gives 7 px at the sides and 1 px top and
        // bottom.
        int padH = (int) (5 * density), padV = (int) (1 * density);
        setPadding(padH, padV, padH, padV);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.rgb(0xff, 0xc1, 0x07));
        bg.setCornerRadius(8 * density);
        setBackgroundDrawable(bg);

        TextView lvText = new TextView(getContext());
        lvText.setText("Lv.");
        lvText.setTextColor(textColor);
        lvText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        addView(lvText);

        // levelNumText belongs to SuperLevel; this assignment makes it the number label built
        // here.
        levelNumText = new TextView(getContext());
        levelNumText.setText("0");
        levelNumText.setTextColor(textColor);
        levelNumText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        addView(levelNumText);
    }
}
