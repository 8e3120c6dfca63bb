/*
 * Shows an invitation page in a web view and lets the user switch between two invitation URLs and
 * share a screenshot of the page. actionStart passes the party and user as serializable extras,
 * and initData turns them into the two URLs. Tapping the page toggles the top and bottom bars, and
 * the change button cycles through the URLs. Sharing hides the bars, captures the web view to an
 * image file and sends it through a share chooser.
 */
package com.syvaria.tasklibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;
import com.syvaria.tasklibrary.R;
import com.syvaria.tasklibrary.util.TaskUrl;

import java.io.File;
import java.util.ArrayList;

import privanor.Bean.User;
import privanor.Bean.party.Party;
import privanor.Interface.BaseActivity;
import privanor.Util.user.ShotUtil;
import privanor.Util.view.LogUtil;
import privanor.Util.view.Toastu;
import privanor.customview.CustomeWebview;

/**
 *
 * 邀请函页面
 * 可以截图分享邀请好友
 */
public class InvitationActivity extends BaseActivity {


    /**
     *
     *
     * webview
     * */
    private CustomeWebview invitationView;

    /**
     *
     *
     * 用户来源数据
     * */
    private Party party;
    private User user;


    /**
     *
     *
     *
     * 两个邀请函url 可在同一个webview中切换
     * */
    private ArrayList<String>invitationUrls;

    private ImageView shareBtn;

    private TextView changeBtn;

    /*当前使用的url*/
    private int urlIndex;

    /*顶部bar*/
    private AutoRelativeLayout topBar;

    /*底部bar*/
    private AutoLinearLayout bottomBar;


    public static void actionStart(Context context, Party party, User user){
        Intent intent = new Intent(context,InvitationActivity.class);
        intent.putExtra("party",party);
        intent.putExtra("user",user);
        context.startActivity(intent);
    }




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invitation);

        initView();
        // Views are bound first here. setDataToView still runs last, because it needs both the web
        // view and the URL list.
        initData();
        initListener();
        setDataToView();
    }

    @Override
    protected void initData() {
        party = (Party) getIntent().getSerializableExtra("party");
        user = (User) getIntent().getSerializableExtra("user");
        invitationUrls = new ArrayList<>();
        // Builds variants 1 and 2 from the same party and user, stored at indexes 0 and 1.
        for (int i =1;i<=2;i++){
            invitationUrls.add(TaskUrl.getInvitationUrl(i,party,user));
        }
    }



    protected void setDataToView(){
        try {
            // A missing list entry or a load error is silently ignored.
            invitationView.loadUrl(invitationUrls.get(0));
        } catch (Exception e) {

        }
    }

    @Override
    protected void initView() {
        invitationView = (CustomeWebview) findViewById(R.id.party_invitation_webview);
        shareBtn = (ImageView) findViewById(R.id.party_invitation_share);
        changeBtn = (TextView) findViewById(R.id.party_invitation_change_btn);
        topBar = (AutoRelativeLayout) findViewById(R.id.party_invitation_topbar);
        bottomBar = (AutoLinearLayout) findViewById(R.id.party_invitation_bottombar);
    }

    @Override
    protected void initListener() {


        invitationView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    toggleBar();
                }
                // Returning true consumes every touch, so the web view's own touch handling never
                // receives these events. Only ACTION_DOWN toggles the bars.
                return true;
            }
        });


        changeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Wraps around: with two URLs, index 0 becomes 1 and index 1 becomes 0.
                    urlIndex = urlIndex>=invitationUrls.size()-1?0:++urlIndex;
                    invitationView.loadUrl(invitationUrls.get(urlIndex));
                } catch (Exception e) {
                    LogUtil.log("加载页面失败");
                }

            }
        });

        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Sharing before the page finishes loading would capture an incomplete page, so
                // the request is refused with a message.
                if (!invitationView.isPageComplete()){
                    Toastu.show(InvitationActivity.this,"页面还没有加载完 请稍后");
                    return;
                }

                // The loading dialog stays up until the capture finishes. The bars come back only
                // after the shot, so they are absent from the image.
                loadingDialog.show();
                missBar();

                // 先隐藏上下bar 稍等后再截图
                invitationView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The file path is fixed at the root of external storage, so every share
                        // uses the same file name.
                        File file = ShotUtil.shotView(invitationView, 1.0f, Environment.getExternalStorageDirectory() + "/party_invitation.jpg");


                        showBar();
                        loadingDialog.miss();
                        shareWeChat(file.getAbsolutePath());
                    }
                },50);


            }
        });
    }


    private void missBar(){
        topBar.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);


    }

    private void showBar(){
        topBar.setVisibility(View.VISIBLE);
        bottomBar.setVisibility(View.VISIBLE);
    }

    private void toggleBar(){
        // Checks only the top bar, since missBar and showBar always change both bars together.
        if (topBar.getVisibility() == View.GONE){
            showBar();
        }else{
            missBar();
        }
    }
    private void shareWeChat(String path) {
        // Any exception while building or starting the share is only logged.
        try {
            // File的Uri
            Uri uri = Uri.fromFile(new File(path));
            Intent intent = new Intent();
            //提供给第三方分享的包名
            intent.setPackage("com.tencent.mm");

            intent.setAction(Intent.ACTION_SEND);
            // The image goes out as a file Uri in EXTRA_STREAM with a JPEG MIME type.
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.setType("image/jpeg");
            startActivity(Intent.createChooser(intent, "分享邀请函"));
        } catch (Exception e) {
            LogUtil.log("邀请函分享失败");
        }
    }

}
