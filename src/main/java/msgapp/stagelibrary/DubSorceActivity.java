/*
 * Score screen shown after a dub. It reads a Dubing from the "dub" extra, fills DubReportView with
 * it, and offers two buttons: one shares the dub and one opens CommentActivity for it. Share
 * results come back through onActivityResult, go to UMShareAPI and are reported as a DUB_SHARE
 * behavior event.
 */
package msgapp.stagelibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.syvaria.dakasharelibrary.view.util.ShareViewUtil;

import java.io.File;
import java.util.ArrayList;

import msgapp.stagelibrary.Util.DubData;
import msgapp.stagelibrary.View.module.DubReportView;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.Dubing;
import privanor.Event.BehaviorEvent;
import privanor.Interface.BaseActivity;
import privanor.Util.user.ShareUtil;
import privanor.Util.view.LogUtil;

public class DubSorceActivity extends BaseActivity {

    private Dubing dubing;
    private TextView shareBtn,showBtn;
    private DubReportView dubReportView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dub_report);
        // The order matters: dubing must be read and the views found before listeners are set on
        // them and the report view is filled.
        initData();
        initView();
        initListener();
        setDataToView();
    }

    @Override
    protected void initData() {
        dubing = (Dubing) getIntent().getSerializableExtra("dub");
    }

    @Override
    protected void initView() {
        dubReportView = (DubReportView) findViewById(R.id.dub_report_view);
        shareBtn =(TextView) findViewById(R.id.dub_sorce_share);
        showBtn = (TextView) findViewById(R.id.dub_sorce_show);
    }

    @Override
    protected void initListener() {
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share();
            }
        });

        showBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommentActivity.actionStart(DubSorceActivity.this,dubing);
            }
        });

    }

    private void setDataToView(){
        dubReportView.setDataAndShow(dubing);
    }

    private void share(){
        try{
            int dubNum = 0;
            // The dub count is 0 when DubData has no student. The score image path is passed only
            // when the Dubing names a file that exists on disk, and is null otherwise. Any
            // exception while building or sending the share is caught and logged.
            if(DubData.getStudent() != null)
            dubNum = DubData.getStudent().getDubnum();
            ArrayList<View> views = ShareViewUtil.initDubViewsByArgs(DubSorceActivity.this, dubing);
            String sroceImgPath = null;
            if(dubing.getSroceImgName()!=null && new File(dubing.getSroceImgName()).exists())
            sroceImgPath = dubing.getSroceImgName();
            new ShareUtil().shareDub(this,dubNum, dubing.getDubtime(),dubing.getDialognum(),views,sroceImgPath);
        }catch (Exception e){
            LogUtil.log("分享失败");
        }
    }

    public static void actionStart(Context context,Dubing dubing){
        Intent intent = new Intent(context,DubSorceActivity.class);
        // The Dubing is sent under "dub", the key initData reads.
        intent.putExtra("dub",dubing);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its code, sets nowActivity, is forwarded to UMShareAPI and then
        // posts DUB_SHARE.
        nowActivity = this;
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        EventBus.getDefault().post(BehaviorEvent.DUB_SHARE);
    }

}
