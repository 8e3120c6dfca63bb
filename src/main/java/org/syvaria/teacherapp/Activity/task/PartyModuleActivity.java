/*
 * Loads the list of party types from the network and shows them in a two-column grid; tapping an
 * open "read" type starts DayReadArrangeActivity. initView lays out the grid and hides the
 * content. setDataToView shows the loading dialog and requests the list with DataFactory's key.
 * Its callback either reports failure or reveals the content and fills the grid. The types field,
 * replaced by the loaded list, is what the click handler indexes, so it has to hold the same data
 * the adapter shows.
 */
package org.syvaria.teacherapp.Activity.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.tasklibrary.util.TaskNetConnect;

import java.util.ArrayList;

import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.adapter.PartyModuleAdapter;

import privanor.Bean.party.PartyType;
import privanor.Interface.BaseActivity;
import privanor.Util.view.Toastu;
import privanor.Util.view.ViewUtil;

/**
 * 活动类型
 */
public class PartyModuleActivity extends BaseActivity {

    @Bind(R.id.top_title_text_title_text)
    TextView tvTitle;

    @Bind(R.id.gv_module)
    GridView gvModule;

    @Bind(R.id.ll_container)
    AutoLinearLayout llContainer;

    @Bind(R.id.underline)
    View underline;

    @Bind(R.id.fl_container)
    AutoFrameLayout flContainer;

    @Bind(R.id.iv_add_module)
    ImageView ivAddModule;

    /**
     * Fixed column count applied to the grid in initView.
     */
    private static final int COLUMN = 2;

    /**
     * Base padding value that getWidthAdaptation scales to the screen before it is applied to both
     * sides of the grid.
     */
    private static final int PADDING_LEFT = 50;

    private ArrayList<PartyType> types = new ArrayList<>();

    private PartyModuleAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_party_module);
        ButterKnife.bind(this);
        initData();
        initView();
        setDataToView();
        initListener();
    }

    public static void actionStart(Context context) {
        Intent intent = new Intent(context, PartyModuleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initView() {
        gvModule.setNumColumns(COLUMN);
        // The same scaled value is used left and right, so the grid has equal side margins.
        int left = new ViewUtil(this).getWidthAdaptation(PADDING_LEFT);
        gvModule.setPadding(left, 0, left, 0);
        // Content stays hidden until the list arrives; only a successful load calls
        // showVisibleState.
        showInvisibleState();
    }

    private void setDataToView() {
        loadingDialog.show();
        tvTitle.setText("活动类");
        // View and dialog changes in the callback are posted with runOnUiThread, so they run on
        // the UI thread whatever thread delivers the result.
        TaskNetConnect.getModuleList(DataFactory.getInstance().getKey(), new TaskNetConnect.OnListListener() {
            @Override
            public void success(final ArrayList list) {
                // With a null list the content stays hidden, the loading dialog is dismissed and
                // a message is shown.
                if (list == null) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            loadingDialog.miss();
                            Toastu.show(PartyModuleActivity.this, "加载失败");
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showVisibleState();
                            // types now points at the loaded list, the same object given to a
                            // newly built adapter, so grid positions and click lookups agree.
                            types = list;
                            // On the first success an adapter is built over the list; if one
                            // already exists it is only told to refresh.
                            if (gvModule.getAdapter() == null) {
                                adapter = new PartyModuleAdapter(PartyModuleActivity.this, list);
                                gvModule.setAdapter(adapter);
                            } else {
                                adapter.notifyDataSetChanged();
                            }
                            // The dialog is dismissed only after the grid has been filled.
                            loadingDialog.miss();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initListener() {
        gvModule.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PartyType type = types.get(position);
                // An isOpen of 0 only shows the not-yet-available message; any other value counts
                // as open.
                if (type.getIsOpen() == 0) {
                    Toastu.show(PartyModuleActivity.this, "功能暂未开放 敬请期待");
                } else {
                    // Among open types only the ident "read" leads anywhere, and it passes that
                    // ident on; other open types do nothing.
                    if (type.getIdent().equals("read")) {
                        DayReadArrangeActivity.actionStart(PartyModuleActivity.this, type.getIdent());
                    }
                }
            }
        });

        ivAddModule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button only shows the not-yet-available message.
                Toastu.show(PartyModuleActivity.this, "功能暂未开放 敬请期待");
            }
        });

    }

    /**
     * 数据加载前页面设置为不可见
     */
    private void showInvisibleState() {
        // GONE also removes the views from layout, so the hidden content takes up no space while
        // loading.
        llContainer.setVisibility(View.GONE);
        underline.setVisibility(View.GONE);
        flContainer.setVisibility(View.GONE);
    }

    /**
     * 数据加载完毕后页面设置为可见
     */
    private void showVisibleState() {
        // Reverses showInvisibleState for the same three views once data is ready.
        llContainer.setVisibility(View.VISIBLE);
        underline.setVisibility(View.VISIBLE);
        flContainer.setVisibility(View.VISIBLE);
    }
}
