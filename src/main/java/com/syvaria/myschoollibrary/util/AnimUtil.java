/*
 * Builds scale-up animations that grow from the view's centre; each call returns a new
 * ScaleAnimation with fillAfter on, so the view keeps its final scale once the animation ends.
 */
package com.syvaria.myschoollibrary.util;

import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class AnimUtil {

    /** 金牌动画 */
    public static ScaleAnimation goldAnim() {
        // Grows from zero to 99% width and full height around the centre (pivot 0.5, 0.5 relative
        // to itself) over 1000 ms.
        ScaleAnimation goldAnim = new ScaleAnimation(0f, 0.99f, 0f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        goldAnim.setDuration(1000);
        goldAnim.setFillAfter(true);
        return goldAnim;
    }

    /** 铜牌动画 */
    public static ScaleAnimation bronzeAnim() {
        // Same centred growth from zero over 1000 ms, but it stops at 80% on both axes.
        ScaleAnimation bronzeAnim = new ScaleAnimation(0f, 0.8f, 0f, 0.8f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bronzeAnim.setDuration(1000);
        bronzeAnim.setFillAfter(true);
        return bronzeAnim;
    }

    /** 110px大小动画 */
    public static ScaleAnimation px110Anim() {
        // Ends at 110% width and 120% height; no duration is set here, so it runs with the
        // Animation default.
        ScaleAnimation px110Anim = new ScaleAnimation(0f, 1.1f, 0f, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        px110Anim.setFillAfter(true);
        return px110Anim;
    }

}
