/*
 * Shows the dubbing stage full screen, filling in the StageActivity hooks: the layout, the script
 * and the stage container. The script is taken from DubData, and nothing extra happens when the
 * stage is ready.
 */
package msgapp.stagelibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.FrameLayout;

import msgapp.stagelibrary.Interface.StageActivity;
import msgapp.stagelibrary.Util.DubData;

public class StageFullActivity extends StageActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super .onCreate(savedInstanceState);
        // The fullscreen flag is set on the window right after the base onCreate runs.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_stage_full);
    }

    @Override
    protected void initScriptData() {
        // The script comes from DubData, so a script bean must be stored there before this screen
        // starts.
        script = DubData.getScriptBean();
    }

    @Override
    protected void initStageLayout() {
        // The stage is drawn into this FrameLayout from the full-screen layout.
        stageLayout = (FrameLayout) findViewById(R.id.full_stage_layout);
    }

    @Override
    protected void onStageReady() {

    }

    /**
     *
     * 播放页全屏显示
     * @param context
     */
    public static void actionStart(Context context){
        Intent intent = new Intent(context, StageFullActivity.class);
        context.startActivity(intent);
    }
}
