/*
 * Lists the students who have signed up for a party, or a hint when none have. onCreate reads the
 * party from the intent, then requests the party's student list. The callback moves to the UI
 * thread, keeps only students whose getIsJoin() is 1 and passes them to showList, which switches
 * between list and hint and creates or refreshes the adapter. The list button only shows a
 * not-yet-available toast.
 */
package org.syvaria.teacherapp.Activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.syvaria.tasklibrary.util.TaskNetConnect;

import java.util.ArrayList;

import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.adapter.party.PartySignUpManagerAdapter;

import privanor.Bean.party.Party;
import privanor.Bean.party.ReadpartyStudent;
import privanor.Interface.BaseActivity;
import privanor.Util.data.GsonResolver;
import privanor.Util.view.Toastu;

public class SignUpManagerActivity extends BaseActivity {

    @Bind(R.id.top_title_text_title_text)
    TextView tvTopTitle;
    @Bind(R.id.list_view)
    ListView listView;
    @Bind(R.id.tv_hint)
    TextView tvHint;
    @Bind(R.id.tv_list)
    TextView tvList;

    Party party;
    private ArrayList<ReadpartyStudent> partyStudents = new ArrayList<>();
    private PartySignUpManagerAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_manager);
        ButterKnife.bind(this);
        initData();
        initView();
        setDataToView();
        initListener();
    }

    /**
     * Stores the party under "party", the key initData reads back.
     */
    public static void actionStart(Context context, Party party) {
        Intent intent = new Intent(context, SignUpManagerActivity.class);
        intent.putExtra("party", party);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
        party = (Party) getIntent().getSerializableExtra("party");
    }

    @Override
    protected void initView() {

    }

    private void setDataToView() {
        tvTopTitle.setText("报名管理");
        // Without a party no request is made, so the dialog is never shown and the list and hint
        // keep their layout visibility.
        if (party != null) {
            // 获得报名的班级信息 将没有报名的过滤掉  并添加到适配器中
            loadingDialog.show();
            TaskNetConnect.getPartyStudentList(DataFactory.getInstance().getKey(), party.getId(), new GsonResolver.OnArrayListListener<ReadpartyStudent>() {
                @Override
                public void success(final ArrayList<ReadpartyStudent> readpartyStudents) {
                    onListSuccess(readpartyStudents);
                }
            });
        }
    }

    private void onListSuccess(final ArrayList<ReadpartyStudent> readpartyStudents) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // For example, students with getIsJoin() values 1, 0 and 1 add two rows; entries
                // are appended to the field without clearing it first.
                if (readpartyStudents != null) {
                    for (ReadpartyStudent student : readpartyStudents) {
                        if (student.getIsJoin() == 1) {
                            partyStudents.add(student);
                        }
                    }
                    showList(partyStudents);
                }
                // Dismissed on both branches, including a null response that leaves the views as
                // they are.
                loadingDialog.miss();
            }
        });
    }

    private void showList(ArrayList<ReadpartyStudent> partyStudents) {
        if (partyStudents == null || partyStudents.size() == 0) {
            listView.setVisibility(View.GONE);
            tvHint.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            tvHint.setVisibility(View.GONE);
            // The adapter is built once over the field list itself, so later calls only need
            // notifyDataSetChanged to show appended students.
            if (listView.getAdapter() == null) {
                adapter = new PartySignUpManagerAdapter(this, this.partyStudents, party);
                listView.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void initListener() {
        tvList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toastu.show(SignUpManagerActivity.this, "功能暂未开放 敬请期待");
            }
        });
    }

}
