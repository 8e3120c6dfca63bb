/*
 * Shows a script image that follows the stage's step events. Each ShowImage step of the
 * NormalImage type updates a set of shown group numbers and may load and fade in a bitmap or hide
 * the view. Every step of any kind then re-checks visibility against that set. The view registers
 * on the default EventBus when built, and on ExitStage it recycles its bitmap and unregisters.
 */
package msgapp.stagelibrary.View.Stage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;

import msgapp.stagelibrary.Bean.Group;
import msgapp.stagelibrary.Bean.Image;
import msgapp.stagelibrary.Bean.StageEvent;
import msgapp.stagelibrary.Enum.FlowStepType;
import msgapp.stagelibrary.Enum.ImageAction;
import msgapp.stagelibrary.Enum.ImageType;
import msgapp.stagelibrary.Interface.ISceneImageView;
import msgapp.stagelibrary.Interface.IStepHandler;
import msgapp.stagelibrary.Util.DubData;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import privanor.Util.PathUtil;

public class SceneImageView extends ImageView implements ISceneImageView,IStepHandler{
    private Bitmap bitmap;
    /**
     * Group numbers of image steps whose action was FadeIn or Normal and that no later image step
     * has cleared; it holds no duplicates.
     */
    private ArrayList<Integer> showNodes = new ArrayList<>();

    public SceneImageView(Context context, AttributeSet attrs) {
        super(context,attrs);
        EventBus.getDefault().register(this);
    }

    /**
     * Returns true once the decoded bitmap is set and the view made visible; any exception along
     * the way is logged and yields false.
     */
    @Override
    public boolean initImg(Group.Step step) {
        boolean ifSuccess = false;
        try{
            Image image = DubData.getScriptInfo().getImage(step);
            String path = getImagePath(image);
            bitmap = BitmapFactory.decodeFile(path);
            this.setImageBitmap(bitmap);
            if (this.getVisibility() == INVISIBLE){
                this.setVisibility(VISIBLE);
            }
            ifSuccess = true;
        }catch (Exception e){
            Log.e("SceneImageView", "Failed to load image for step", e);
        }

        return ifSuccess;
    }

    @Override
    public void miss() {
        this.setVisibility(INVISIBLE);
    }

    @Override
    public void show(Group.Step step) {
        // A failed load skips the fade-in and leaves the view's visibility to the later state
        // check.
        if (!initImg(step)){
            return;
        }
        YoYo.with(Techniques.FadeIn)
                .duration(400)
                .playOn(this);
    }

    /**
     * Priority 4 orders this handler among other subscribers of the same step; MAIN mode keeps the
     * view changes on the UI thread.
     */
    @Subscribe(priority = 4,threadMode = ThreadMode.MAIN)
    @Override
    public void onStep(Group.Step step) {
        if (ifMyEvent(step)){
            updateShowNode(step);
            switch (step.getAction()){
                case FadeIn:
                    show(step);
                    break;
                case FadeOut:
                    miss();
                    break;
            }
        }
        // Runs for every step, not only image steps. Example: with the set holding group 2, a step
        // of group 3 hides a visible view, and a later step of group 2 shows it again.
        updataShowState(step);
    }

    @Subscribe
    public void onExitStage(StageEvent.ExitStage exitStage){
        recycleBitmap();
        EventBus.getDefault().unregister(this);
    }

    private void recycleBitmap(){
        // The isRecycled check lets a repeated ExitStage pass without recycling twice.
        if (bitmap != null && !bitmap.isRecycled()){
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public boolean ifMyEvent(Group.Step step) {
        return step.getSteptype() == FlowStepType.ShowImage &&
                step.getImageType() == ImageType.NormalImage;
    }
    private String getImagePath(Image image){
        // Example: an image path "bg/room" resolves to the resource path followed by
        // "bg-room.png".
        return PathUtil.getResPath(getContext())+image.getImagePath().replace("/","-")+".png";
    }

    private void updateShowNode(Group.Step step){
        ImageAction action = step.getAction();
        // Any other action, such as FadeOut, removes the group instead.
        if (action == ImageAction.FadeIn || action == ImageAction.Normal){

            if (!showNodes.contains(step.getGroupNo())){
                showNodes.add(step.getGroupNo());
            }
        }else {
            // Boxing the group number selects remove(Object), which deletes that value; a bare int
            // would call remove(int) and delete by index.
            showNodes.remove(new Integer(step.getGroupNo()));
        }
    }

    private void updataShowState(Group.Step step){
        if(!showNodes.contains(step.getGroupNo()) && this.getVisibility() == VISIBLE){
            this.setVisibility(INVISIBLE);
        }else if (showNodes.contains(step.getGroupNo()) && this.getVisibility() == INVISIBLE){
            this.setVisibility(VISIBLE);
        }
    }

}
