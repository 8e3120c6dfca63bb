/*
 * Same yellow badge as LevelYellow, with white text passed through its protected constructor.
 */
package privanor.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * 黄底白字的等级标
 */
public class LevelYellowTextwhite extends LevelYellow {

    public LevelYellowTextwhite(Context context, AttributeSet attrs) {
        super(context, attrs, Color.WHITE);
    }
}
