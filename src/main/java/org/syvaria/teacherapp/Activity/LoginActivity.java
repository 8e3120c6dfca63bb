/*
 * Collects login input and posts LoginEvent objects on EventBus, passing this activity as the
 * IUIhandler. The outcome comes back through actionSuc or actionFailed, and both switch to the UI
 * thread with runOnUiThread, so callers may report from any thread. Account login keeps its event
 * so that event's loading can be closed later, while visitor login uses the activity's own loading
 * dialog. Success opens MainActivity and closes this screen; failure shows a message and stays
 * here.
 */
package org.syvaria.teacherapp.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.syvaria.teacherapp.R;

import privanor.Bean.User;
import privanor.Event.LoginEvent;
import privanor.Interface.BaseActivity;
import privanor.Interface.IUIhandler;
import privanor.Util.view.Toastu;
import privanor.customview.SocialLoginLayout;

/**
 * 登录界面：账号密码登录(LoginEvent 0)、游客登录(5)、注册，
 * QQ/微信登录由 SocialLoginLayout 发出(2/3)，结果都回到 actionSuc/actionFailed。
 */
public class LoginActivity extends BaseActivity implements IUIhandler {

    EditText userName;
    EditText password;
    Button loginBtn;
    TextView registerText;
    TextView visitorText;
    SocialLoginLayout socialLogin;
    private LoginEvent loginEvent;  //账号登录中的事件，用于关掉它的 loading

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        userName = (EditText) findViewById(R.id.login_username);
        password = (EditText) findViewById(R.id.login_password);
        loginBtn = (Button) findViewById(R.id.login_btn);
        registerText = (TextView) findViewById(R.id.login_register);
        visitorText = (TextView) findViewById(R.id.login_visitor);
        socialLogin = (SocialLoginLayout) findViewById(R.id.login_social);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The account is trimmed but the password is taken as typed, so spaces in a
                // password count.
                String name = userName.getText().toString().trim();
                String pwd = password.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    Toastu.show(LoginActivity.this, "请输入账号");
                } else if (TextUtils.isEmpty(pwd)) {
                    Toastu.show(LoginActivity.this, "请输入密码");
                } else {
                    User user = new User();
                    user.setUsername(name);
                    user.setPassword(pwd);
                    // Type 0 marks account login; the event shows its own loading before it is
                    // posted.
                    loginEvent = new LoginEvent(0, LoginActivity.this);
                    loginEvent.setUser(user);
                    loginEvent.loading(LoginActivity.this);
                    EventBus.getDefault().post(loginEvent);
                }
            }
        });
        registerText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, RegisterActivity.class));
            }
        });
        visitorText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 游客登录的处理者不关 loading，由本界面在回调里关
                loadingDialog.show();
                // Type 5 marks visitor login; loginEvent is not touched here.
                EventBus.getDefault().post(new LoginEvent(5, LoginActivity.this));
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the social login layout's share API, which social sign-in
        // needs to receive its result.
        socialLogin.getUmShareAPI().onActivityResult(requestCode, resultCode, data);
    }

    //登录成功：用户数据已存入 DataFactory
    @Override
    public void actionSuc(Object info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                unLoading();
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                // Finishing removes the login screen, so pressing back in MainActivity does not
                // return to it.
                finish();
            }
        });
    }

    /**
     * Closes both loading indicators, since either login path may have opened one.
     */
    private void unLoading() {
        loadingDialog.miss();
        if (loginEvent != null) loginEvent.unLoading();
    }

    //登录失败：显示处理者给的提示，留在本界面
    @Override
    public void actionFailed(final Object info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                unLoading();
                // A null info falls back to a generic failure text; any other object is shown by
                // its toString.
                Toastu.show(LoginActivity.this, info == null ? "登录失败" : info.toString());
            }
        });
    }
}
