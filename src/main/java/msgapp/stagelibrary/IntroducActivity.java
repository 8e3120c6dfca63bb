/*
 * Introduction screen for a script: it plays the script once the stage is ready, fills
 * IntroducView on every resume, and clears the shared Dubing each time it starts. Launching needs
 * a non-null Script, and a role-selection result with code 1 moves on to DubActivity.
 */
package msgapp.stagelibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.util.ArrayList;

import msgapp.stagelibrary.Interface.StageActivity;
import msgapp.stagelibrary.Util.DubData;
import msgapp.stagelibrary.View.module.IntroducView;

import privanor.Bean.Script;

/**欢迎 介绍页面
 */
public class IntroducActivity extends StageActivity{

    private IntroducView introducView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, so no Dubing from an earlier comment or play screen remains in
        // DubData while this screen shows.
        DubData.setDubing(null);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        setDataToView();
    }

    @Override
    protected void initContentView() {
        setContentView(R.layout.activity_introduc);
        introducView = (IntroducView) findViewById(R.id.all_introducview);
    }

    @Override
    protected void initScriptData() {
        script = (Script) getIntent().getSerializableExtra("script");
    }

    @Override
    protected void initStageLayout() {
        stageLayout = (FrameLayout) findViewById(R.id.introduc_stage);
    }

    @Override
    protected void onStageReady() {
        DubData.getScriptPlayer().play();
    }


    private void setDataToView(){
        introducView.init(script);
    }

    public static void actionStart(Context context, Script script){
        // A null script only shows a toast, and no activity starts.
        if(script == null) Toast.makeText(context,"数据还没有准备好", Toast.LENGTH_SHORT).show();
        else{
            Intent intent = new Intent(context,IntroducActivity.class);
            intent.putExtra("script",script);
            context.startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Code 1 starts DubActivity with the returned role names; unlike CommentActivity, this
        // screen stays open. Other codes are ignored.
        if(resultCode == 1){
            ArrayList<String> rolenames = (ArrayList<String>) data.getSerializableExtra("rolename");
            DubActivity.actionStart(this,script,rolenames);
        }
    }
}
