/*
 * Shows the statistics for one party and routes to related screens. actionStart passes the party
 * as an extra. initData reads it back, together with the current user from DataFactory.
 * setDataToView prints the student, share and browse counts. initListener hooks the top-right text
 * and three rows to the detail, sign-up, share and invitation screens. Because PartyShareListener
 * is built with party and user in initListener, initData must run first.
 */
package org.syvaria.teacherapp.Activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.tasklibrary.activity.InvitationActivity;
import com.syvaria.tasklibrary.util.listener.PartyShareListener;

import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import privanor.Bean.User;
import privanor.Bean.party.Party;
import privanor.Interface.BaseActivity;

/**
 * 活动管理
 */
public class PartyManagerActivity extends BaseActivity {

    @Bind(R.id.top_title_text_title_text)
    TextView tvTopTitle;

    @Bind(R.id.top_title_text_top_right_text)
    TextView tvSeeParty;

    @Bind(R.id.tv_join_num)
    TextView tvJoinNum;

    @Bind(R.id.ll_sign_up_manager)
    AutoLinearLayout llSignUpManager;

    @Bind(R.id.ll_share_party)
    AutoLinearLayout llShareParty;

    @Bind(R.id.ll_invitation)
    AutoLinearLayout llInvitation;

    @Bind(R.id.tv_browser_num)
    TextView tvBrowserNum;

    @Bind(R.id.tv_share_num)
    TextView tvShareNum;

    Party party;

    User user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_manager);
        ButterKnife.bind(this);
        initData();
        initView();
        setDataToView();
        initListener();
    }

    public static void actionStart(Context context, Party party) {
        Intent intent = new Intent(context, PartyManagerActivity.class);
        // initData reads this back with getSerializableExtra under the same "party" key and casts
        // it to Party.
        intent.putExtra("party", party);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        party = (Party) getIntent().getSerializableExtra("party");
        user = DataFactory.getInstance().getUser();
    }

    @Override
    protected void initView() {

    }

    private void setDataToView() {
        // Without a party extra the counters keep their layout text, and the click handlers pass
        // the null party onward.
        if (party != null) {
            // String.valueOf turns each count into text, so a count of 12 displays as "12".
            tvJoinNum.setText(String.valueOf(party.getStudentNum()));
            tvShareNum.setText(String.valueOf(party.getShareNum()));
            tvBrowserNum.setText(String.valueOf(party.getBrowseNum()));
        }
    }

    @Override
    protected void initListener() {
        tvSeeParty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The party field is read at tap time, not when the listener is created.
                PartyTrisActivity.actionStart(PartyManagerActivity.this, party);
            }
        });
        llSignUpManager.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SignUpManagerActivity.actionStart(PartyManagerActivity.this, party);
            }
        });
        // PartyShareListener receives party and user as they are now, while the other handlers
        // read the party field when tapped.
        llShareParty.setOnClickListener(new PartyShareListener(party,user,this));
        llInvitation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the party and the user from DataFactory go to the invitation screen.
                InvitationActivity.actionStart(PartyManagerActivity.this, party,user);
            }
        });
    }

}
