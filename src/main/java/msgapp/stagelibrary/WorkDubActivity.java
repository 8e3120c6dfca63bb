/*
 * Shows one Dubing in two tabs, a report fragment and a playback fragment, linked to a tab strip.
 * A result code of 1, as SelectRoleActivity sets, starts DubActivity with the dub's script and the
 * chosen role names, then closes this screen. Other activity results go to UMShareAPI for sharing.
 * The shared DubData player is paused on stop and stopped with pending downloads on destroy.
 */
package msgapp.stagelibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

import msgapp.stagelibrary.Enum.ImagePosition;
import msgapp.stagelibrary.Util.DubData;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.Dubing;
import privanor.Event.BehaviorEvent;
import privanor.Event.ShareEvent;
import privanor.Interface.BaseActivity;
import privanor.Util.ResourceUtil;
import privanor.Util.view.LogUtil;
import privanor.customview.LeftRightHideTopTabPager;
import privanor.customview.TabGroupsView;

public class WorkDubActivity extends BaseActivity {

    private TabGroupsView tabGroupsView;
    private LeftRightHideTopTabPager workDubTabpager;
    private Dubing dubing;
    private DubReportFragment reportFragment;
    private DubPlayFragment playFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_work_dub);
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);
        // initData must read dubing before initView builds the fragments from it; setDataToView
        // needs both the pager and the fragments.
        initData();
        initView();
        setDataToView();
        initListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Location data is refreshed on every resume, not only on creation.
        ImagePosition.initLocationData(this);
    }

    @Override
    protected void initData() {
        dubing = (Dubing) getIntent().getSerializableExtra("dubing");
    }

    @Override
    protected void initView() {
        tabGroupsView = (TabGroupsView) findViewById(R.id.work_dub_tab_groups);
        workDubTabpager = (LeftRightHideTopTabPager) findViewById(R.id.work_dub_tabpager);
        // Both fragments are created only when a dub was passed in the intent.
        if (dubing != null) {
            playFragment = DubPlayFragment.newInstance(dubing);
            reportFragment = DubReportFragment.newInstance(dubing);
        }
    }

    private void setDataToView(){
        // The report fragment is the left page and the play fragment the right one, matching the
        // tab labels in the same order.
        workDubTabpager.initLeftAndRightPager(reportFragment, playFragment, getSupportFragmentManager());
        tabGroupsView.setDataAndShow(workDubTabpager.getContentPager(), "配音报告","配音播放");
    }

    @Override
    protected void initListener() {
    }

    public static void actionStart(Context context, Dubing dubing){
        Intent intent = new Intent(context, WorkDubActivity.class);
        intent.putExtra("dubing", dubing);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super .onActivityResult(requestCode, resultCode ,data);
        // Result code 1 carries the role names chosen in SelectRoleActivity; other results are
        // passed to UMShareAPI with nowActivity set first.
        if (resultCode == 1){
            ArrayList<String> roles = (ArrayList<String>) data.getSerializableExtra("rolename");
            DubActivity.actionStart(this, dubing.getScript(), roles);
            finish();
        }else {
            nowActivity = this;
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Any exception from pausing is swallowed so onStop finishes normally.
        try {
            DubData.getScriptPlayer().pause();
        }catch (Exception e){
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops resource downloads and the shared player; a failure is only logged.
        try {
            ResourceUtil.stopDownload();
            DubData.getScriptPlayer().stop();
        }catch (Exception e){
            LogUtil.log("WorkDubActivity 销毁失败");
        }
    }

    @Override
    protected void onShare(ShareEvent em) {
        super.onShare(em);
        // After the base handling, a non-null share event posts DUB_SHARE on the default EventBus.
        if (em != null){
            EventBus.getDefault().post(BehaviorEvent.DUB_SHARE);
        }
    }
}
