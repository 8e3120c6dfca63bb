/*
 * Shows the parties held by DataFactory in a ListView and opens the management screen for a tapped
 * party. The list is read into a field when the activity is constructed. The adapter and the click
 * handler both index that same list object, which keeps row positions and lookups matched.
 */
package org.syvaria.teacherapp.Activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.adapter.party.MyPartyAdapter;

import privanor.Bean.party.Party;
import privanor.Interface.BaseActivity;

/**
 * 我的活动
 */
public class MyPartyActivity extends BaseActivity {

    @Bind(R.id.top_title_text_title_text)
    TextView tvTopTitlel;

    @Bind(R.id.list_view)
    ListView listView;

    /**
     * Fetched during construction, before onCreate runs, and shared with both the adapter and the
     * click handler.
     */
    private ArrayList<Party> parties = DataFactory.getInstance().getParties();

    private MyPartyAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_party);
        ButterKnife.bind(this);
        initData();
        initView();
        setDataToView();
        initListener();
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, MyPartyActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
    }

    private void setDataToView() {
        tvTopTitlel.setText("我的活动");
        // The adapter is created only once; a repeated call leaves the existing adapter in place.
        if (listView.getAdapter() == null) {
            adapter = new MyPartyAdapter(parties, this);
            listView.setAdapter(adapter);
        }
    }

    @Override
    protected void initListener() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                 // position indexes parties directly, which matches the row order of the adapter
                 // built over the same list.
                 Party party=parties.get(position);
                PartyManagerActivity.actionStart(MyPartyActivity.this,party);
            }
        });
    }
}
