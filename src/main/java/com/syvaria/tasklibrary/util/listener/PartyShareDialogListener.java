/*
 * Click handler that shares a reading party. If the party's classes string splits on spaces into
 * two or more parts, it opens a PartyShareDialog. Otherwise it reports the share through
 * TaskNetConnect and opens the all-platform share with the join link, an invitation title, the
 * party content and a fixed invite image. The dialog is created once in the constructor and reused
 * on every click.
 */
package com.syvaria.tasklibrary.util.listener;

import android.app.Activity;
import android.view.View;

import com.syvaria.tasklibrary.util.TaskNetConnect;
import com.syvaria.tasklibrary.util.TaskUrl;
import com.syvaria.tasklibrary.util.share.PartyShareUtil;
import com.syvaria.tasklibrary.view.dialog.PartyShareDialog;

import privanor.Bean.User;
import privanor.Bean.party.Party;
import privanor.Util.user.ShareUtil;

/**班级里的阅读任务点击分享(有多个班级时弹框，否则直接分享)
 */

public class PartyShareDialogListener implements View.OnClickListener {
    private Party party;
    private User user;
    private Activity activity;
    private PartyShareDialog partyDialog;

    public PartyShareDialogListener(Party party, User user, Activity activity) {
        this.party = party;
        this.user = user;
        this.activity = activity;
        partyDialog = new PartyShareDialog(this.activity);

    }

    @Override
    public void onClick(View v) {
        // A classes value with no space, such as "3", gives a one-element array and takes the
        // direct-share branch. getClasses() must not return null here, or the click throws.
        String[] classArr = party.getClasses().split(" ");
        if (classArr.length >= 2) {
            partyDialog.showDialog(party, user, activity);
        } else {
            // The share is reported to the server before the link is built and the share sheet
            // opens, matching the order used in PartyShareUtil.
            TaskNetConnect.postShareParty(party.getId());
            String url = TaskUrl.getPartyJoinurl(party, user);
            ShareUtil shareUtil = new ShareUtil();
            String partyTitle = PartyShareUtil.getInvitationShareTitle(user.getRealname(), party.getSubject());
            shareUtil.shareAllPlatform(activity, url, partyTitle, party.getContent(),
                    "http://static.readparty.example/resource/readparty_invite.jpg");
        }
    }
}
