/*
 * Changes a full-screen background image whenever a step event belongs to a different scene than
 * the last one. The view registers itself on the EventBus when it is built. onStep looks up the
 * step's scene and builds a .jpg path in the resource directory. setBackgroundImage records that
 * path and starts a fade-out. When the fade-out ends, its listener loads the recorded file and
 * fades back in. Alpha only moves between 0.7 and 0.5, so the image is dimmed and never fully
 * hidden.
 */
package msgapp.stagelibrary.View.Stage;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;

import msgapp.stagelibrary.Bean.Group;
import msgapp.stagelibrary.Bean.Scenes;
import msgapp.stagelibrary.Util.DubData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import privanor.Util.PathUtil;

public class BackgroundView extends SimpleDraweeView {
    private String nowImagePath;
    private Scenes nowScene;
    private ObjectAnimator fadeIn;
    private ObjectAnimator fadeOut;

    public BackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        EventBus.getDefault().register(this);
        initAnimator();
        initListener();
    }

    private void initAnimator() {
        fadeOut = ObjectAnimator.ofFloat(this, "alpha", 0.7f, 0.5f);
        fadeIn = ObjectAnimator.ofFloat(this, "alpha", 0.5f,0.7f);
    }

    private void initListener() {
        fadeOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Reads nowImagePath when the fade-out ends, not when it starts, so a newer path
                // set during the fade is the one loaded.
                setImageURI(Uri.fromFile(new File(nowImagePath)));
                fadeIn.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    /**
     * 监听步骤事件，方法执行在主线程
     * 换背景播放动画
     * @param step
     */
    @Subscribe(priority = 11, threadMode = ThreadMode.MAIN)
    public void onStep(Group.Step step){
        Scenes scene = DubData.getScriptInfo().getScene(step);

        if(scene == null) return;

        // Compares scenes by reference, so only a different Scenes object triggers a background
        // change.
        if(nowScene == null || nowScene != scene){
            String filePath = getImagePath(scene);

            setBackgroundImage(filePath);
            nowScene = scene;
        }
    }

    public void setBackgroundImage(String filePath){
        if(filePath.equals(nowImagePath)) return;
        // The path is recorded before the existence check, so a later call with the same path
        // returns early even if this file was missing.
        nowImagePath = filePath;

        File file = new File(filePath);

        if(file.exists()){
            fadeOut.start();
        }
    }

    /**
     * 获取场景的背景图片路径
     * @param scene
     * @return
     */
    private String getImagePath(Scenes scene) {
        // Slashes become dashes so the image name is flat, e.g. "bg/park" gives resPath +
        // "bg-park.jpg".
        return PathUtil.getResPath(getContext()) + scene.getBackgroundImage().replace("/","-") + ".jpg";
    }
}
