/*
 * Creates a RoleView the first time a ShowImage step for a Role image names a role, places it on
 * the stage and runs that step on it. The eager instance registers on EventBus with priority 10,
 * so it sees each step before default-priority subscribers such as AudioHandler. Created views are
 * kept in roleViews, which also blocks duplicates by role name until clearAllRoles empties it.
 */
package msgapp.stagelibrary.Handler;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;

import msgapp.stagelibrary.Bean.Group;
import msgapp.stagelibrary.Bean.Roles;
import msgapp.stagelibrary.Enum.FlowStepType;
import msgapp.stagelibrary.Enum.ImageType;
import msgapp.stagelibrary.Util.DubData;
import msgapp.stagelibrary.View.Stage.RoleView;
import msgapp.stagelibrary.View.Stage.StageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Util.view.LogUtil;

/**
 * 角色图片更换处理类
 */

public class RoleHandler {

    private ArrayList<RoleView> roleViews = new ArrayList<>();
    /**
     * Static, but recomputed from the stage's display width before each view is added.
     */
    private static int viewWidth;
    private static RoleHandler roleHandler = new RoleHandler();

    public RoleHandler() {
        EventBus.getDefault().register(this);
    }

    public static RoleHandler getInstance() {
        return roleHandler;
    }

    @Subscribe(priority = 10)
    public void onStep(Group.Step step) {

        if (ifMyEvent(step)) {
            //角色尚未添加时创建角色组件
            addRole(step);

        }
    }

    /**
     * 添加新角色到视图上 并执行该步骤 等于是初始化操作
     */
    private void addRole(Group.Step step) {
        // A role already on stage returns here without running the step, so this method acts only
        // on a role's first appearance.
        for (RoleView roleView : roleViews) {
            if (roleView.getRole().getRoleName().equals(step.getRoleName())) {//已添加则不再添加
                return;
            }
        }
        // If no role has this name, role stays null and no view is created.
        Roles role = null;
        for (Roles r : DubData.getRoles()) {
            if (r.getRoleName().equals(step.getRoleName())) {//找到了相应的角色
                role = r;
                break;
            }
        }

        if (role == null) {
            LogUtil.log("未找到对应角色");
            return;
        }
        StageView stageView = DubData.getStageView();
        RoleView roleView = new RoleView(stageView.getContext(), role);
        addRoleToStage(roleView, stageView);

        // addRoleToStage catches and logs its own failures, so the view is still recorded and
        // stepped even if it never reached the stage.
        roleViews.add(roleView);//将角色组件放到列表中
        roleView.onStep(step);//执行角色组件动作处理

    }


    /**
     * 添加角色组件到舞台上 水平填充
     */
    private void addRoleToStage(RoleView roleView, StageView stageView) {
        try {
            initViewWidth(stageView);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(viewWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.LEFT | Gravity.RIGHT;

            float density = stageView.getResources().getDisplayMetrics().density;//屏幕密度
            // Ten dp converted to pixels, for example 30 at density 3.0; the cast drops any
            // fraction.
            params.bottomMargin = (int) (density * 10);//默认10dp

            stageView.addRoleView(roleView, params);


        } catch (Exception e) {
            LogUtil.log("添加角色组件异常");
        }


    }

    /**
     * 初始化角色图的宽度
     */
    private void initViewWidth(StageView stageView) {
        // Each role view is 1/5.5 of the screen width: for example, 1080 / 5.5 = 196.36, cast down
        // to 196 px.
        viewWidth = (int) (stageView.getResources().getDisplayMetrics().widthPixels / 5.5f);
    }


    public boolean ifMyEvent(Group.Step step) {
        return step.getSteptype() == FlowStepType.ShowImage && step.getImageType() == ImageType.Role;
    }


    public void clearAllRoles() {
        try {
            DubData.getStageView().clearAllRoleView();
            // Runs only if clearing the stage succeeded; on an exception the list keeps its views,
            // so those roles still count as added.
            roleViews.clear();
        } catch (Exception e) {
            LogUtil.log("角色资源清理失败");
        }

    }

    public ArrayList<RoleView> getRoleViews() {
        return roleViews;
    }


}
