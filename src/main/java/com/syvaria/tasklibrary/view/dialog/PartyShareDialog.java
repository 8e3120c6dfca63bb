/*
 * Shows a centered dialog that displays a party's first class name and, on confirm, reports the
 * share to the server and opens a share to all platforms with the party's join link. The
 * constructor inflates the layout and wires both buttons. showDialog must run before confirm is
 * tapped, because it stores the party, user and context that the confirm handler reads. Errors in
 * showDialog or in the confirm handler are caught and only logged, so the dialog then either never
 * appears or stays open.
 */
package com.syvaria.tasklibrary.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.syvaria.tasklibrary.R;
import com.syvaria.tasklibrary.util.TaskNetConnect;
import com.syvaria.tasklibrary.util.TaskUrl;
import com.syvaria.tasklibrary.util.share.PartyShareUtil;

import privanor.Bean.Speech;
import privanor.Bean.User;
import privanor.Bean.party.Party;
import privanor.Util.user.ShareUtil;
import privanor.Util.view.LogUtil;
import privanor.customview.dialog.SuperCenterDialog;

public class PartyShareDialog extends SuperCenterDialog {
    private Party party;
    private TextView tvClassName;
    private ImageView ivCloseBtn;
    private ImageView ivConfirmBtn;
    private User user;

    public PartyShareDialog(Context context) {
        super(context);
        initView();
        initListener();
    }


    private void initView() {
        setContentView(R.layout.teacher_share_dialog);
        tvClassName = (TextView) findViewById(R.id.tv_class_name);
        ivCloseBtn = (ImageView) findViewById(R.id.iv_close_btn);
        ivConfirmBtn = (ImageView) findViewById(R.id.iv_confirm_btn);
    }

    /**
     * Splits getClasses() on single spaces and shows only the first token, e.g. "A1 B2" shows
     * "A1". A null party or null class string throws, is caught and logged, and show() is skipped.
     */
    public void showDialog(Party party, User user, Context context) {
        try {
            this.party = party;
            this.user = user;
            this.context = context;
            String className[] = party.getClasses().split(" ");
            tvClassName.setText(className[0]);
            show();
        } catch (Exception e) {
            LogUtil.log(Speech.methodCatchException("showDialog"));
        }
    }

    private void initListener() {
        ivCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        ivConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The share report is made before the link is built, so if a later step
                    // throws, the report call has already been made.
                    TaskNetConnect.postShareParty(party.getId());
                    String shareUrl = TaskUrl.getPartyJoinurl(party, user);
                    ShareUtil shareUtil = new ShareUtil();
                    String shareTitle = PartyShareUtil.getInvitationShareTitle(user
                            .getRealname(), party.getSubject());
                    // context is cast to Activity here, so showDialog must have been given an
                    // Activity. Otherwise the cast throws, only the log line runs, and the dialog
                    // stays open.
                    shareUtil.shareAllPlatform((Activity) context, shareUrl, shareTitle, party
                            .getContent(), "http://files.example/resource/readparty_invite.jpg");
                    dismiss();
                } catch (Exception e) {
                    LogUtil.log("阅读活动报名页面分享失败");
                }
            }
        });
    }
}
