/*
 * Shows a class's task list as either student task entries or teacher tasks, with a hint text in
 * place of the list when there is nothing to show. The view registers itself on the default
 * EventBus when built and unregisters on an ActivityDestroyEvent from its own context. In between,
 * it re-sorts the held list on each StatisSortEvent for that context. Callers hand over data
 * through initDataAndShow, which sets visibility, builds the adapter for whichever list is
 * non-null, adds a footer and routes item clicks to the student or teacher listener by the current
 * user type. refreshTeacherPartys later swaps in a new teacher list.
 */
package com.syvaria.statisticslibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zhy.autolayout.AutoFrameLayout;
import com.syvaria.statisticslibrary.R;
import com.syvaria.statisticslibrary.event.StatisSortEvent;
import com.syvaria.statisticslibrary.util.SortUtil;
import com.syvaria.tasklibrary.adapter.PartyAdapter;
import com.syvaria.tasklibrary.adapter.StudentPartyAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Bean.party.Party;
import privanor.Bean.party.PartyStudent;
import privanor.Event.ActivityDestroyEvent;
import privanor.Util.user.UserType;
import privanor.Util.view.LayoutParamUtil;

/**
 *
 * 班级任务列表
 */

public class ClassMissonView  extends AutoFrameLayout{
    private ListView listView;
    private TextView hintText;
    /**
     * Placeholders until initDataAndShow replaces both references with the caller's lists, which
     * may be null.
     */
    private ArrayList<PartyStudent> partyStudents=new ArrayList<>();
    private ArrayList<Party> parties=new ArrayList<>();
    private Context context;
    private StudentPartyAdapter studentPartyAdapter;
    private PartyAdapter  teacherPartyAdapter;
    private OnItemPartyStudentClickListener onItemPartyStudentClickListener;
    private OnItemPartyTeacherClickListner onItemPartyTeacherClickListner;


    public interface OnItemPartyTeacherClickListner{
        void onItemClick(Party party);
    }

    public void setOnItemPartyTeacherClickListner(OnItemPartyTeacherClickListner onItemPartyTeacherClickListner) {
        this.onItemPartyTeacherClickListner = onItemPartyTeacherClickListner;
    }

    public interface OnItemPartyStudentClickListener{
        void onItemClick(PartyStudent partyStudent);
    }

    public void setOnItemPartyStudentClickListener(OnItemPartyStudentClickListener onItemPartyStudentClickListener) {
        this.onItemPartyStudentClickListener = onItemPartyStudentClickListener;
    }

    /**
     * Registering here means the view receives sort and destroy events from construction on,
     * before any data exists.
     */
    public ClassMissonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        register();
        this.context=context;
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.class_misson_view,this);
        hintText= (TextView) findViewById(R.id.class_misson_view_hinttext);
        listView= (ListView) findViewById(R.id.class_misson_view_listview);
        listView.setDividerHeight(-1);
    }

    @Subscribe
    public void onDestroy(ActivityDestroyEvent event){
        // Contexts are compared by identity, so only the activity hosting this view triggers the
        // unregister; destroy events from other activities are ignored.
        if(event!=null&&event.getContext()==getContext()){
            unregister();
        }
    }

    private void register(){
        EventBus.getDefault().register(this);
    }

    private void unregister(){
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onStatisSortEvent(StatisSortEvent event){
        // Sorts the held list in place and asks the matching adapter to redraw. The adapter for
        // the current user type must already exist, so initDataAndShow must have run with that
        // type's list as the only non-null one.
        if(event!=null&&event.getContext()==getContext()) {
            //排序
            int type = UserType.getType(context);
            if (type == UserType.STUDENT) {
                SortUtil.partyStudentSort(event.getSortBean(), partyStudents);
                studentPartyAdapter.notifyDataSetChanged();
            } else if (type == UserType.TEACHER) {
                SortUtil.partyTeacherSort(event.getSortBean(), parties);
                teacherPartyAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 初始化数据并显示
     * @param partyStudents
     * @param parties
     */
    public void initDataAndShow(ArrayList<PartyStudent> partyStudents, ArrayList<Party> parties){
        this.partyStudents=partyStudents;
        this.parties=parties;
        // Visibility is set before the adapter is built, so an empty result shows the hint even
        // though an adapter is still attached.
        toggleShow();
        showList();
        initListener();
    }

    /**
     * 区分显示
     */
    private void toggleShow(){
        // The hint appears only when both lists are null or empty. For example, an empty student
        // list with a null teacher list hides the list and shows the hint.
        if((partyStudents!=null&&partyStudents.size()>0)||(parties!=null&&parties.size()>0)){
            hintText.setVisibility(GONE);
            listView.setVisibility(VISIBLE);
        }else {
            hintText.setVisibility(VISIBLE);
            listView.setVisibility(GONE);
        }
    }
    /**
     * 显示list
     */
    private void showList(){
        // An adapter is attached only when exactly one list is null; when both are non-null or
        // both are null, no adapter or footer is set.
        if(partyStudents!=null&&parties==null){
            studentPartyAdapter=new StudentPartyAdapter(context,partyStudents);
            initBottomView();
            listView.setAdapter(studentPartyAdapter);
        }else if(parties!=null&&partyStudents==null){
            teacherPartyAdapter=new PartyAdapter(context,parties);
            initBottomView();
            listView.setAdapter(teacherPartyAdapter);
        }
    }

    private void initBottomView(){
        int type= UserType.getType(context);
        // Stays zero for a user type that is neither student nor teacher.
        int color=0;
        //根据用户类型选择颜色
        if(type==UserType.STUDENT){
            color=getResources().getColor(R.color.white);
        }else if(type==UserType.TEACHER){
            color=getResources().getColor(R.color.white);
        }
        // The footer is added with no data and as not selectable, so taps on it never reach the
        // item listener.
        listView.addFooterView(LayoutParamUtil.bottomListView(getContext(),color),null,false);
        listView.setFooterDividersEnabled(false);
    }
    private void initListener(){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                int type= UserType.getType(getContext());
                if(type==UserType.STUDENT){
                    // Once a footer exists the list wraps the adapter, so getItem on the parent's
                    // adapter maps the position straight to the data item.
                    PartyStudent partyStudent= (PartyStudent) parent.getAdapter().getItem(position);
                    onItemPartyStudentClickListener.onItemClick(partyStudent);
                }else if(type==UserType.TEACHER){
                    Party party= (Party) parent.getAdapter().getItem(position);
                    onItemPartyTeacherClickListner.onItemClick(party);
                }
            }
        });
    }

    /**
     * 刷新老师的任务
     * @param parties
     */
    public void refreshTeacherPartys(ArrayList<Party> parties){
        // A null list is ignored. The empty case switches to the hint text, otherwise the list is
        // shown.
        if(parties!=null){
            this.parties=parties;
            // A new adapter is built on each refresh, and the field now points at the new list, so
            // later sort events reorder this list. The footer added earlier stays on the list
            // view.
            teacherPartyAdapter=new PartyAdapter(context,this.parties);
            listView.setAdapter(teacherPartyAdapter);
            if(this.parties.size()==0){
                hintText.setVisibility(VISIBLE);
                listView.setVisibility(GONE);
            }else {
                hintText.setVisibility(GONE);
                listView.setVisibility(VISIBLE);
            }
        }
    }

}
