/*
 * Hosts a PartyStatisticsFragment for a Party and its list of PartyDay entries, both passed
 * through the Intent by actionStart under "party" and "party_days". onCreate reads the extras,
 * builds the fragment in initView only when a Party arrived, and in setDataToView sets the title
 * and adds the fragment to fl_container. Without a Party, the container stays empty. The steps
 * must run in this order, because setDataToView checks the fragment that initView may have
 * created.
 */
package org.syvaria.teacherapp.Activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.autolayout.AutoFrameLayout;

import java.util.ArrayList;

import org.syvaria.teacherapp.Fragment.task.PartyStatisticsFragment;
import org.syvaria.teacherapp.R;

import privanor.Bean.party.Party;
import privanor.Bean.party.PartyDay;
import privanor.Interface.BaseActivity;

public class PartyStisticsFragmentActivity extends BaseActivity {
    Party party;
    PartyStatisticsFragment statisticsFragment;
    @Bind(R.id.top_title_text_title_text)
    TextView tvTopTitle;
    @Bind(R.id.fl_container)
    AutoFrameLayout flContainer;
    /**
     * The empty list is only a starting value: initData replaces it with the extra, which is null
     * when "party_days" is absent.
     */
    ArrayList<PartyDay> partyDays = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_intro_fragement);
        ButterKnife.bind(this);
        initData();
        initView();
        setDataToView();
        initListener();
    }

    public static void actionStart(Context context, Party party, ArrayList<PartyDay> partyDays){
        Intent intent = new Intent(context,PartyStisticsFragmentActivity.class);
        intent.putExtra("party",party);
        // The list is passed as a Serializable extra, so initData has to cast it back to
        // ArrayList<PartyDay>.
        intent.putExtra("party_days",partyDays);
        context.startActivity(intent);
    }
    @Override
    protected void initData() {
        party = (Party) getIntent().getSerializableExtra("party");
        // This is an unchecked cast. A list of another element type would only fail later, where
        // the fragment reads the elements.
        partyDays = (ArrayList<PartyDay>) getIntent().getSerializableExtra("party_days");
    }

    @Override
    protected void initView() {
        // partyDays is not checked here. A Party with no day list still creates the fragment,
        // which receives null.
        if (party!=null) {
            statisticsFragment = PartyStatisticsFragment.getInstance(party,partyDays);
        }
    }

    private void setDataToView(){
        tvTopTitle.setText("活动统计");

        // This null check pairs with the one in initView. When no Party was supplied, no
        // transaction is made and only the title is shown.
        if (statisticsFragment != null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(R.id.fl_container,statisticsFragment);
            transaction.commit();
        }
    }
    @Override
    protected void initListener() {

    }
}
