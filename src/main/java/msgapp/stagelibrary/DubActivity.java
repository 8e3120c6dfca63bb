/*
 * Dubbing screen: reads a Script and the chosen role names from the intent. Once the stage is
 * ready, it starts DubView with the shared script player and moves the shared stage view to its
 * first step. On destroy it detaches the score dialog from EventBus, clears DubData's reference to
 * it, clears dub files and unregisters DubView.
 */
package msgapp.stagelibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.iflytek.cloud.SpeechUtility;

import java.util.ArrayList;

import msgapp.stagelibrary.Interface.StageActivity;
import msgapp.stagelibrary.Util.DubData;
import msgapp.stagelibrary.View.module.DubView;
import msgapp.stagelibrary.View.widget.DubSorceDialog;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.Script;
import privanor.Util.view.LogUtil;

/**配音页面
 */
public class DubActivity extends StageActivity{

    private DubView dubView;
    private ArrayList<String> roleNames;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Initialises the iFlytek speech SDK with this activity as context, after the base
        // activity has been created.
        SpeechUtility.createUtility(this, "appid=YOUR_APP_ID");
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_dub);
    }

    @Override
    protected void initScriptData() {
        Intent intent = getIntent();
        roleNames = (ArrayList<String>) intent.getSerializableExtra("rolename");
        script = (Script) intent.getSerializableExtra("script");
    }

    @Override
    protected void initStageLayout() {
        this.stageLayout = (FrameLayout) findViewById(R.id.dub_stage);
        dubView = (DubView) findViewById(R.id.all_dubview);
    }

    @Override
    protected void onStageReady() {
        // Both the player and the stage view come from DubData rather than from this activity's
        // fields.
        dubView.init(DubData.getScriptPlayer(),roleNames);
        DubData.getStageView().firstStep();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any failure in this cleanup is only logged, so destroy does not throw from here.
        try{
            DubSorceDialog dialog = DubData.getDubSorceDialog();
            if(dialog!=null){
                EventBus.getDefault().unregister(dialog);
                DubData.setDubSorceDialog(null);
            }
            dubView.clearDubFiles();
            dubView.unRegister();
        }catch (Exception e){
            LogUtil.log("DubActivity 销毁失败");
        }
    }

    public static void actionStart(Context context, Script script, ArrayList<String> roleNames){
        // Clearing DubData's Dubing means the dubbing screen starts without one left over from a
        // comment or play screen.
        DubData.setDubing(null);
        Intent intent = new Intent(context,DubActivity.class);
        intent.putExtra("script",script);
        intent.putExtra("rolename",roleNames);
        context.startActivity(intent);
    }


}
