/*
 * Shows who has signed in for a party: a signed count, a total count and a list of ReadpartyRecord
 * rows built by TaskSignAdapter. initDataAndShow copies the records into the view's own list and
 * updates the counts and visibility. showHintView instead shows a "not started yet" message.
 * Tapping a row opens the detail screen or a reminder, depending on how far that record has
 * progressed. The view's context must be an Activity.
 */
package org.syvaria.teacherapp.View.task;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.tasklibrary.util.RemindDialogOrToast;

import java.util.ArrayList;

import org.syvaria.teacherapp.Activity.task.TaskSignDetailActivity;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.adapter.TaskSignAdapter;

import privanor.Bean.party.Party;
import privanor.Bean.party.ReadpartyRecord;
import privanor.customview.LoadingDialog;

/**
 * 签到情况展示布局
 */
public class TaskSignPeopleView extends AutoLinearLayout {

    TextView tvSignNum;
    TextView tvAllNum;
    ListView lvStudent;
    TextView tvHint;
    AutoLinearLayout llNumContainer;

    /**
     * The adapter holds this same list. Its contents are replaced in place, so
     * notifyDataSetChanged is enough to refresh the rows.
     */
    private ArrayList<ReadpartyRecord> readpartyRecords = new ArrayList<>();
    private Party party;
    private TaskSignAdapter adapter;
    private LoadingDialog loadingDialog;

    public TaskSignPeopleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initListener();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.sign_people_view, this);
        tvSignNum = (TextView) findViewById(R.id.tv_sign_num);
        tvAllNum = (TextView) findViewById(R.id.tv_all_num);
        lvStudent = (ListView) findViewById(R.id.lv_student);
        tvHint = (TextView) findViewById(R.id.tv_hint);
        llNumContainer = (AutoLinearLayout) findViewById(R.id.ll_num_container);
        // The cast throws ClassCastException if the view is inflated with a context that is not an
        // Activity.
        loadingDialog = new LoadingDialog((Activity) getContext());
    }

    //活动未开始时显示提示
    public void showHintView() {
        lvStudent.setVisibility(GONE);
        // INVISIBLE keeps the space of the count row, while the list is removed from the layout
        // entirely.
        llNumContainer.setVisibility(INVISIBLE);
        tvHint.setText("活动尚未开始");
        tvHint.setVisibility(VISIBLE);
    }

    //初始化并展示数据
    public void initDataAndShow(final ArrayList<ReadpartyRecord> readpartyRecords, Party party) {
        this.party = party;

        //若无数据，显示提示
        if (readpartyRecords == null) {
            lvStudent.setVisibility(GONE);
            tvHint.setVisibility(VISIBLE);
        }

        //若有数据，处理并显示
        if (readpartyRecords != null) {
            this.readpartyRecords.clear();
            this.readpartyRecords.addAll(readpartyRecords);

            //显示签到人数与总人数
            showSignNumAllNum();

            // The adapter is created on the first non-null call and captures the party and key
            // from that call. Later calls reuse it and only refresh its rows.
            if (lvStudent.getAdapter() == null) {
                this.adapter = new TaskSignAdapter(getContext(),
                        this.readpartyRecords,
                        party, DataFactory.getInstance().getKey());
                lvStudent.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }

            // An empty list shows the hint in place of the list. The counts still show 0 and 0.
            if (readpartyRecords.size() == 0) {
                lvStudent.setVisibility(GONE);
                tvHint.setVisibility(VISIBLE);
            } else {
                lvStudent.setVisibility(VISIBLE);
                tvHint.setVisibility(GONE);
            }
        }
    }

    /**
     * A record counts as signed when its progress is at least 4. Progress values 0, 1, 4 and 5
     * give a signed count of 2 out of 4.
     */
    private void showSignNumAllNum() {
        llNumContainer.setVisibility(VISIBLE);
        int signNum = 0;
        int allNum = readpartyRecords.size();
        for (ReadpartyRecord readpartyRecord : readpartyRecords) {
            if (readpartyRecord.getRecordProgress() >= 4) {
                signNum++;
            }
        }
        tvSignNum.setText(String.valueOf(signNum));
        tvAllNum.setText(String.valueOf(allNum));
    }

    private void initListener() {
        lvStudent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the same list the adapter shows.
                ReadpartyRecord readpartyRecord = readpartyRecords.get(position);
                // Progress of 1 or more opens the detail screen. Lower progress shows a reminder
                // built from the current party and the key.
                if (readpartyRecord.getRecordProgress() >= 1) {
                    TaskSignDetailActivity.actionStart(getContext(), readpartyRecord, party);
                } else {
                    RemindDialogOrToast.show(getContext(), party, readpartyRecord,
                            DataFactory.getInstance().getKey());
                }
            }
        });
    }
}
