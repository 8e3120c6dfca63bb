/*
 * Splash screen that shows the version text, waits 1.5 seconds and then opens either the login
 * screen or the main screen. onCreate picks the target from the stored token, user id and teacher
 * id. It then starts a background thread that sleeps and posts a message to a Handler created on
 * the main thread. That Handler's handleMessage starts the chosen activity and finishes this one.
 * onPause and onResume forward to JPush.
 */
package org.syvaria.teacherapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import privanor.Interface.BaseActivity;

public class LaucherActivity extends BaseActivity {

    TextView appVersion;
    /**
     * Delay in milliseconds before leaving the splash: 1500 ms is 1.5 s.
     */
    private final int LAUCHER_TIME = 1500;
    private Intent intent;
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_laucher);
        ButterKnife.bind(this);

        DataFactory dataFactory = DataFactory.getInstance();
        String token = dataFactory.getToken();
        dataFactory.getLoginNum();
        int userId = dataFactory.getUserId();
        int teacherid = dataFactory.getTeacherId();
        // Any one of a null token, a user id of 0 or a teacher id of 0 sends the user to login.
        // Only when all three are set does it go to MainActivity.
        if (token == null || userId == 0 || teacherid ==0) {
            intent = new Intent(this, LoginActivity.class);
        } else {
            intent = new Intent(this, MainActivity.class);
        }
        // Created on the main thread so handleMessage runs there, where starting and finishing
        // activities is done. The message content is ignored.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                startActivity(intent);
                finish();
            }
        };
        // Sleeping on this thread instead of the main one keeps the splash drawn and responsive
        // during the wait.
        final Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    sleep(LAUCHER_TIME);
                    handler.sendEmptyMessage(0);
                } catch (Exception e) {

                }
            }
        };
        thread.start();
        initView();
        initData();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JPushInterface.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        JPushInterface.onResume(this);
    }

    @Override
    protected void initView() {
        appVersion = (TextView) findViewById(R.id.teacherapp_version);
        appVersion.setText("v3.2.0");
    }

    @Override
    protected void initData() {

    }
}
