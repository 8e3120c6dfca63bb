/*
 * Animates stage views between States using property animators on translationX, scale and alpha.
 * Each animated move is recorded in the shared animatorSets list so stopAllAnimation can cancel it
 * later. The ImagePosition overload only moves a view along X and is not recorded.
 */
package msgapp.stagelibrary.Util;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;

import msgapp.stagelibrary.Bean.State;
import msgapp.stagelibrary.Enum.ImagePosition;
import msgapp.stagelibrary.Enum.ImageSize;

public class MoveUtil {

    public static ArrayList<AnimatorSet> animatorSets = new ArrayList<>();

    /**
     * Requires the view's parent to be a FrameLayout when the target size is Large; otherwise the
     * cast throws.
     */
    public static void move(State fromS, State toS, View view) {
        if (toS.getSize() == ImageSize.Large) {
            //放大时把目标移到父布局最上层
            FrameLayout parent = (FrameLayout) view.getParent();
            // Removing and re-adding the view puts it last in the child order, so the FrameLayout
            // draws it above its siblings.
            parent.removeView(view);
            parent.addView(view);
        }
        // Only the X position animates; scale and alpha both come from the ImageSize of each
        // State, and all four animations run together for 1000 ms.
        ObjectAnimator moveX = ObjectAnimator.ofFloat(view, "translationX", fromS.getPosition().getX(), toS.getPosition().getX());
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", fromS.getSize().getScale(), toS.getSize().getScale());
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", fromS.getSize().getScale(), toS.getSize().getScale());
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", fromS.getSize().getAlpha(), toS.getSize().getAlpha());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(moveX).with(alpha).with(scaleX).with(scaleY);
        animatorSet.setDuration(1000);
        animatorSets.add(animatorSet);
        animatorSet.start();
    }
    /**
     * Runs for 1 ms, which acts as an instant jump along X. This set is not added to animatorSets,
     * so stopAllAnimation cannot cancel it.
     */
    public static void move(ImagePosition fromS, ImagePosition toS, View view){
        ObjectAnimator moveX = ObjectAnimator.ofFloat(view, "translationX", fromS.getX(), toS.getX());
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(moveX);
        animatorSet.setDuration(1);
        animatorSet.start();
    }

    /**
     * Cancels only sets that have started and keeps every entry in the list.
     */
    public static void stopAllAnimation() {
        for (AnimatorSet animatorSet : animatorSets) {
            if (animatorSet.isStarted()) {
                animatorSet.cancel();
            }
        }
    }

}
