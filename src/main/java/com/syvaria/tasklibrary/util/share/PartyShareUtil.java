/*
 * Builds share content for reading parties. Both share entry points first report the share through
 * TaskNetConnect. They then open ShareUtil's all-platform share, using an invitation title, the
 * party content as the message and a fixed invite image. The remaining methods only join fixed
 * Chinese text with the given names and counts, and no state is kept between calls.
 */
package com.syvaria.tasklibrary.util.share;

import android.app.Activity;

import com.syvaria.tasklibrary.util.TaskNetConnect;
import com.syvaria.tasklibrary.util.TaskUrl;

import privanor.Bean.User;
import privanor.Bean.party.Party;
import privanor.Util.user.ShareUtil;

/**任务分享
 */

public class PartyShareUtil {
    /**
     * @param activity
     * @param userName 用户名
     * @param url      url
     * @param party    party
     *  发布任务后进入邀请页面的分享
     */
    public static void InvitationActivityShare(Activity activity, String userName, Party party, String url) {
        // Here the caller supplies the url, while PartyIntroFragmentShare builds the join link
        // itself from party and user.
        TaskNetConnect.postShareParty(party.getId());
        String title = getInvitationShareTitle(userName, party.getSubject());
        String msg = party.getContent();
        ShareUtil shareUtil = new ShareUtil();
        shareUtil.shareAllPlatform(activity, url, title, msg,
                "http://static.readparty.example/resource/readparty_invite.jpg");
    }

    /**
     * 发布任务详情页的分享
     */
    public static void PartyIntroFragmentShare(Activity activity, Party party, User user) {
        TaskNetConnect.postShareParty(party.getId());

        String title = getInvitationShareTitle(user.getRealname(), party.getSubject());
        String url = TaskUrl.getPartyJoinurl(party, user);
        ShareUtil shareUtil = new ShareUtil();
        shareUtil.shareAllPlatform(activity, url, title, party.getContent(),
                "http://static.readparty.example/resource/readparty_invite.jpg");
    }

    //用户在阅读任务报名邀请分享
    public static String getInvitationShareTitle(String name, String partyName) {
        // Both names are joined as given, so a null name appears as the text "null".
        return "晨光学堂|" + name + "邀请你免费参与“" + partyName + "”活动，专业老师领读，打卡认证！";
    }

    //用户在阅读任务里分享打卡情况
    public static String getDakaShareTitle(String bookName, int bookAmount, int dayAmount, String partyName) {
        // Example: bookName "A", bookAmount 3 and dayAmount 5 give "…读了《A》，累计阅读3本书，打卡5天…" followed
        // by the party name.
        return "晨光学堂|我今天读了《" + bookName + "》，累计阅读" + bookAmount + "本书，打卡" + dayAmount + "天，快来助力和参与" + partyName + "活动吧。";
    }

    //用户在阅读任务里分享打卡情况
    public static String getDakaShareMsg(String schoolName, String partyName) {
        // A null school drops the "在<school>" phrase; an empty string keeps the phrase with
        // nothing between "在" and "参加".
        if (schoolName == null)
            return "今天我参加了#" + partyName + "#活动" + "，快来助力，参加活动吧，组团读书乐不停！";

        return "今天我在" + schoolName + "参加了#" + partyName + "#活动" + "，快来助力，参加活动吧，组团读书乐不停！";
    }

    //我在组织张榜分享
    public static String myOrgPartyBillboard(String partyName) {
        return "我在晨光课堂组织的“" + partyName + "”活动张榜啦，大家快来围观读书排名吧！";
    }


}
