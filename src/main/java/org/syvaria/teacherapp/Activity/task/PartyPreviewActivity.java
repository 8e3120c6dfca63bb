/*
 * Shows a preview of a Party passed in through an Intent by hosting a PartyIntroFragment in a
 * frame container, and lets the user go on to choose a class. actionStart stores the Party under
 * the key "party". onCreate binds the views, then initData reads that extra back. initView sets
 * the title and adds the fragment, and initListener hands the same Party on to
 * TaskChooseClassActivity. initData must run before initView, because the fragment is built from
 * tempParty.
 */
package org.syvaria.teacherapp.Activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.autolayout.AutoFrameLayout;
import com.syvaria.tasklibrary.fragment.PartyIntroFragment;

import org.syvaria.teacherapp.R;

import privanor.Bean.party.Party;
import privanor.Interface.BaseActivity;

public class PartyPreviewActivity extends BaseActivity {
    @Bind(R.id.top_title_text_title_text)
    TextView tvTitle;
    @Bind(R.id.fl_container)
    AutoFrameLayout flContainer;
    @Bind(R.id.tv_choose_class)
    TextView tvChooseClass;
    private PartyIntroFragment introFragment;
    private Party tempParty;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_preview_activity);
        // Binding must come before initView, which writes to tvTitle; until then the field is
        // null.
        ButterKnife.bind(this);
        initData();
        initView();
        initListener();
    }

    public static void actionStart(Context context,Party party){
        Intent intent = new Intent(context,PartyPreviewActivity.class);
        intent.putExtra("party",party);
        context.startActivity(intent);
    }
    @Override
    protected void initData() {
        // If the activity starts without the "party" extra, tempParty is null and that null goes
        // to both the fragment and the class chooser.
        tempParty = (Party) getIntent().getSerializableExtra("party");
    }

    @Override
    protected void initView() {
        tvTitle.setText("预览");

        // The fragment receives the Party through its factory method rather than by reading the
        // Intent itself.
        introFragment = PartyIntroFragment.getInstance(tempParty);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        // The fragment is placed in fl_container, the same container the view binder assigns to
        // flContainer.
        transaction.add(R.id.fl_container,introFragment);
        transaction.commit();
    }

    @Override
    protected void initListener() {
        tvChooseClass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Party that was previewed is passed on unchanged, so choosing a class
                // continues with the same object.
                TaskChooseClassActivity.actionStart(PartyPreviewActivity.this,tempParty);
            }
        });
    }
}
