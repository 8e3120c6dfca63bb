/*
 * Shows a reading-party leaderboard in a web view, with a drop-down list for picking one of three
 * boards and a button for sharing the board on screen. actionStart passes the party, and
 * optionally a student, as serializable extras. initData turns them into the list of board pages
 * and the share texts. The list's item listener loads the page at the tapped index and records it
 * in nowUrl, which the share button then sends. The drop-down labels and the page list must stay
 * in the same order, because the tapped index selects from both.
 */
package com.syvaria.tasklibrary.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.syvaria.tasklibrary.R;

import java.util.ArrayList;

import privanor.Bean.Student;
import privanor.Bean.party.Party;
import privanor.Interface.BaseActivity;
import privanor.Util.user.ShareUtil;
import privanor.Util.user.UserType;
import privanor.Util.view.LogUtil;
import privanor.customview.CustomeWebview;
import privanor.customview.PullDownListView;

public class ReadpartyRankActivity extends BaseActivity {

    private CustomeWebview rankWebView;
    private PullDownListView rankTypeList;
    private ImageView shareBtn;

    /**
     * Index-aligned with the labels in setDataToView: 0 score, 1 invite, 2 praise; it stays null
     * when no party was passed.
     */
    private ArrayList<String> rankUrls;//排行榜地址列表
    /**
     * Set only by a list tap, so it is unset until the user has picked a board.
     */
    private String nowUrl;//当前地址

    private String shareTitle;
    private String shareMsg;

    private Party party;
    private Student student;

    public static void actionStart(Context context, Party party) {
        Intent intent = new Intent(context, ReadpartyRankActivity.class);
        intent.putExtra("party", party);
        context.startActivity(intent);
    }

    /**
     * Adding a student makes every board page carry that student's id in its query string; the
     * one-argument form omits it.
     */
    public static void actionStart(Context context, Party party,Student student) {
        Intent intent = new Intent(context, ReadpartyRankActivity.class);
        intent.putExtra("party", party);
        intent.putExtra("student", student);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_readparty_rank);
        // initData must run first because the listeners read rankUrls and the share texts it
        // builds; initView must come before initListener and setDataToView, which use the views it
        // looks up.
        initData();
        initView();
        initListener();
        setDataToView();

    }

    @Override
    protected void initView() {
        rankTypeList = (PullDownListView) findViewById(R.id.party_rank_pull_list);
        shareBtn = (ImageView) findViewById(R.id.party_rank_share);
        rankWebView = (CustomeWebview) findViewById(R.id.party_rank_webview);
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        party = (Party) intent.getSerializableExtra("party");
        student = (Student) intent.getSerializableExtra("student");
        initRankUrlData();

        // Teachers and other user types get different title wording; both embed the party subject.
        if(UserType.getType(this) == UserType.TEACHER){
            shareTitle = "裤兜书院|我组织的#"+party.getSubject()+"#活动张榜了，快来围观我的读书排行吧！";
        }else{
            shareTitle = "裤兜书院|我参加的#"+party.getSubject()+"#活动张榜了，快来围观我的读书排行吧！";
        }
        shareMsg = "想秀一秀自己的阅读量，进入排行榜吗？赶快参加我的" + party.getSubject() + "活动，组团读书吧！";

    }

    //初始化排行榜地址
    private void initRankUrlData() {
        // With both a party and a student, each page gets partyid and studentid, e.g. party 7 and
        // student 42 give "?partyid=7&studentid=42"; with only a party, just partyid is added.
        if(party != null && student != null){ //查看个人
            String uriAttach = "?partyid=" + party.getId() + "&studentid=" + student.getId();
            rankUrls = new ArrayList<>();
            rankUrls.add("http://app.service.example/ApiService/partyshare/readrank/score.html" + uriAttach);
            rankUrls.add("http://app.service.example/ApiService/partyshare/readrank/invite.html" + uriAttach);
            rankUrls.add("http://app.service.example/ApiService/partyshare/readrank/praise.html" + uriAttach);
        }else{
            if(party != null){//查看所有
                String uriAttach = "?partyid=" + party.getId();
                rankUrls = new ArrayList<>();
                rankUrls.add("http://app.service.example/ApiService/partyshare/readrank/score.html" + uriAttach);
                rankUrls.add("http://app.service.example/ApiService/partyshare/readrank/invite.html" + uriAttach);
                rankUrls.add("http://app.service.example/ApiService/partyshare/readrank/praise.html" + uriAttach);
            }
        }
    }

    private void setDataToView() {
        ArrayList<String> rankTypeNames = new ArrayList<>();
        rankTypeNames.add("打卡积分榜");
        rankTypeNames.add("邀请好友榜");
        rankTypeNames.add("集赞榜");
        rankTypeList.show(rankTypeNames);
    }


    @Override
    protected void initListener() {
        shareBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShareUtil shareUtil = new ShareUtil();
                shareUtil.shareAllPlatform(ReadpartyRankActivity.this,nowUrl,shareTitle, shareMsg,"http://v.service.example/resource/readparty_rank.jpg");
            }
        });

        rankTypeList.initListListener(new PullDownListView.PullDownListItemListener() {
            @Override
            public void onItemClick(int position) {
                // If rankUrls is null or the position is past its three entries, the exception is
                // caught and logged, leaving the previous page and nowUrl in place and the list
                // still open.
                try {
                    nowUrl = rankUrls.get(position);
                    rankWebView.loadUrl(nowUrl);
                    rankTypeList.dismiss();
                } catch (Exception e) {
                    LogUtil.log("切换页面失败");
                }
            }
        });
    }

}
