/*
 * Draws one character's image on the stage and moves, shows or hides it as step events arrive. The
 * view registers on the EventBus in its constructor, loads the role's .png if it exists, and
 * starts faded out. onStep acts only on Role image steps named for this role. FadeIn places the
 * view and fades it in, FadeOut fades it out, and Normal moves it from the last stored state.
 * showNodes keeps the group numbers in which the role is on stage. After every step, including
 * steps for other roles or types, visibility is set by whether that step's group is in showNodes.
 */
package msgapp.stagelibrary.View.Stage;

import android.content.Context;
import android.net.Uri;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.util.ArrayList;

import msgapp.stagelibrary.Bean.Group;
import msgapp.stagelibrary.Bean.Roles;
import msgapp.stagelibrary.Bean.StageEvent;
import msgapp.stagelibrary.Bean.State;
import msgapp.stagelibrary.Enum.FlowStepType;
import msgapp.stagelibrary.Enum.ImageAction;
import msgapp.stagelibrary.Enum.ImagePosition;
import msgapp.stagelibrary.Enum.ImageType;
import msgapp.stagelibrary.Interface.IRoleView;
import msgapp.stagelibrary.Interface.IStepHandler;
import msgapp.stagelibrary.Util.MoveUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import privanor.Util.PathUtil;
import privanor.Util.view.LogUtil;

public class RoleView extends SimpleDraweeView implements IRoleView, IStepHandler {

    private Roles role;
    /**
     * Group numbers where the role was faded in or moved; removed again on a fade-out in that
     * group.
     */
    private ArrayList<Integer> showNodes = new ArrayList<>();
    private State nowState;

    public RoleView(Context context, Roles role) {
        super(context);
        this.role = role;
        setParams();
        EventBus.getDefault().register(this);
        initImg();
        setDrawingCacheEnabled(true);
    }

    private void setParams(){
        setPadding(10,0,0,10);
        getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
        // View.post queues the fade-out until the view is attached, so the animation has a view to
        // play on.
        post(new Runnable() {
            @Override
            public void run() {
                miss();
            }
        });
    }

    @Override
    public void initImg() {
        try {
            // If the file is missing, no image is set; any exception while loading is only logged.
            File imgFile = new File(getImagePath(getContext(),role));
            if(imgFile.exists()){
                this.setImageURI(Uri.fromFile(imgFile));
            }
        }catch (Exception e){
            LogUtil.log("角色图片加载失败");
        }
    }

    /**
     * 隐藏
     */
    @Override
    public void miss() {
        YoYo.with(Techniques.FadeOut)
                .duration(400)
                .playOn(this);
    }

    /**
     * 显示
     */
    @Override
    public void show(ImagePosition position) {
        // Passing the same position as start and end places the view there without visible travel
        // before it fades in.
        MoveUtil.move(position,position,this);
        YoYo.with(Techniques.FadeIn)
                .duration(400)
                .playOn(this);
    }

    /**
     * 移动
     * @param from
     * @param to
     */
    @Override
    public void move(State from, State to) {
        MoveUtil.move(from,to,this);
    }

    /**
     * 监听步骤事件，执行在主线程
     * @param step
     */
    @Subscribe(priority = 5, threadMode = ThreadMode.MAIN)
    @Override
    public void onStep(Group.Step step) {
        if(ifMyEvent(step)){
            updateShowNode(step);

            // nowState stays null until this role's first handled step, so a Normal step arriving
            // first moves from null.
            State nextState = new State(step.getPosition(),step.getSize());
            switch (step.getAction()){
                case FadeIn:
                    show(nextState.getPosition());
                    break;
                case FadeOut:
                    miss();
                    break;
                case Normal:
                    move(nowState, nextState);
                    break;
            }

            // Stored for every action, including FadeOut, so the next Normal move starts from the
            // last requested state.
            nowState = nextState;
        }

        // Runs for all steps, so the role hides or reappears when the story enters a group where
        // it was or was not shown.
        updataShowState(step);
    }

    @Subscribe
    public void onExitStage(StageEvent.ExitStage exitStage){
        recycle();
    }

    /**
     * 结束
     */
    public void recycle(){
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean ifMyEvent(Group.Step step) {
        //是图片事件，图片为角色图片，且事件中的 显示角色 属于我
        return step.getSteptype() == FlowStepType.ShowImage &&
                step.getImageType() == ImageType.Role &&
                role.getRoleName().equals(step.getRoleName());
    }

    private String getCacheKey(Group.Step step) {
        return step.getChapterName() + "-" + step.getSceneName() + "-" + step.getRoleName();
    }

    public static String getImagePath(Context context,Roles role){
        // Same naming rule as the background images: "hero/a" becomes resPath + "hero-a.png".
        return PathUtil.getResPath(context) + role.getRoleImagePath().replace("/","-") + ".png";
    }

    /**
     * 更新步骤计数
     */
    private void updateShowNode(Group.Step step) {

        ImageAction action = step.getAction();
        if(action == ImageAction.FadeIn || action == ImageAction.Normal){
            // The contains check keeps each group number at most once.
            if(!showNodes.contains(step.getGroupNo())) showNodes.add(step.getGroupNo());
        }
        else{
            // Boxing the number makes this remove(Object), which drops the value; remove(int)
            // would remove by list index instead.
            showNodes.remove(new Integer(step.getGroupNo()));
        }
    }

    /**
     * 更新控件显示状态
     */
    private void updataShowState(Group.Step step){
        // E.g. faded in during group 2, showNodes is [2]; a step in group 3 hides the view, and a
        // later group-2 step shows it again.
        if(!showNodes.contains(step.getGroupNo()) && getVisibility() == VISIBLE){
            setVisibility(INVISIBLE);
        }
        else if(showNodes.contains(step.getGroupNo()) && getVisibility() == INVISIBLE){
            setVisibility(VISIBLE);
        }
    }

    public Roles getRole() {
        return role;
    }
}
