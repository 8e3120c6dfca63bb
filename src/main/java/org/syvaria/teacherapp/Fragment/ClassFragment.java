/*
 * Shows the teacher's classes in a list under an invite header, reading from the shared
 * DataFactory and reloading when a ChangeDataEvent arrives. onCreateView binds views, wires
 * listeners, adds the header and shows the cached classes at once. It then posts an
 * INIT_CLASS_DATA event so the class loader fetches fresh data. When that loader posts CLASS_DATA
 * the list is rebuilt, and USER_DATA refreshes the header's counts. Tapping a class opens its
 * detail page with the submitted works and parties matched to that class.
 */
package org.syvaria.teacherapp.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yalantis.phoenix.PullToRefreshView;
import com.syvaria.statisticslibrary.adapter.ClassAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.syvaria.teacherapp.Activity.AddClassActivity;
import org.syvaria.teacherapp.Activity.ClassInfoActivity;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.View.FragmentClassTopInvite;
import org.syvaria.teacherapp.View.VisitorDialog;

import privanor.Bean.Classgrounp;
import privanor.Bean.User;
import privanor.Bean.Work;
import privanor.Bean.party.Party;
import privanor.Event.ChangeDataEvent;
import privanor.Event.InitDataEvent;
import privanor.Interface.BaseFragment;

/**
 * 班级列表页面。
 */

public class ClassFragment extends BaseFragment {

    @Bind(R.id.class_list)
    ListView listView;

    @Bind(R.id.class_show_addBtn)
    TextView addBtn;//默认添加班级按钮

    @Bind(R.id.class_show_emptybox)
    LinearLayout emptyBox;

    @Bind(R.id.class_show_pull_to_refresh)
    PullToRefreshView pullToRefreshView;

    /**
     * Milliseconds the pull-to-refresh indicator stays visible, counted from the pull rather than
     * from when the request finishes.
     */
    private static final long REFRESH_TIME = 1000;

    private View fragmentView;
    private ClassAdapter classAdapter;
    /**
     * The list backing the adapter is cleared and refilled in place, so the adapter always holds
     * this same list object.
     */
    private ArrayList<Classgrounp> classes = new ArrayList<>();
    private FragmentClassTopInvite header;

    private DataFactory dataFactory = DataFactory.getInstance();

    private VisitorDialog visitorDialog;//体验用户创建班级的时候弹出的视图

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_class, container, false);
        ButterKnife.bind(this, fragmentView);

        // The header is added before initData attaches the adapter, since older Android ListViews
        // reject headers added after setAdapter.
        initListener();
        setAdapterToView();
        initData();
        refreshData();
        return fragmentView;
    }

    //初始化数据
    @Override
    public void initData() {
        //从数据仓库读取数据
        ArrayList<Classgrounp> tempClass = DataFactory.getInstance().getClassgrounps();
        // With a null store list nothing changes, including the empty box.
        if (tempClass != null) {
            classes.clear();
            classes.addAll(tempClass);
            if (classAdapter == null) {
                classAdapter = new ClassAdapter(getContext(), classes);
            }
            // The first call attaches the adapter, and later calls only notify it of the refilled
            // list.
            if (listView.getAdapter() == null) {
                listView.setAdapter(classAdapter);
            } else {
                classAdapter.notifyDataSetChanged();
            }
            toggleShowState();
        }
    }

    /**
     * 将header设置到视图中
     */
    private void setAdapterToView() {
        if (listView.getHeaderViewsCount() == 0) {
            header = new FragmentClassTopInvite(getContext());
            listView.addHeaderView(header);
        }
    }

    /**
     * 将邀请码的一些数据设置到视图中。
     */
    private void setInviteDataToView() {
        DataFactory dataFactory = DataFactory.getInstance();
        // The header keeps its previous values until both user and school user are loaded. It
        // shows invitenum from User and classnum and studentnum from Schooluser.
        if (dataFactory.getUser() != null && dataFactory.getSchooluser() != null) {
            //设置邀请码老师成员的一些数据以及用户的一些数据更新
            header.setDataToView(
                    dataFactory.getUser().getInvitenum(),
                    dataFactory.getSchooluser().getClassnum(),
                    dataFactory.getSchooluser().getStudentnum()
            );
        }
    }

    /**
     * 尝试去获取网络中的最新数据。
     */
    public void refreshData() {
        //发布去获取最新班级数据的事件，同时加个loading状态。
        InitDataEvent event = new InitDataEvent(InitDataEvent.INIT_CLASS_DATA);
        // The loading overlay is shown on the host activity and cleared by the class loader's
        // callback through unLoading.
        event.loading(getActivity());
        EventBus.getDefault().post(event);
    }

    @Override
    protected void initListener() {
        //为添加按钮绑定一个点击事件
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                User user = dataFactory.getUser();
                int limit = getResources().getInteger(R.integer.visitor_class_limit);

                // getUser must already be non-null here. A visitor who owns limit classes or more
                // gets the dialog instead of AddClassActivity: with a limit of 2 and two classes,
                // the dialog shows. The dialog is created once and reused.
                if (user.isVisitor() && (classes.size() >= limit)) {
                    if (visitorDialog == null) {
                        visitorDialog = new VisitorDialog(getContext(), getResources().getString(R.string.visitor_class_tip));
                    }
                    visitorDialog.show();

                } else {
                    Intent intent = new Intent(getContext(), AddClassActivity.class);
                    startActivity(intent);
                }
            }
        });

        //为listView绑定每个班级项的点击事件。
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the header, so list positions are offset by one; position 3 maps
                // to classes.get(2).
                if (position > 0) {//判断点击的是否是header
                    Classgrounp classBean = classes.get(position - 1);
                    ClassInfoActivity.actionStart(ClassFragment.this.getActivity(),
                            classBean.getId(),
                            getClassWorks(classBean),
                            getClassPartys(classBean)
                    );
                }
            }
        });

        //设置最新刷新的事件处理器
        pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                ClassFragment.this.refreshData();
                //让刷新栏显示久一点点。
                pullToRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        pullToRefreshView.setRefreshing(false);
                    }
                }, REFRESH_TIME);
            }
        });
    }

    //获取某个班级的作业列表
    private ArrayList<Work> getClassWorks(Classgrounp classgrounp) {
        ArrayList<Work> works = new ArrayList<>();
        ArrayList<Work> submitWorks = dataFactory.getSubmitWorks();
        for (Work work : submitWorks) {
            // Only submitted works are considered, matched by class id.
            if (work.getClassgrounp().getId() == classgrounp.getId()) {
                works.add(work);
            }
        }
        return works;
    }

    //获取某个班级的听课名单列表。
    private ArrayList<Party> getClassPartys(Classgrounp classgrounp) {
        ArrayList<Party> parties = new ArrayList<>();
        ArrayList<Party> submitPartys = dataFactory.getParties();
        for (Party party : submitPartys) {
            // Parties are matched through getClasses().contains with the class name rather than
            // the class id.
            if (party.getClasses().contains(classgrounp.getClassname())) {
                parties.add(party);
            }
        }
        return parties;
    }

    //根据数据源的空否决定是否显示空班级提示
    private void toggleShowState() {
        if (classes.size() == 0) {
            emptyBox.setVisibility(View.VISIBLE);
        } else {
            emptyBox.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDataChangeEvent(ChangeDataEvent event) {
        // Other change types are ignored by this page.
        if (event.getType() == ChangeDataEvent.CLASS_DATA) {
            initData();
        } else if (event.getType() == ChangeDataEvent.USER_DATA) {
            setInviteDataToView();
        }
    }

}
