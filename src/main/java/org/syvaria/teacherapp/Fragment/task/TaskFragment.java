/*
 * Shows a teacher's parties as a list that can be narrowed by class and by filter conditions, and
 * lets them be deleted. Each onStart fetches the list over the network, sorts it newest first,
 * copies it into allParties and every filter list, then reapplies any stored class or condition
 * event. Class filtering fills classPartys and condition filtering fills screenPartys.
 * dataIntersection combines the two into parties, which the list view shows. A delete event calls
 * the server and, on success, removes the party from every list, including the copy kept in
 * DataFactory.
 */
package org.syvaria.teacherapp.Fragment.task;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yalantis.phoenix.PullToRefreshView;
import com.syvaria.articlelibrary.Filter.WorkFilterBar;
import com.syvaria.articlelibrary.bean.Screen;
import com.syvaria.articlelibrary.event.ClassSortEvent;
import com.syvaria.articlelibrary.event.OkCondition;
import com.syvaria.tasklibrary.adapter.PartyAdapter;
import com.syvaria.tasklibrary.util.TaskNetConnect;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.syvaria.teacherapp.Activity.task.PartyTrisActivity;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;

import privanor.Bean.Classgrounp;
import privanor.Bean.party.Party;
import privanor.Bean.work.ItemWorkScreen;
import privanor.Event.ChangeDataEvent;
import privanor.Event.TaskEvent;
import privanor.Interface.BaseFragment;
import privanor.Util.data.DateFormat;
import privanor.Util.data.GsonResolver;
import privanor.Util.data.SortUtil;
import privanor.Util.view.Toastu;

/**
 * 班级作业的主页面：按班级和筛选条件显示作业列表
 */
public class TaskFragment extends BaseFragment {

    /**
     * The three bound views are set by the generated binder in onCreateView and cleared in
     * onDestroyView, so callbacks that arrive later must check them for null.
     */
    @Bind(R.id.fragment_task_workfilterbar)
    WorkFilterBar filterBar;
    @Bind(R.id.fragment_task_listview)
    ListView listview;
    @Bind(R.id.task_pull_refresh_view)
    PullToRefreshView pullRefreshView;

    private PartyAdapter adapter;

    private ArrayList<Classgrounp> classgrounps = new ArrayList<>();//来自数据工厂
    /**
     * refreshListView hands this list to the adapter once and afterwards only calls
     * notifyDataSetChanged. Its contents are therefore always changed with clear and addAll, never
     * by reassigning the field.
     */
    private ArrayList<Party> parties = new ArrayList<>();//放置所有的作业-数据列表
    /**
     * The full fetched list, sorted newest first. Every filter rebuilds its result from this list,
     * so a filter never narrows another filter's output.
     */
    private ArrayList<Party> allParties = new ArrayList<>();
    /**
     * Parties that pass the class filter. screenPartys holds those that pass the condition filter;
     * the state, type and time lists hold each condition's own result.
     */
    private ArrayList<Party> classPartys = new ArrayList<>();
    private ArrayList<Party> screenPartys = new ArrayList<>();
    private ArrayList<Party> stateParties = new ArrayList<>();
    private ArrayList<Party> typeParties = new ArrayList<>();
    private ArrayList<Party> timeParties = new ArrayList<>();
    private DataFactory dataFactory = DataFactory.getInstance();

    /**
     * The last accepted class and condition events are kept so that setDataToListView can reapply
     * them after each reload.
     */
    private ClassSortEvent classSortEvent;
    private OkCondition okCondition;

    public static TaskFragment getInstance() {
        return new TaskFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_task, container, false);
        ButterKnife.bind(this, view);
        initData();
        setDataToView();
        initListener();
        return view;

    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so coming back to the fragment reloads the list from the server.
        getListDataAndShow();
    }

    @Override
    protected void initData() {
        classgrounps = dataFactory.getClassgrounps();
    }

    private void setDataToView() {
        setDataToFilterBar();
    }

    private void getListDataAndShow() {
        // The listener is invoked asynchronously, so the result is handed to the UI thread before
        // it touches any view or list.
        TaskNetConnect.getTeacherPartyList(DataFactory.getInstance().getTeacherId(),DataFactory.getInstance().getKey(),new TaskNetConnect.OnListListener() {
            @Override
            public void success(final ArrayList parties) {
                runOnUiThreadIfAttached(new Runnable() {
                    @Override
                    public void run() {
                        // Inside this runnable, parties is the callback argument, not the field.
                        // The null check skips the update when the views were already unbound by
                        // onDestroyView.
                        if (listview == null) {
                            return;
                        }
                        //降序
                        SortUtil.party_desc(parties);
                        //初始化数据列表
                        initListData(parties);
                        //刷新数据
                        setDataToListView();
                        //准备好数据后进行保存
                        dataFactory.setParties(parties);

                    }
                });
            }
        });
    }

    /**
     * Resets every working list to the full sorted data. With no stored events, both filter
     * results equal allParties, so the intersection shows everything.
     */
    private void initListData(ArrayList<Party> parties) {
        this.parties.clear();
        allParties.clear();
        stateParties.clear();
        typeParties.clear();
        timeParties.clear();

        this.parties.addAll(parties);
        allParties.addAll(parties);
        stateParties.addAll(parties);
        typeParties.addAll(parties);
        timeParties.addAll(parties);

        classPartys.clear();
        classPartys.addAll(parties);
        screenPartys.clear();
        screenPartys.addAll(parties);
    }

    /**
     * doClassSort and doScreen each rebuild one filter result from the new allParties, and the
     * final dataIntersection also covers the case where neither event exists yet.
     */
    private void setDataToListView() {
        if (classSortEvent != null) {
            doClassSort(classSortEvent);
        }
        if (okCondition != null) {
            doScreen(okCondition);
        }
        dataIntersection();

        refreshListView();

    }

    /**
     * The first call creates the adapter over parties; later calls only tell the existing adapter
     * that its data changed.
     */
    private void refreshListView() {
        if (parties != null) {
            if (listview.getAdapter() == null) {
                adapter = new PartyAdapter(getContext(), parties);
                listview.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void setDataToFilterBar() {
        // The filter bar is only given data when at least one class exists; otherwise it keeps its
        // default state.
        if (classgrounps != null ) {
            if(classgrounps.size()>0){
                //筛选条件
                filterBar.setDataToView(classgrounps, new Screen().getScreenData(3),2,2);
            filterBar.setScreenType(2);//设置为作业页面
            }
        }
    }

    @Override
    protected void initListener() {
        //每个item的点击监听事件
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes into parties, the same list the adapter shows, so it
                // matches the visible order.
                PartyTrisActivity.actionStart(getContext(), parties.get(position));

            }
        });
        //刷新
        pullRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The fetch runs asynchronously. The toast and the end of the refresh indicator
                // follow after a fixed 1000 ms, independent of when the fetch returns.
                getListDataAndShow();
                pullRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toastu.show(getContext(), "刷新完成啦...");
                        pullRefreshView.setRefreshing(false);
                    }
                }, 1000);
            }
        });
    }

    /**
     * 对筛选出来的数据进行交集处理
     */
    private void dataIntersection() {
        // Both sources are copied so that retainAll leaves the filter results untouched. Order
        // follows classPartys, and retainAll compares by equals. Example: classPartys [A,B,C] and
        // screenPartys [B,C,D] give parties [B,C].
        ArrayList<Party> tempClasses = new ArrayList<>();
        tempClasses.addAll(classPartys);
        ArrayList<Party> tempScreen = new ArrayList<>();
        tempScreen.addAll(screenPartys);

        tempClasses.retainAll(tempScreen);
        parties.clear();
        parties.addAll(tempClasses);

    }

    /**
     * 接受班级筛选事件
     *
     * @param classSortEvent
     */
    @Subscribe
    public void onClassSortEvent(ClassSortEvent classSortEvent) {
        doClassSort(classSortEvent);
    }

    private void doClassSort(ClassSortEvent classSortEvent) {
        // An event is only handled when its context is this fragment's context and its type is 2.
        // Events for other screens are ignored and not stored.
        if (classSortEvent != null && classSortEvent.getContext() == getContext() && classSortEvent.getType() == 2) {
            this.classSortEvent = classSortEvent;

            classPartys.clear();
            // For a single class, a party is kept when getClasses() contains that class's name.
            if (classSortEvent.isAll()) {
                //全部班级
                classPartys.addAll(allParties);
            } else {
                for (Party party : allParties) {
                    if (party.getClasses().contains(classSortEvent.getClassgrounp().getClassname())) {
                        classPartys.add(party);
                    }
                }
            }
            dataIntersection();


            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    @Subscribe
    public void onScreenEvent(OkCondition okCondition) {
        doScreen(okCondition);
    }

    private void doScreen(OkCondition okCondition) {
        // The conditions are read from filterBar.getCondition(), not from the event itself; the
        // event only triggers the work and passes the same context and type-2 check as class
        // events.
        if (okCondition.getActivity() == getContext() && okCondition.getType() == 2) {
            this.okCondition = okCondition;
            //获取筛选条件
            LinkedHashMap<String, ArrayList<ItemWorkScreen>> map = filterBar.getCondition();

            //根据筛选条件筛选数据
            for (Map.Entry<String, ArrayList<ItemWorkScreen>> entry : map.entrySet()) {
                String key = entry.getKey();
                ArrayList<ItemWorkScreen> list = entry.getValue();
                //状态分类
                if (key.equals("状态")) {
                    // Each key's list is cleared once, and then every selected item adds its
                    // matches. A key missing from the map leaves its list as it was. For state,
                    // item 1 keeps isOpen == 2 and item 2 keeps every other value.
                    stateParties.clear();
                    for (ItemWorkScreen item : list
                            ) {
                        if (item.getType() == 0) {
                            //全部
                            stateParties.addAll(allParties);
                        } else if (item.getType() == 1) {
                            for (Party party : allParties
                                    ) {
                                if (party.getIsOpen() == 2) {
                                    stateParties.add(party);
                                }
                            }
                        } else if (item.getType() == 2) {
                            for (Party party : allParties
                                    ) {
                                if (party.getIsOpen() != 2) {
                                    stateParties.add(party);
                                }
                            }
                        }
                    }
                }
                //类型分类
                if (key.equals("任务类型")) {
                    typeParties.clear();

                    ArrayList<ItemWorkScreen> typeList = entry.getValue();
                    for (ItemWorkScreen item : typeList
                            ) {
                        // Items 1, 2 and 3 keep parties whose type ident is "read", "peiyin" or
                        // "langdu"; item 4 adds nothing.
                        if (item.getType() == 0) {
                            //全部
                            typeParties.addAll(allParties);
                        } else if (item.getType() == 1) {
                            //阅读
                            for (Party party : allParties
                                    ) {
                                if (party.getPartyType().getIdent().equals("read")) {
                                    typeParties.add(party);
                                }
                            }
                        } else if (item.getType() == 2) {
                            //配音
                           for (Party party : allParties
                                    ) {
                                if (party.getPartyType().getIdent().equals("peiyin")) {
                                    typeParties.add(party);
                                }
                            }
                        } else if (item.getType() == 3) {
                            //朗读
                            for (Party party : allParties
                                    ) {
                                if (party.getPartyType().getIdent().equals("langdu")) {
                                    typeParties.add(party);
                                }
                            }
                        }
                        else if (item.getType() == 4) {
                        }
                    }
                }
                //时间分类
                if (key.equals("时间")) {
                    timeParties.clear();
                    ArrayList<ItemWorkScreen> timeList = entry.getValue();
                    for (ItemWorkScreen item : timeList
                            ) {
                        // Items 1, 2 and 3 keep parties for which DateFormat.isInTimeInterval
                        // returns true when given the creation time with 10, 30 or 90 and 1.
                        if (item.getType() == 0) {
                            //全部
                            timeParties.addAll(allParties);
                        } else if (item.getType() == 1) {
                            for (Party party : allParties
                                    ) {
                                if (DateFormat.isInTimeInterval(party.getCreatetime(), 10, 1)) {
                                    timeParties.add(party);
                                }
                            }
                        } else if (item.getType() == 2) {
                            for (Party party : allParties
                                    ) {
                                if (DateFormat.isInTimeInterval(party.getCreatetime(), 30, 1)) {
                                    timeParties.add(party);
                                }
                            }
                        }else if (item.getType() == 3) {
                            for (Party party : allParties
                                    ) {
                                if (DateFormat.isInTimeInterval(party.getCreatetime(), 90, 1)) {
                                    timeParties.add(party);
                                }
                            }
                        }
                    }
                }
            }

            screenPartys.clear();
            //取各取值交集
            stateParties.retainAll(typeParties);
            stateParties.retainAll(timeParties);
            screenPartys.addAll(stateParties);

            dataIntersection();


            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

    }

    /**
     * 接受删除作业发来的事件
     * @param taskEvent
     */
    @Subscribe
    public void onTaskDeleteEvent(TaskEvent taskEvent){
        // Only type-1 events from this fragment's context that carry a party start a delete. The
        // loading dialog stays up until one of the two callbacks dismisses it.
        if(taskEvent.getContext()== getContext()&&taskEvent.getType()==1
                &&taskEvent.getParty()!=null){
            //显示加载
            loadingDialog.show();
            final Party party = taskEvent.getParty();
            //删除该作业
            TaskNetConnect.delParty(DataFactory.getInstance().getKey(), party.getId(), new GsonResolver.OnSuccessListener() {
                @Override
                public void success() {
                   onDelPartySuccess(party);
                }
            }, new GsonResolver.OnFailListener() {
                @Override
                public void fail() {
                   onDelPartyFail();
                }
            });
        }
    }

    /**
     * The party leaves the shown list, allParties, the filter lists and the saved list that the
     * other screens read.
     */
    private void onDelPartySuccess(final Party party) {
        //删除成功
        ((Activity)(getContext())).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //删除该作业
                for (ArrayList<Party> list : Arrays.asList(parties, allParties, classPartys, screenPartys,
                        stateParties, typeParties, timeParties, dataFactory.getParties())) {
                    // Each list loses only the first element equal to the party. The list taken
                    // from DataFactory is the one saved after the last fetch.
                    list.remove(party);
                }
                //刷新列表
                refreshListView();
                //去掉加载提示
                loadingDialog.miss();

            }
        });
    }

    /**
     * Nothing is removed, so the list stays as it was; the handler only reports the failure on the
     * UI thread and closes the dialog.
     */
    private void onDelPartyFail() {
        //删除失败
        ((Activity)(getContext())).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toastu.show(getContext(),"删除作业失败");
                //去掉加载提示
                loadingDialog.miss();

            }
        });
    }

    @Override
    protected void onDataChangeEvent(ChangeDataEvent dataEvent) {
        super.onDataChangeEvent(dataEvent);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which is what the null check in the fetch callback
        // relies on.
        ButterKnife.unbind(this);
    }
}
