/*
 * Click handler that always shares the party directly, without a dialog. It reports the share,
 * builds the join link from the party and user, and opens the all-platform share with an
 * invitation title, the party content and a fixed invite image.
 */
package com.syvaria.tasklibrary.util.listener;

import android.app.Activity;
import android.view.View;

import com.syvaria.tasklibrary.util.TaskNetConnect;
import com.syvaria.tasklibrary.util.TaskUrl;
import com.syvaria.tasklibrary.util.share.PartyShareUtil;

import privanor.Bean.User;
import privanor.Bean.party.Party;
import privanor.Util.user.ShareUtil;
import privanor.Util.view.LogUtil;

public class PartyShareListener implements View.OnClickListener {

    private Party party;
    private User user;
    private Activity activity;

    public PartyShareListener(Party party, User user, Activity activity) {
        this.party = party;
        this.user = user;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        // Any exception while reporting, building or sharing, such as a null party or user, is
        // caught and only logged, so the click then has no visible effect.
        try {
            TaskNetConnect.postShareParty(party.getId());
            String url = TaskUrl.getPartyJoinurl(party, user);
            ShareUtil shareUtil = new ShareUtil();
            String partyTitle = PartyShareUtil.getInvitationShareTitle(user.getRealname(), party.getSubject());
            shareUtil.shareAllPlatform(activity, url, partyTitle, party.getContent(),
                    "http://static.readparty.example/resource/readparty_invite.jpg");
        } catch (Exception e) {
            LogUtil.log("阅读活动报名页面分享失败");
        }
    }
}
