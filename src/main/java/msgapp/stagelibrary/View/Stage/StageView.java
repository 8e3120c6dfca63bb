/*
 * Hosts the stage. initStage detaches the view from any earlier parent, loads a script's groups,
 * dub steps and roles, starts downloading its resources and attaches the view to the given layout.
 * Taps toggle the controller overlay, but only after a DOWNLOAD event reports every resource done.
 * The inner ScriptPlayer walks the groups by index, runs each one through GroupHandler and posts
 * PositionEvent and StageEvent messages that the controller and the image views react to.
 */
package msgapp.stagelibrary.View.Stage;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.ArrayList;

import msgapp.stagelibrary.Bean.Group;
import msgapp.stagelibrary.Bean.PositionEvent;
import msgapp.stagelibrary.Bean.Roles;
import msgapp.stagelibrary.Bean.StageEvent;
import msgapp.stagelibrary.DubActivity;
import msgapp.stagelibrary.Handler.GroupHandler;
import msgapp.stagelibrary.Handler.RoleHandler;
import msgapp.stagelibrary.Interface.IScriptPlayer;
import msgapp.stagelibrary.Interface.IStageView;
import msgapp.stagelibrary.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import privanor.Bean.ResourceEvent;
import privanor.Bean.Script;
import privanor.Interface.BaseActivity;
import privanor.Util.PathUtil;
import privanor.Util.ResourceUtil;
import privanor.Util.view.LogUtil;
import privanor.customview.BackBtn;

public class StageView extends FrameLayout implements IStageView {
    private FrameLayout rolesLayout,stageLayout;
    private ArrayList<Group> groups;
    private ArrayList<Group.Step> dubSteps;
    private ArrayList<Roles> roles;
    private msgapp.stagelibrary.Bean.Script scriptData;
    private OnResCompleteListener resCompleteListener;
    /**
     * A single player per view; it is reset on each initStage and handed to the controller.
     */
    private ScriptPlayer scriptPlayer = new ScriptPlayer();
    private privanor.Bean.Script scriptBean;
    private StageControllerView controllerView;
    private boolean ifResourceComplete = false;


    public StageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.stage,this);
        EventBus.getDefault().register(this);
        initView();
        initListener();
    }

    private void initView(){
        controllerView = (StageControllerView) findViewById(R.id.stage_controller);
        rolesLayout = (FrameLayout) findViewById(R.id.stage_layout);
        FrameLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
    }

    private void initListener(){
        ((BackBtn)findViewById(R.id.stage_backbtn)).setOnBackBtnListener(new BackBtn.onBackBtnListener() {
            @Override
            public void onBackBtn() {
                // stageLayout is null before initStage; that and any other exception here is
                // swallowed.
                try {
                    ((Activity) stageLayout.getContext()).finish();
                }catch (Exception e){

                }

            }
        });

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Until resources finish, a tap only shows a short toast, built with the parent's
                // context.
                if(ifResourceComplete)
                      controllerView.toogle();
                else {
                    Toast.makeText(((View)getParent()).getContext(),"资源还没有准备好 请稍后",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Order matters. reset detaches the view before initStageView adds it again, since addView
     * throws when a child already has a parent. The completion flag is cleared before the download
     * starts, so an earlier script's completion cannot unlock taps.
     */
    public synchronized void initStage(FrameLayout stageLayout, Script scriptBean, msgapp.stagelibrary.Bean.Script scriptData,OnResCompleteListener listener){
        this.resCompleteListener = listener;
        this.stageLayout = stageLayout;
        this.scriptBean =scriptBean;
        reset();
        ifResourceComplete = false;
        scriptPlayer.reset();
        initStageData(scriptData);
        initStageResource();
        initStageView(stageLayout);
    }

    private void initStageData(msgapp.stagelibrary.Bean.Script scriptData){
        this.scriptData = scriptData;
        groups = scriptData.getGroups();
        dubSteps = scriptData.getDubSteps();
        roles = scriptData.getRoles();
    }

    private void initStageView(FrameLayout stageLayout){
        stageLayout.addView(this);
        RoleHandler.getInstance().clearAllRoles();
        controllerView.init(scriptPlayer,dubSteps.size());
    }

    public void reset(){
        // Removes the view only when it has a parent; the controller's full-screen button is reset
        // either way.
        ViewGroup parentView = (ViewGroup) getParent();
        if (parentView!=null)
            parentView.removeView(this);
        controllerView.reset();
    }

    public void addRoleView(RoleView roleView, LayoutParams params){
        rolesLayout.addView(roleView,params);
    }

    public void clearAllRoleView(){
        try {
            int viewCount = rolesLayout.getChildCount();
            ArrayList<RoleView> views = new ArrayList<>();
            // RoleViews are gathered first and removed afterwards, because removing while indexing
            // the children would shift later children down and skip some.
            for (int pos=0;pos<viewCount;pos++){
                View view = rolesLayout.getChildAt(pos);
                if (view instanceof RoleView){
                    views.add((RoleView) view);
                }
            }
            for (RoleView roleView:views){
                rolesLayout.removeView(roleView);
                roleView.recycle();
            }
        }catch (Exception e){
            LogUtil.log("清空角色组件失败");
        }
    }

    public void firstStep(){
        scriptPlayer.action(0, PositionEvent.PLAY);
    }

    private void initStageResource(){
        ResourceUtil.setFilePath(PathUtil.getResPath(getContext()));
        // Progress arrives later as ResourceEvent posts handled by onResourceEvent.
        ResourceUtil.startDownloadByUrls(scriptData.getResourceList());
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResourceEvent(ResourceEvent resourceEvent){
        if (resourceEvent.getType() == ResourceEvent.DOWNLOAD){
            // Download is complete when the finished count equals the total, for example 5 of 5.
            if (resourceEvent.getResourceSizeNumber() == resourceEvent.getResDownloadCompleteNumber()){
                ifResourceComplete = true;
                if (resCompleteListener!=null)
                    resCompleteListener.onComplete();

            }
        }
    }

    @Subscribe
    public void onExitStage(StageEvent.ExitStage exitStage){
        EventBus.getDefault().unregister(this);
    }
    /**
     * pos is the index of the next group to run: -1 after reset, and position+1 after each handled
     * group.
     */
    public class ScriptPlayer implements IScriptPlayer{
        private boolean ifPlay = false,ifPause = false;
        private int pos = -1;


        public void reset(){
            ifPlay = ifPause = false;
            pos = -1;
        }

        @Override
        public boolean action(int position,int type) {
            boolean ifSuccess = false;
            // Positions outside the group list, or a missing list, return false and leave pos
            // unchanged.
            if (position<0 || groups == null || position>=groups.size()){
                return  ifSuccess;
            }
            try{
                // moving forward runs every group from the current position up to the target
                if (position >= pos) {
                    // Example: with pos at 2, action(5) runs groups 2, 3, 4 and 5 and leaves pos
                    // at 6; from -1 the loop starts at 0.
                    for (int p = Math.max(pos, 0); p <= position; p++) {
                        handlerAction(p);
                    }
                } else {
                    // Backward moves run the target alone: from pos 6, action(1) runs group 1 and
                    // leaves pos at 2.
                    handlerAction(position);
                }
                Group.Step step = dubSteps.get(position);
                // The position is posted only when the dub step at the same index is non-null.
                if (step!=null)
                    EventBus.getDefault().post(new PositionEvent(position,type));
                if (type == PositionEvent.SEEK){
                    // Outside DubActivity a seek resumes playback: replay steps pos back by one,
                    // so the sought group runs again and is posted as PLAY.
                    if(BaseActivity.nowActivity!=null && !(BaseActivity.nowActivity instanceof DubActivity))
                      replay();
                }
                ifSuccess = true;
            }catch (Exception e){

            }
            // Any exception from a group handler or a lookup is swallowed and yields false.
            return ifSuccess;
        }

        private void handlerAction(int position){
            Group group = groups.get(position);
            GroupHandler.handler(group);
            pos = position +1;
        }

        @Override
        public void play() {
            LogUtil.log("播放器从头播放");
            EventBus.getDefault().post(new StageEvent.Play());
            ifPlay = true;
            // Play always starts again from group 0; ifPause is left as it was.
            pos = 0;
            startPlay();
        }

        @Override
        public void replay(){
            LogUtil.log("播放器继续播放");
            ifPlay = true;
            ifPause = false;
            // Steps back so that startPlay runs the last handled group again; for example, pos 4
            // becomes 3 and group 3 runs once more.
            pos-=1;
            startPlay();
            EventBus.getDefault().post(new StageEvent.Replay());
        }

        @Override
        public void pause(){
            LogUtil.log("播放器暂停");
            ifPlay = false;
            ifPause = true;
            EventBus.getDefault().post(new StageEvent.Pause());
        }

        @Override
        public void stop() {
            LogUtil.log("播放器停止");
            ifPlay = false;
            pos = 0;
            // With pos at 0 this runs group 0 and leaves pos at 1, returning the stage to its
            // first group before Stop is posted.
            action(0,PositionEvent.PLAY);
            EventBus.getDefault().post(new StageEvent.Stop());
        }


        public void startPlay(){
            try{
                if (ifPlay){

                    if (pos>=dubSteps.size()){
                        stop();
                    }else {
                        Group.Step  step = dubSteps.get(pos);
                        // A null dub step is run and passed over at once by recursing to the next
                        // index; a non-null step runs once and startPlay returns without going
                        // further.
                        if (step==null){
                            action(pos,PositionEvent.PLAY);
                            startPlay();
                        }else {
                            action(pos,PositionEvent.PLAY);
                        }
                    }
                }

            }catch (Exception e){
                LogUtil.log(e.getMessage());
            }
        }

        public boolean isPlaying(){
            return this.ifPlay;
        }

        public boolean isPause() {
            return ifPause;
        }
    }

    /**
     * Called on the main thread from onResourceEvent once every resource has downloaded.
     */
    public interface OnResCompleteListener{
        void onComplete();
    }

    public ScriptPlayer getScriptPlayer() {
        return scriptPlayer;
    }

    public msgapp.stagelibrary.Bean.Script getScriptData() {
        return scriptData;
    }

    public ArrayList<Group.Step> getDubSteps() {
        return dubSteps;
    }

    public ArrayList<Roles> getRoles() {
        return roles;
    }

    public void setResCompleteListener(OnResCompleteListener resCompleteListener) {
        this.resCompleteListener = resCompleteListener;
    }



    public Script getScriptBean() {
        return scriptBean;
    }

    public FrameLayout getStageLayout() {
        return stageLayout;
    }


}
