/*
 * Shows a teacher's invite code and shares a registration invite link, one target platform per
 * button. actionStart passes the name, code, user id and key as extras. onCreate finds the views,
 * builds url and requests the invite count, writes the code, then wires the buttons. The count
 * request is asynchronous and posts its text back to the main thread, so numText can change after
 * the screen is already showing. All four share rows send the same url, title, text and image,
 * differing only in the SHARE_MEDIA target.
 */
package com.syvaria.invitelibrary;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.invitelibrary.view.InvitePeopleDialog;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import privanor.Interface.BaseActivity;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.user.ShareUtil;
import privanor.Util.view.ClipBord;
import privanor.Util.view.LogUtil;
import privanor.customview.LoadingDialog;

public class TeacherRegisterActivity extends BaseActivity {
    private TextView topTitle;
    private TextView numText;
    private TextView codeText;
    private TextView clickCopy;
    private String inviteCode;
    private String teacherName;
    private AutoLinearLayout qqLinear;
    private String url;
    /**
     * Image link attached to every share; it is set in initData.
     */
    private String img;
    private AutoLinearLayout zoneLinear;
    private AutoLinearLayout circleLinear;
    private AutoLinearLayout weixinLinear;
    private ImageView topRightImg;
    /**
     * userId and key are read in initInviteNumData and reused by the invite-people dialog.
     */
    private String userId;
    private String key;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_register);
        initView();
        initData();
        setDataToView();
        initListener();
    }

    /**
     * 启动此Activity的方法
     */
    public static void actionStart(Context context, String realname, String code, String userId, String key) {
        Intent intent = new Intent(context, TeacherRegisterActivity.class);
        intent.putExtra("realname", realname);
        intent.putExtra("invitecode", code);
        intent.putExtra("userid", userId);
        intent.putExtra("key", key);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {
        topTitle = (TextView) findViewById(R.id.top_title_text);
        topTitle.setText("邀请好友");
        numText = (TextView) findViewById(R.id.activity_teacher_register_num_text);
        codeText = (TextView) findViewById(R.id.activity_teacher_register_code);
        clickCopy = (TextView) findViewById(R.id.activity_teacher_register_click_copy);
        qqLinear = (AutoLinearLayout) findViewById(R.id.activity_teacher_register_qq_linear);
        zoneLinear = (AutoLinearLayout) findViewById(R.id.activity_teacher_register_zone_linear);
        circleLinear = (AutoLinearLayout) findViewById(R.id.activity_teacher_register_circle_linear);
        weixinLinear = (AutoLinearLayout) findViewById(R.id.activity_teacher_register_weixin_linear);
        topRightImg = (ImageView) findViewById(R.id.top_right_btn);
        topRightImg.setImageDrawable(getResources().getDrawable(R.drawable.peoples));
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void initData() {
        try {
            img = "http://res.invite-app.example/resource/student_icon.jpg";
            inviteCode = getIntent().getStringExtra("invitecode");
            // If reading or encoding throws, the exception is dropped, and any field left null is
            // replaced with "" on the next lines.
            teacherName = URLEncoder.encode(getIntent().getStringExtra("realname"), "utf-8");
        } catch (Exception e) {
        }
        // The "" defaults keep the literal text "null" out of url and codeText.
        inviteCode = inviteCode == null ? "" : inviteCode;
        teacherName = teacherName == null ? "" : teacherName;

        // url is built once here and never rebuilt, so every share button uses the values read at
        // creation.
        url = "http://api.invite-app.example/ApiService/invite/teacher/inviteregister.jsp?teachername=" + teacherName + "&invitecode=" + inviteCode;

        initInviteNumData();
    }

    private void initInviteNumData() {
        userId = getIntent().getStringExtra("userid");
        key = getIntent().getStringExtra("key");
        // The request is built from the segments user, userId and invitenum, in that order, with
        // key added as a parameter; its result only feeds numText.
        OkHttpHandler.get()
                .url("https://api.invite-app.example/ApiService")
                .tier("user")
                .tier(userId)
                .tier("invitenum")
                .addParam("key", key)
                .build().execute(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.log("获取邀请人数网络失败！");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // OkHttp runs this callback off the main thread, so the parsed count is handed to
                // runOnUiThread before it touches numText.
                if (response.isSuccessful()) {
                    final String json = response.body().string();
                    final String inviteNum = JsonResponseUtil.inviteNum(json);
                    TeacherRegisterActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            numText.setText(inviteNum);
                        }
                    });
                } else {
                    LogUtil.log("获取邀请人数网络失败！onResponse！");
                    // The body is closed here because it is not read on this path; on success,
                    // string() consumes it.
                    response.body().close();
                }
            }
        });
    }

    private void setDataToView() {
        codeText.setText(inviteCode);
    }

    @Override
    protected void initListener() {
        clickCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the bare invite code rather than the share url.
                ClipBord.copy(TeacherRegisterActivity.this, inviteCode);
            }
        });

        qqLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil util = new ShareUtil();
                util.shareOnePlatform(TeacherRegisterActivity.this, SHARE_MEDIA.QQ, url, "裤兜语文邀请", "欢迎加入裤兜语文大家庭", img);
            }
        });

        zoneLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil util = new ShareUtil();
                util.shareOnePlatform(TeacherRegisterActivity.this, SHARE_MEDIA.QZONE, url, "裤兜语文邀请", "欢迎加入裤兜语文大家庭", img);
            }
        });

        circleLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil util = new ShareUtil();
                util.shareOnePlatform(TeacherRegisterActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, url, "裤兜语文邀请", "欢迎加入裤兜语文大家庭", img);
            }
        });

        weixinLinear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil util = new ShareUtil();
                util.shareOnePlatform(TeacherRegisterActivity.this, SHARE_MEDIA.WEIXIN, url, "裤兜语文邀请", "欢迎加入裤兜语文大家庭", img);
            }
        });

        topRightImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The loading dialog is shown and then dismissed within the same click, around
                // building and showing InvitePeopleDialog, which receives the userId and key from
                // the count request.
                loadingDialog.show();
                InvitePeopleDialog dialog = new InvitePeopleDialog(TeacherRegisterActivity.this,userId,key);
                dialog.show();
                loadingDialog.miss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share library so it can complete share flows that
        // return through this activity.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
