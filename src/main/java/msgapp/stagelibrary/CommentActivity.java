/*
 * Stage screen for viewing and commenting on a finished dub. It reads a Dubing from the launch
 * intent, shares it through DubData and fills CommentView on every resume. A result with code 1
 * starts a new dubbing of the same script, other results go to the share library, and share events
 * are reported as DUB_SHARE behavior events.
 */
package msgapp.stagelibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.umeng.socialize.UMShareAPI;

import java.util.ArrayList;

import msgapp.stagelibrary.Interface.StageActivity;
import msgapp.stagelibrary.Util.DubData;
import msgapp.stagelibrary.View.module.CommentView;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.Dubing;
import privanor.Event.BehaviorEvent;
import privanor.Event.ShareEvent;
import privanor.Interface.BaseActivity;

/**配音评论页面
 */
public class CommentActivity extends StageActivity{

    private CommentView commentView;
    private Dubing dubing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on each resume, so CommentView is initialised again with the same Dubing whenever
        // the screen returns to the front.
        setDataToView();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_comment);
    }

    @Override
    protected void initScriptData() {
        dubing = (Dubing) getIntent().getSerializableExtra("dubing");
        // The inherited script field comes from the Dubing, and setting DubData here as well as in
        // actionStart keeps the shared Dubing matching this screen's extra.
        script = dubing.getScript();
        DubData.setDubing(dubing);
    }

    @Override
    protected void initStageLayout() {
        this.stageLayout = (FrameLayout) findViewById(R.id.comment_stage);
        commentView = (CommentView) findViewById(R.id.all_commentview);
    }

    @Override
    protected void onStageReady() {
    }

    protected void setDataToView(){
        commentView.init(dubing);
    }

    public static void actionStart(Context context, Dubing dubing){
        DubData.setDubing(dubing);
        Intent intent = new Intent(context,CommentActivity.class);
        intent.putExtra("dubing",dubing);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 carries the chosen role names under "rolename"; DubActivity starts for the same
        // script and this screen finishes. Other codes set BaseActivity.nowActivity and are passed
        // to UMShareAPI so share callbacks complete.
        if(resultCode == 1){
            ArrayList<String> rolenames = (ArrayList<String>) data.getSerializableExtra("rolename");
            DubActivity.actionStart(this,script,rolenames);
            finish();
        }else{
            BaseActivity.nowActivity = this;
            UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onShare(ShareEvent event) {
        super.onShare(event);
        if(event != null) {
            EventBus.getDefault().post(BehaviorEvent.DUB_SHARE);
        }
    }
}
