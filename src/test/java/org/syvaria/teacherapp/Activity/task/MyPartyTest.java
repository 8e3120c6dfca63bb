/*
 * One test follows a teacher's party from the "my parties" list through management to deletion,
 * using the PartyBase helpers. The manager screen's counts, sign-up list, invitation page, share
 * count and detail screen are checked against the server store. The party is then deleted from the
 * main task list, and the test checks it is gone from the store, the list, a re-filtered list and
 * DataFactory's parties.
 */
package org.syvaria.teacherapp.Activity.task;

import android.app.AlertDialog;
import android.webkit.WebView;
import android.widget.ListView;

import com.syvaria.tasklibrary.activity.InvitationActivity;

import com.syvaria.articlelibrary.event.ClassSortEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.syvaria.teacherapp.Activity.MainActivity;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import privanor.Bean.party.Party;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的活动：管理（报名、邀请函、分享、查看）和在任务列表里删除。 */
public class MyPartyTest extends PartyBase {
    @Test
    public void myPartiesManageSignUpsAndDeleteLeavesTheLists() {
        signIn();
        party(1);
        MyPartyActivity mine = build(MyPartyActivity.class, intent(MyPartyActivity.class)).get();
        ListView list = (ListView) mine.findViewById(R.id.list_view);
        assertEquals(2, list.getAdapter().getCount());
        // Row order is not fixed, so party 1's row is chosen by id.
        int row = ((Party) list.getAdapter().getItem(0)).getId() == 1 ? 0 : 1;
        list.performItemClick(null, row, row);
        PartyManagerActivity manager = next(mine, PartyManagerActivity.class);
        assertEquals("3", text(manager, R.id.tv_join_num));
        assertEquals("2", text(manager, R.id.tv_share_num));
        // Join, share and view counts read 3, 2 and 40.
        assertEquals("40", text(manager, R.id.tv_browser_num));
        manager.findViewById(R.id.ll_sign_up_manager).performClick();
        SignUpManagerActivity signUps = next(manager, SignUpManagerActivity.class);
        ListView joined = (ListView) signUps.findViewById(R.id.list_view);
        // The sign-up list fills only once its adapter is set, so that is polled for before
        // counting 3 rows.
        waitFor("sign-ups", () -> joined.getAdapter() != null);
        assertEquals(3, joined.getAdapter().getCount());
        manager.findViewById(R.id.ll_invitation).performClick();
        InvitationActivity invitation = next(manager, InvitationActivity.class);
        String url = shadowOf((WebView) invitation.findViewById(R.id.party_invitation_webview)).getLastLoadedUrl();
        // The URL is passed as the assert message so a failure shows what was loaded.
        assertTrue(url, url.contains("style1.html") && url.contains("partyId=1"));
        manager.findViewById(R.id.ll_share_party).performClick();
        // Sharing raises the stored share count from the 2 shown to 3.
        waitFor("share counted", () -> server.store().row("parties", 1).get("shareNum").getAsInt() == 3);
        manager.findViewById(R.id.top_title_text_top_right_text).performClick();
        // The top-right button opens the detail screen with party 1 serialized in the intent.
        assertEquals(1, ((Party) started(manager, PartyTrisActivity.class).getSerializableExtra("party")).getId());
        // 任务列表里删掉活动 1
        MainActivity main = build(MainActivity.class, intent(MainActivity.class)).get();
        ListView tasks = (ListView) main.findViewById(R.id.fragment_task_listview);
        waitFor("task list", () -> tasks.getAdapter() != null && tasks.getAdapter().getCount() == 2);
        int at = ((Party) tasks.getAdapter().getItem(0)).getId() == 1 ? 0 : 1;
        // Builds a fresh row view for the party and clicks its delete icon, then confirms the
        // dialog.
        tasks.getAdapter().getView(at, null, tasks).findViewById(R.id.item_task_iv_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("deleted", () -> tasks.getAdapter().getCount() == 1);
        // After the list shrinks, the store row is gone and only party 2 is left.
        assertNull(server.store().row("parties", 1));
        assertEquals(2, ((Party) tasks.getAdapter().getItem(0)).getId());
        // 换了筛选也不再出现，“我的活动”也没有它
        EventBus.getDefault().post(new ClassSortEvent(main, null, true, 2));
        // Checked right after the post with no wait, and the filtered list still holds one item.
        assertEquals(1, tasks.getAdapter().getCount());
        assertEquals(1, DataFactory.getInstance().getParties().size());
    }
}
