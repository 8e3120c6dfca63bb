/*
 * Lists scheduled works that are not yet published, taken from DataFactory.getWaitWorks, and lets
 * the teacher publish one at once. refresh copies the shared list into works, and the anonymous
 * BaseAdapter reads from works. refresh runs at start and whenever a ChangeDataEvent of type
 * WORK_DATA arrives. Each row's publish button shows the loading dialog and posts a WorkEvent
 * ACTIVE_WORK with this activity as handler. On success it posts INIT_WORK_DATA to fetch the works
 * again; the screen itself only redraws when a WORK_DATA change event reaches it.
 */
package org.syvaria.teacherapp.Activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import privanor.Bean.Work;
import privanor.Event.ChangeDataEvent;
import privanor.Event.InitDataEvent;
import privanor.Event.WorkEvent;
import privanor.Interface.BaseActivity;
import privanor.Interface.IUIhandler;
import privanor.Util.data.DateFormat;
import privanor.Util.view.Toastu;

/**
 * 待提交（定时发布、尚未发布）的作业，可以立即发布（WorkEvent.ACTIVE_WORK）。
 */
public class WaitSubmitActivity extends BaseActivity implements IUIhandler {

    TextView tvTitle;
    ListView lvWork;
    TextView tvEmpty;
    /**
     * Source of the adapter; rows only change when refresh runs, not when DataFactory's list is
     * refilled.
     */
    private ArrayList<Work> works = new ArrayList<Work>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait_submit);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.top_title_text_title_text);
        lvWork = (ListView) findViewById(R.id.wait_submit_list);
        tvEmpty = (TextView) findViewById(R.id.wait_submit_empty);
        tvTitle.setText("待提交");
        // The adapter field is set by its initializer when the object is built, so it is already
        // non-null when onCreate runs.
        lvWork.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        refresh();
    }

    // 复制一份，DataFactory 的列表会在网络线程里被重填
    private void refresh() {
        works.clear();
        works.addAll(DataFactory.getInstance().getWaitWorks());
        // The empty view is toggled by hand: tvEmpty shows only when the copied list has no works.
        tvEmpty.setVisibility(works.size() == 0 ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDataChangeEvent(ChangeDataEvent changeDataEvent) {
        if (changeDataEvent.getType() == ChangeDataEvent.WORK_DATA) {
            refresh();
        }
    }

    //立即发布成功：重新获取作业，待提交与已发布的列表随之更新
    @Override
    public void actionSuc(Object info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.miss();
                Toastu.show(WaitSubmitActivity.this, "作业已发布");
            }
        });
        // Posted from the calling thread, outside the runOnUiThread block, so the refetch does not
        // wait for the toast.
        EventBus.getDefault().post(new InitDataEvent(InitDataEvent.INIT_WORK_DATA));
    }

    @Override
    public void actionFailed(Object info) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loadingDialog.miss();
                Toastu.show(WaitSubmitActivity.this, "发布失败，请稍候重试");
            }
        });
    }

    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return works.size();
        }

        @Override
        public Object getItem(int position) {
            return works.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // Rows are recycled, so every text below is set on each call; otherwise a reused
                // view would keep data from another work. A missing group or publish time shows as
                // empty text.
                convertView = LayoutInflater.from(WaitSubmitActivity.this).inflate(R.layout.item_wait_submit, parent, false);
            }
            final Work work = works.get(position);
            ((TextView) convertView.findViewById(R.id.item_wait_submit_title)).setText(work.getWorktitle());
            ((TextView) convertView.findViewById(R.id.item_wait_submit_class)).setText(
                    work.getClassgrounp() == null ? "" : work.getClassgrounp().getClassname());
            ((TextView) convertView.findViewById(R.id.item_wait_submit_time)).setText(
                    work.getPublishtime() == null ? "" : "发布时间 " + DateFormat.monDayEhourmin(work.getPublishtime()));
            // The listener is replaced on each bind, so a recycled row publishes the work now at
            // this position, held in the final local work.
            convertView.findViewById(R.id.item_wait_submit_publish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadingDialog.show();
                    EventBus.getDefault().post(new WorkEvent(WorkEvent.ACTIVE_WORK, WaitSubmitActivity.this, work.getId()));
                }
            });
            return convertView;
        }
    };
}
