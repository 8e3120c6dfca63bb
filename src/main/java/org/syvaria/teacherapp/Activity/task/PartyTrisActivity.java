/*
 * Shows one party as two tabs, an introduction and a check-in calendar, once its day list has been
 * fetched. onCreate must run initData first because initView casts the party and the request needs
 * its id. The request's callback moves to the UI thread, copies the days into partyDays, builds
 * both fragments and hands them to the pager and tab strip. The statistics icon opens the
 * statistics screen only after that has happened.
 */
package org.syvaria.teacherapp.Activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvaria.tasklibrary.fragment.PartyIntroFragment;
import com.syvaria.tasklibrary.util.TaskNetConnect;

import java.util.ArrayList;

import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.Fragment.task.PartyCalendarFragment;
import org.syvaria.teacherapp.R;

import privanor.Bean.User;
import privanor.Bean.party.Party;
import privanor.Bean.party.PartyDay;
import privanor.Bean.party.Readparty;
import privanor.Interface.BaseActivity;
import privanor.Util.data.GsonResolver;
import privanor.Util.view.Toastu;
import privanor.customview.LeftRightHideTopTabPager;
import privanor.customview.TabGroupsView;

public class PartyTrisActivity extends BaseActivity {
    @Bind(R.id.activity_party_trim_tab_pager)
    LeftRightHideTopTabPager tabPager;
    @Bind(R.id.party_tabsview)
    TabGroupsView tabGroupsView;
    @Bind(R.id.iv_statistics)
    ImageView ivStatistics;

    private PartyIntroFragment introFragment;
    private PartyCalendarFragment calendarFragment;

    private Party party;
    private ArrayList<PartyDay> partyDays = new ArrayList<>(); // 活动的日历

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_tris);
        ButterKnife.bind(this);
        initData();
        initView();
        setPartyDaysToView();
        initListener();
    }

    /**
     * Puts the party under the key "party", the same key initData reads back, so the two must
     * change together.
     */
    public static void actionStart(Context context, Party party) {
        Intent intent = new Intent(context, PartyTrisActivity.class);
        intent.putExtra("party", party);
        context.startActivity(intent);
    }


    @Override
    protected void initData() {
        party = (Party) getIntent().getSerializableExtra("party");
    }

    @Override
    protected void initView() {
        // The cast requires the extra passed to actionStart to be a Readparty, not just any Party.
        Readparty readparty = (Readparty) party;
        String shareContent = "裤兜语文，阅读神器！我班群平均读书" + readparty.getAvgBookNum() + "本，坚持了" + readparty.getAvgDayNum() + "天！";

    }

    @Override
    protected void initListener() {
        ivStatistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // partyDays starts as an empty list and is never reassigned. calendarFragment is
                // created only once loading finishes, so it marks the days as ready.
                if (party == null || calendarFragment == null) {
                    Toastu.show(PartyTrisActivity.this, "数据还没有准备好哦 请稍后");
                } else {
                    PartyStisticsFragmentActivity.actionStart(PartyTrisActivity.this, party, partyDays);
                }
            }
        });
    }

    //获得活动的日历
    private void setPartyDaysToView() {
        // In this class the dialog is dismissed only in onPayDaysSuccess, on the success path of
        // the request.
        loadingDialog.show();
        TaskNetConnect.getPartyDayList(DataFactory.getInstance().getKey(), party.getId(), new GsonResolver.OnArrayListListener<PartyDay>() {
            @Override
            public void success(ArrayList<PartyDay> partyDays) {
                onPayDaysSuccess(partyDays);
            }
        });
    }

    /**
     * Uses runOnUiThread so the views, fields and fragment manager are touched on the main thread
     * whichever thread delivers the callback.
     */
    private void onPayDaysSuccess(final ArrayList<PartyDay> partyDays) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.miss();
                // Clearing and refilling keeps the same list object that the statistics click
                // passes on; calendarFragment is given the callback's own list instead.
                PartyTrisActivity.this.partyDays.clear();
                PartyTrisActivity.this.partyDays.addAll(partyDays);
                // 创建 Fragment 的过程
                User user = DataFactory.getInstance().getUser();
                introFragment = PartyIntroFragment.getInstance(true, 1, party, user);
                calendarFragment = PartyCalendarFragment.getInstance(party, partyDays);
                initTabPager();
            }
        });
    }


    private void initTabPager() {
        // Both fragments must already be set, which is why this runs only from the success path.
        tabPager.initLeftAndRightPager(introFragment, calendarFragment, getSupportFragmentManager());
        tabGroupsView.setDataAndShow(tabPager.getContentPager(), "活动介绍", "日历打卡");
        // Called after setDataAndShow, which gives the tab strip the pager and the two titles that
        // position 1 refers to.
        tabGroupsView.showPosition(1);
    }

}
