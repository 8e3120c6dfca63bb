/*
 * Spins a cover image in place: the constructor builds one rotation animation, and the two public
 * methods start or clear it, so callers only switch spinning on and off.
 */
package com.syvaria.listenbooklibrary.view.play;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * 播放界面中心图片
 */
public class PlayerCenterPhoto extends SimpleDraweeView {

    private RotateAnimation anim;

    public PlayerCenterPhoto(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // One full turn about the view's centre takes 15 seconds at constant speed and restarts
        // forever, so the cover spins steadily until it is stopped.
        anim = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(15 * 1000);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatMode(RotateAnimation.RESTART);
        anim.setRepeatCount(RotateAnimation.INFINITE);
    }

    public void startRotate() {
        startAnimation(anim);
    }

    public void stopRotate() {
        clearAnimation();
    }
}
