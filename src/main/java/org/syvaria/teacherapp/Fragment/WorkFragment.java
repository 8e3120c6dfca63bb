/*
 * Shows the teacher's homework list with pull-to-refresh and narrows it by class and by filter
 * conditions. onCreateView binds the views, posts a class-data request, attaches the adapter and
 * loads data; onStart and pull-to-refresh post a work-data request, and a work ChangeDataEvent
 * makes initData copy the factory's works into allWorks and every filter list. Class events
 * rebuild classWorks, and condition events rebuild the state, type and time lists and merge them
 * into screenWorks; showIntersection then sets the displayed works to classWorks ∩ screenWorks.
 * The adapter shares the works list object, so that list is always changed in place and then
 * notified. Delete and class-data results come back through actionSuc and actionFailed.
 */
package org.syvaria.teacherapp.Fragment;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.yalantis.phoenix.PullToRefreshView;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.articlelibrary.Filter.WorkFilterBar;
import com.syvaria.articlelibrary.bean.Screen;
import com.syvaria.articlelibrary.event.ClassSortEvent;
import com.syvaria.articlelibrary.event.OkCondition;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.syvaria.teacherapp.Activity.WaitSubmitActivity;
import org.syvaria.teacherapp.Activity.WorkChooseClassActivity;
import org.syvaria.teacherapp.Activity.WorkOverviewActivity;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.View.VisitorDialog;

import privanor.Bean.Classgrounp;
import privanor.Bean.User;
import privanor.Bean.Work;
import privanor.Bean.work.ItemWorkScreen;
import privanor.Event.ChangeDataEvent;
import privanor.Event.InitDataEvent;
import privanor.Event.WorkEvent;
import privanor.Interface.BaseFragment;
import privanor.Interface.IUIhandler;
import privanor.Interface.ViewHolerInterface;
import privanor.Util.data.DateFormat;

/**
 * 主页作业Fragment
 */
public class WorkFragment extends BaseFragment implements IUIhandler {
    /**
     * Its refresh listener is set in initListener and stops the spinner after a fixed delay.
     */
    @Bind(R.id.work_show_pull_to_refresh)
    PullToRefreshView pullToRefreshView;

    private View fragmentView;

    /**
     * Displayed list. WorkAdapter holds this same object, so it is only cleared and refilled,
     * never reassigned; a new list would leave the ListView showing stale rows.
     */
    private ArrayList<Work> works = new ArrayList<Work>();

    /**
     * The class, state, type and time lists are each rebuilt from this full set, never from
     * another filter's output.
     */
    private ArrayList<Work> allWorks = new ArrayList<Work>(); // 全部作业
    private ArrayList<Work> classWorks = new ArrayList<Work>(); // 班级筛选
    private ArrayList<Work> screenWorks = new ArrayList<Work>(); // 条件筛选
    /**
     * Per-category results of doScreen; stateWorks is then narrowed in place by retainAll, so
     * after a screen pass it holds the combined result.
     */
    private ArrayList<Work> stateWorks = new ArrayList<Work>();
    private ArrayList<Work> typeWorks = new ArrayList<Work>();
    private ArrayList<Work> timeWorks = new ArrayList<Work>();


    @Bind(R.id.work_list)
    ListView listView;
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm");
    @Bind(R.id.work_show_homeworkBtn)
    TextView homeworkBtn;

    @Bind(R.id.work_show_emptybox)
    LinearLayout emptyBox;

    @Bind(R.id.work_show_waitbar)
    LinearLayout waitBar;
    @Bind(R.id.work_show_waitNum)
    TextView waitNum;

    /**
     * Static so the static WorkAdapter's view holders can reach them; filled by initResource
     * during onCreateView.
     */
    private static Drawable greenBg;
    private static Drawable mainColorBg;

    /**
     * Single shared source for classes, submitted works, waiting works and the current user.
     */
    private DataFactory dataFactory=DataFactory.getInstance();

    /**
     * Last class and condition events this fragment accepted, kept so initData can reapply the
     * same filters after a reload; both stay null until the first matching event.
     */
    private ClassSortEvent classSortEvent;
    private OkCondition okCondition;

    private VisitorDialog visitorDialog;

    @Bind(R.id.fragment_work_workfilterbar)
    WorkFilterBar workFilterBar;

    private ArrayList<Classgrounp> classgrounps=new ArrayList<Classgrounp>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework adds it to
        // the container.
        fragmentView = inflater.inflate(R.layout.fragment_work, container,
                false);
        // Order matters: views must be bound before the adapter and listeners touch them, and the
        // adapter must exist before initData, which does nothing while workAdapter is null.
        ButterKnife.bind(this, fragmentView);
        // Passes this fragment as the handler, so the class list comes back through actionSuc as
        // an InitDataEvent and fills the filter bar.
        postClassData();
        setAdapterToView();
        initData();
        initView();
        initResource();
        initListener();
        return fragmentView;
    }

    /**
     * Returns a fresh fragment on every call; nothing is shared between instances except the
     * static drawables.
     */
    public static WorkFragment getInstance() {
        return new WorkFragment();
    }

    private void postClassData(){
        EventBus.getDefault().post(new InitDataEvent(0,this,InitDataEvent.INIT_CLASS_DATA));
    }

    private void initResource() {
        // Overwrites the static drawables each time a view is created.
        greenBg = getResources().getDrawable(R.drawable.solid_green_corner_large);
        mainColorBg = getResources().getDrawable(R.drawable.solid_maincolor_corner_large);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so returning from another activity (publishing, overview, waiting
        // list) reloads the work data.
        refreshData();
    }


    private void setAdapterToView() {
        // Passes the works field itself, not a copy, which is why every later update refills that
        // list.
        workAdapter = new WorkAdapter(getContext(), works, this);
        listView.setAdapter(workAdapter);
    }

    private WorkAdapter workAdapter;


    @Override
    protected void initData() {
        classgrounps=dataFactory.getClassgrounps();

        ArrayList<Work> tempWorks = dataFactory
                .getSubmitWorks();

        // When the factory has no works or the adapter is missing, nothing changes and every list
        // keeps its previous contents.
        if (tempWorks != null && workAdapter != null) {

            allWorks.clear();
            allWorks.addAll(tempWorks);

            works.clear();
            works.addAll(tempWorks);

            // 各种筛选数据全部赋值
            classWorks.clear();
            classWorks.addAll(tempWorks);

            screenWorks.clear();
            screenWorks.addAll(tempWorks);

            stateWorks.clear();
            stateWorks.addAll(tempWorks);

            typeWorks.clear();
            typeWorks.addAll(tempWorks);

            timeWorks.clear();
            timeWorks.addAll(tempWorks);

            // Reapplies the remembered filters so a reload keeps the user's choices; the class
            // filter runs first, then the conditions, each ending with showIntersection.
            if (classSortEvent != null) {
                doClassSort(classSortEvent);
            }

            if (okCondition != null) {
                doScreen(okCondition);
            }
            // Also runs with no remembered filters, making works equal to allWorks ∩ allWorks,
            // which is the full set.
            showIntersection();

            // Called after the intersection so the empty box reflects the filtered list, not
            // allWorks.
            toggleShowState();
            // The waiting count comes from the factory's waiting list and ignores all filters.
            ifHaveWaitWork();
        }

    }

    @Override
    protected void initView() {
    }

    @Subscribe
    public void onClassSortEvent(ClassSortEvent event) {
        // Every posted ClassSortEvent reaches here; doClassSort ignores those meant for other
        // screens.
        doClassSort(event);
    }

    //班级筛选
    private void doClassSort(ClassSortEvent event){

        // Accepts only events whose context is this fragment's activity and whose type is 1, the
        // same number this fragment passes to the filter bar; any other event leaves all state
        // untouched.
        if (event != null && event.getContext() == getContext() && event.getType() == 1) {
            classSortEvent = event;
            classWorks.clear();

            if (event.isAll()) {
                classWorks.addAll(allWorks);
            } else {
                for (Work work : allWorks) {
                    // Matches through Classgrounp.equals, so the result depends on how that class
                    // defines equality.
                    if (work.getClassgrounp().equals(event.getClassgrounp())) {
                        classWorks.add(work);
                    }
                }
            }

            // Only the class side changed; screenWorks keeps the last screen result, so both
            // filters stay combined.
            showIntersection();

        }
    }

    @Subscribe
    public void onScreenEvent(OkCondition condition) {
        // Every posted OkCondition reaches here; doScreen keeps only those for this activity with
        // type 1.
        doScreen(condition);
    }

    //条件筛选
    private void doScreen(OkCondition condition) {
        if (condition.getActivity() == getContext() && condition.getType() == 1) {

            okCondition = condition;
            // Selections are read from the filter bar, not from the event; the keys are the
            // category labels for state (状态), work type (作业类型) and time (时间).
            LinkedHashMap<String, ArrayList<ItemWorkScreen>> map = workFilterBar.getCondition();

            for (Map.Entry<String, ArrayList<ItemWorkScreen>> entry : map.entrySet()) {
                String key = entry.getKey();
                ArrayList<ItemWorkScreen> list = entry.getValue();

                // Each selected state item appends to stateWorks: type 0 adds all works, 1
                // completed ones, 2 incomplete ones. Example: allWorks [A done, B not done] with
                // only type 1 selected gives [A].
                if (key.equals("状态")) {

                    stateWorks.clear();

                    for (ItemWorkScreen itemWorkScreen : list) {
                        if (itemWorkScreen.getType() == 0) {
                            stateWorks.addAll(allWorks);
                        } else if (itemWorkScreen.getType() == 1) {
                            for (Work work : allWorks) {   //  判断已完成
                                if (work.isCompleted()) {
                                    stateWorks.add(work);
                                }
                            }
                        } else if (itemWorkScreen.getType() == 2) {
                            for (Work work : allWorks) {  //判断未完成
                                if (!work.isCompleted()) {
                                    stateWorks.add(work);
                                }
                            }
                        }

                    }
                }

                if (key.equals("作业类型")) {
                    typeWorks.clear();

                    ArrayList<ItemWorkScreen> typeList = entry.getValue();
                    for (ItemWorkScreen itemWorkScreen : typeList) {
                        if (itemWorkScreen.getType() == 0) {
                            typeWorks.addAll(allWorks);
                        } else if (itemWorkScreen.getType() == 1) {
                            typeWorks.addAll(allWorks);
                        } else if (itemWorkScreen.getType() == 2) {

                        } else if (itemWorkScreen.getType() == 3) {

                        }
                    }
                }

                // Type 0 keeps all works; types 1, 2 and 3 keep works whose publish time passes
                // DateFormat.isInTimeInterval with 10, 30 or 90 as the second argument.
                if (key.equals("时间")) {
                    timeWorks.clear();

                    ArrayList<ItemWorkScreen> timeList = entry.getValue();
                    for (ItemWorkScreen itemWorkScreen : timeList) {
                        if (itemWorkScreen.getType() == 0) {
                            timeWorks.addAll(allWorks);
                        } else if (itemWorkScreen.getType() == 1) {
                            for (Work work : allWorks) {

                                if (DateFormat.isInTimeInterval(work.getPublishtime(), 10, 1)) {
                                    timeWorks.add(work);
                                }
                            }
                        } else if (itemWorkScreen.getType() == 2) {
                            for (Work work : allWorks) {
                                if (DateFormat.isInTimeInterval(work.getPublishtime(), 30, 1)) {
                                    timeWorks.add(work);
                                }
                            }
                        } else if (itemWorkScreen.getType() == 3) {
                            for (Work work : allWorks) {
                                if (DateFormat.isInTimeInterval(work.getPublishtime(), 90, 1)) {
                                    timeWorks.add(work);
                                }
                            }
                        }
                    }
                }
            }


            // Combines the categories: start from stateWorks and keep only works also present in
            // typeWorks and timeWorks, compared with Work.equals. Example: state [A, B], type [A,
            // B, C], time [B] gives screenWorks [B].
            screenWorks.clear();

            stateWorks.retainAll(typeWorks);
            stateWorks.retainAll(timeWorks);

            screenWorks.addAll(stateWorks);

            showIntersection();

        }
    }



    //工作数据求交集
    private void showIntersection() {
        // The list is rebuilt before the adapter is notified, so the ListView redraws from the new
        // contents.
        dataIntersection();
        if (workAdapter != null) {
            workAdapter.notifyDataSetChanged();
        }
    }

    private void dataIntersection() {
        // Works on a copy so retainAll leaves classWorks intact for the next condition change; the
        // result keeps classWorks' order. Example: class [A, B, C] and screen [C, A] give [A, C].
        ArrayList<Work> tempClasses = new ArrayList<Work>();

        tempClasses.addAll(classWorks);
        tempClasses.retainAll(screenWorks);

        // Refilled in place because the adapter holds this list object.
        works.clear();
        works.addAll(tempClasses);
    }

    private void refreshData(){
        // Unlike the class-data request, this event is built with only a type and carries no
        // reference to this fragment; loading is handed the host activity before the post.
        InitDataEvent dataEvent=new InitDataEvent(InitDataEvent.INIT_WORK_DATA);
        dataEvent.loading(getActivity());
        EventBus.getDefault().post(dataEvent);
    }


    @Override
    protected void initListener() {
        // 去作业总览
        // 查看作业
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // Position indexes the filtered works list, the same list the adapter draws, so
                // the opened work matches the tapped row.
                WorkOverviewActivity.actionStart(getContext(), works.get(position));
            }
        });

        // 发布作业
        homeworkBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                User user=dataFactory.getUser();

                // A visitor is blocked once works.size(), the currently displayed filtered count,
                // reaches visitor_work_limit. Example: with a limit of 3 and 3 shown works the
                // visitor dialog opens instead of the class chooser.
                int limit=getResources().getInteger(R.integer.visitor_work_limit);
                if(user.isVisitor()&&works.size()>=limit){
                    // Built on first use and then reused for later taps.
                    if(visitorDialog==null){
                        visitorDialog=new VisitorDialog(getContext(),getResources().getString(R.string.visitor_work_tip));
                    }
                    visitorDialog.show();
                }else{
                    Intent intent = new Intent(getContext(),
                            WorkChooseClassActivity.class);
                    startActivity(intent);
                }
            }
        });

        // 待提交
        waitBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(),
                        WaitSubmitActivity.class);
                startActivity(intent);
            }
        });

        pullToRefreshView.setOnRefreshListener(new PullToRefreshView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
                // The toast and the end of the spinner come after a fixed 1000 ms, not when the
                // data request completes.
                pullToRefreshView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(getContext(), "刷新完成啦...", Toast.LENGTH_SHORT).show();
                        pullToRefreshView.setRefreshing(false);

                    }
                }, 1000);
            }
        });
    }

    private void ifHaveWaitWork() {
        // The bar is hidden when there are no waiting works and otherwise shows their count.
        int num = dataFactory.getWaitWorks().size();
        if (num > 0) {
            waitBar.setVisibility(View.VISIBLE);
            waitNum.setText(String.valueOf(num));
        } else {
            waitBar.setVisibility(View.GONE);
        }
    }

    private void toggleShowState(){
        // Checks the displayed filtered list, so a filter that matches nothing shows the empty box
        // even when allWorks is not empty.
        if(works.size()==0){
            emptyBox.setVisibility(View.VISIBLE);
        }else{
            emptyBox.setVisibility(View.GONE);
        }

    }

    @Override
    public void actionFailed(final Object info) {
        // Any failure reported through this handler shows the delete-failed message, whatever info
        // holds.
        Toast.makeText(getActivity(),"删除作业失败",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void actionSuc(final Object info) {

        // A delete result shows a toast and reloads the work data; a class-data result refills the
        // filter bar.
        if(info instanceof WorkEvent){
            WorkEvent workEvent=(WorkEvent)info;
            if(workEvent.getType()==WorkEvent.DEL_WORK){
                Toast.makeText(getActivity(),"删除作业成功",Toast.LENGTH_SHORT).show();
                refreshData();
            }
        }else if(info instanceof InitDataEvent){
            // This branch changes views, so the update goes through runOnUiThreadIfAttached.
            runOnUiThreadIfAttached(new Runnable() {
                @Override
                public void run() {
                    InitDataEvent initDataEvent=(InitDataEvent)info;
                    // Unchecked cast: for a class-data event getData must hold a list of
                    // Classgrounp.
                    ArrayList<Classgrounp> tempData=(ArrayList<Classgrounp>)initDataEvent.getData();
                    // Cleared first so repeated class results replace the list instead of adding
                    // to it.
                    if(classgrounps.size()>0){
                        classgrounps.clear();
                    }
                    classgrounps.addAll(tempData);
                    setDataToFilterBar(classgrounps);
                }
            });

           }

    }


    private void setDataToFilterBar(ArrayList<Classgrounp> classgrounps){
        // getScreenData(1) supplies the condition options, and the 1 passed here and to
        // setScreenType is the same type that doClassSort and doScreen accept.
        workFilterBar.setDataToView(classgrounps,new Screen().getScreenData(1),1,1);
        workFilterBar.setScreenType(1);
    }


    @Override
    protected void onDataChangeEvent(ChangeDataEvent event) {
        // Only work-data changes reload the list; other change types are ignored here.
        if(event.getType()==ChangeDataEvent.WORK_DATA){
            initData();
        }
    }

    /**
     * Static adapter that draws the fragment's works list by reference and passes the fragment's
     * IUIhandler with delete events, so delete results reach actionSuc.
     */
    public static class WorkAdapter extends BaseAdapter {
        private ArrayList<Work> works;

        public WorkAdapter(Context context, ArrayList<Work> works, IUIhandler iuIhandler) {
            this.works = works;
            this.context = context;
            this.iuIhandler=iuIhandler;
        }

        private Context context;
        private IUIhandler iuIhandler;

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
            // The row id is the position, so it changes whenever filtering reorders or removes
            // rows.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // Inflates and tags a holder only for new rows; recycled rows reuse the holder stored
            // in their tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_work_teacher, null);
                holder = new ViewHolder();
                holder.initHolderView(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Rows beyond the list size keep the recycled view's old content instead of throwing.
            if (position < works.size()) {
                Work work = works.get(position);
                holder.setDataToView(work);
            }
            return convertView;
        }

        /**
         * Inner, not static, so its delete dialog can use the adapter's context and iuIhandler.
         */
        class ViewHolder implements ViewHolerInterface {
            public TextView workDate, workTime, workTitle, allNum, completeNum,
                    className,ifSubmit;
            public AutoLinearLayout llNum;
            public TextView jiaobiao,bookName,daytitle,workTip;
            public ImageView work_delete_btn;

            @Override
            public void initHolderView(View convertView) {
                workDate = (TextView) convertView.findViewById(R.id.work_date);
                workTime = (TextView) convertView.findViewById(R.id.work_time);
                workTitle = (TextView) convertView
                        .findViewById(R.id.work_title);
                allNum = (TextView) convertView
                        .findViewById(R.id.work_all_num);
                completeNum = (TextView) convertView
                        .findViewById(R.id.work_complete_num);
                className = (TextView) convertView
                        .findViewById(R.id.work_classname);
                ifSubmit = (TextView) convertView
                        .findViewById(R.id.work_ifSubmit);
                work_delete_btn = (ImageView) convertView.findViewById(R.id.work_delete_btn);

                jiaobiao=(TextView)convertView.findViewById(R.id.item_fragment_work_jiaobiao);
                bookName=(TextView)convertView.findViewById(R.id.item_fragment_work_bookname);
                daytitle=(TextView)convertView.findViewById(R.id.item_work_day_title);
                workTip=(TextView)convertView.findViewById(R.id.item_fragment_work_bell);
                llNum=(AutoLinearLayout)convertView.findViewById(R.id.ll_num);
            }

            @Override
            public void setDataToView(final Object object) {
                final Work work = (Work) object;
                // Day total and completed count; when they are equal the block turns green further
                // below.
                allNum.setText(String.valueOf(work.getDaynum()));
                completeNum.setText(String.valueOf(work.getDaydoingnum()));
                // Drops the last character and joins the parts with 、; for example "A B," becomes
                // "A、B". An empty title clears the view, so that substring(0, -1) cannot throw.
                String title= work.getWorktitle();
                if(!title.equals("")){
                    workTitle.setText(title.substring(0,title.length()-1).replace(" ","、"));
                }else{
                    workTitle.setText("");
                }

                // getClassgrounp() must be non-null here, as it is also assumed by doClassSort.
                className.setText(work.getClassgrounp().getClassname());

                workDate.setText(DateFormat
                        .monDayE(work.getPublishtime()));
                workTime.setText(DateFormat
                        .monDayEhourmin(work.getPublishtime()));
                jiaobiao.setText(work.getSubjectname());
                bookName.setText(work.getBookname());
                daytitle.setText(work.getDaytitle());

                // The tip badge is hidden when the tip count is zero and shows the count
                // otherwise.
                if(work.getTipnum()==0){
                    workTip.setVisibility(View.GONE);
                }else{
                    workTip.setVisibility(View.VISIBLE);
                    workTip.setText(String.valueOf(work.getTipnum()));
                }


                // The ifSubmit label shows for every publish state other than 1.
                if (work.getPublishstate().byteValue() != 1) {
                    ifSubmit.setVisibility(View.VISIBLE);
                }else{
                    ifSubmit.setVisibility(View.GONE);
                }

                // Example: daynum 5 and daydoingnum 5 use the green background, 5 and 3 use the
                // main-color one; both are the static drawables set by initResource.
                if(work.getDaynum()==work.getDaydoingnum()){
                    llNum.setBackground(greenBg);
                }else{
                    llNum.setBackground(mainColorBg);
                }

                // The listener is replaced on every bind, so a recycled row deletes the work it
                // currently shows, captured in the final work.
                work_delete_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        AlertDialog alertDialog = new AlertDialog.Builder(context)
                                .setTitle("删除")
                                .setMessage("确定删除该作业？")
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Posts the delete only after the user confirms; the
                                        // result returns to the fragment through iuIhandler.
                                        WorkEvent workEvent = new WorkEvent(WorkEvent.DEL_WORK, iuIhandler);
                                        workEvent.setDelInfo(work);
                                        EventBus.getDefault().post(workEvent);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                }).create();
                        alertDialog.show();
                    }
                });



            }
        }
    }
}
