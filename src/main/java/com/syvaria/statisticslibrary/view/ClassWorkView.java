/*
 * Shows a class's work as either student work entries or teacher works, with a hint text when
 * there is nothing to show. The view is built from code with a context only. It registers on the
 * default EventBus, unregisters on an ActivityDestroyEvent from its own context, and re-sorts the
 * held list on each StatisSortEvent for that context. The user type is read from
 * StatisticsUserData when the view is created and again on each item click; it picks the sort
 * routine, the footer color and the click listener. initDataAndShow must run first, because it
 * sets the lists and builds the adapter that sorting and the refresh methods rely on.
 */
package com.syvaria.statisticslibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zhy.autolayout.AutoFrameLayout;
import com.syvaria.statisticslibrary.R;
import com.syvaria.statisticslibrary.adapter.StudentWorkAdapter;
import com.syvaria.statisticslibrary.adapter.TeacherWorkAdapter;
import com.syvaria.statisticslibrary.event.StatisSortEvent;
import com.syvaria.statisticslibrary.util.SortUtil;
import com.syvaria.statisticslibrary.util.StatisticsUserData;
import com.syvaria.statisticslibrary.util.StatisticsUserType;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Bean.Work;
import privanor.Bean.WorkStudent;
import privanor.Event.ActivityDestroyEvent;
import privanor.Util.view.LayoutParamUtil;

public class ClassWorkView extends AutoFrameLayout {
    private ListView listView;
    private TextView hintText;
    private StudentWorkAdapter studentWorkAdapter;
    private TeacherWorkAdapter teacherWorkAdapter;
    private OnItemWorkStudentClickListener onItemWorkStudentClickListener;
    private OnItemWorkTeacherClickListner onItemWorkTeacherClickListner;
    /**
     * Replaced by the caller's lists in initDataAndShow; the refresh methods then fill these same
     * instances in place.
     */
    private ArrayList<WorkStudent> workStudents=new ArrayList<>();
    private ArrayList<Work> works=new ArrayList<>();
    /**
     * Read once here, then overwritten by the click handler, so later sorting follows the type
     * seen at the last click.
     */
    private StatisticsUserType userType= StatisticsUserData.getUserType();
    private Context context;

    public ClassWorkView(Context context) {
        super(context);
        register();
        this.context=context;
        initView();
    }

    public interface OnItemWorkTeacherClickListner{
        void onItemClick(Work work);
    }

    public void setOnItemWorkTeacherClickListner(OnItemWorkTeacherClickListner onItemWorkTeacherClickListner) {
        this.onItemWorkTeacherClickListner = onItemWorkTeacherClickListner;
    }

    public interface OnItemWorkStudentClickListener{
        void onItemClick(WorkStudent workStudent);
    }

    public void setOnItemWorkStudentClickListener(OnItemWorkStudentClickListener onItemWorkStudentClickListener) {
        this.onItemWorkStudentClickListener = onItemWorkStudentClickListener;
    }

    @Subscribe
    public void onDestroy(ActivityDestroyEvent event){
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

    /**
     * Sorts the held list in place and redraws. Nothing happens until the adapter for the current
     * user type exists.
     */
    @Subscribe
    public void onStatisSortEvent(StatisSortEvent event){
        if(event!=null&&event.getContext()==getContext()) {
            //排序
            if (userType == StatisticsUserType.STUDENT && studentWorkAdapter != null) {
                SortUtil.workStudentSort(event.getSortBean(), workStudents);
                studentWorkAdapter.notifyDataSetChanged();
            } else if (userType == StatisticsUserType.TEACHER && teacherWorkAdapter != null) {
                SortUtil.workTeacherSort(event.getSortBean(), works);
                teacherWorkAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.class_work_view,this);
        hintText= (TextView) findViewById(R.id.class_work_view_hinttext);
        listView= (ListView) findViewById(R.id.class_work_view_listview);
        listView.setDividerHeight(-1);
    }

    /**
     * 初始化并展示数据
     * @param workStudents
     * @param works
     */
    public void initDataAndShow(ArrayList<WorkStudent> workStudents, ArrayList<Work> works){
        // One of the two lists should be null; which one is null decides the adapter that showList
        // builds.
        this.workStudents=workStudents;
        this.works=works;
        toggleShow();
        showList();
        initListener();
    }

    /**
     * 刷新学生的work
     * @param workStudents
     */
    public void refreshStudentWorks(ArrayList<WorkStudent> workStudents){
        // Copies into the existing list so the adapter keeps seeing the same instance. The
        // argument is copied first, so passing that same instance keeps its items.
        if(workStudents!=null){
            ArrayList<WorkStudent> copy=new ArrayList<>(workStudents);
            this.workStudents.clear();
            this.workStudents.addAll(copy);
            // The student adapter exists only if initDataAndShow ran with a non-null student list
            // and a null work list.
            studentWorkAdapter.notifyDataSetChanged();
            toggleShow();
        }
    }

    /**
     * 刷新老師的work
     * @param works
     */
    public void refreshTeacherWorks(ArrayList<Work> works){
        // In-place copy into the existing list; the argument is copied first, so passing that same
        // instance keeps its items. Visibility follows the result, switching between the list and
        // the hint text.
        if(works!=null){
            ArrayList<Work> copy=new ArrayList<>(works);
            this.works.clear();
            this.works.addAll(copy);
            // Likewise, this needs the teacher adapter, which initDataAndShow builds only when the
            // student list is null.
            teacherWorkAdapter.notifyDataSetChanged();
            // Runs after the copy so the hint reflects the new size; an empty refresh shows the
            // hint.
            toggleShow();
        }
    }

    /**
     * 显示list
     */
    private void showList(){
        // When both lists are non-null or both are null, no adapter or footer is set and the list
        // stays empty.
        if(workStudents!=null&&works==null){
            studentWorkAdapter=new StudentWorkAdapter(context,workStudents);
            initBottomView();
            listView.setAdapter(studentWorkAdapter);
        }else if(works!=null&&workStudents==null){
            teacherWorkAdapter=new TeacherWorkAdapter(context,works);
            initBottomView();
            listView.setAdapter(teacherWorkAdapter);
        }
    }

    private void initBottomView(){
        // Stays zero when the user type is neither student nor teacher.
        int color=0;
        //根据 不同的用户显示不同的颜色
        if(userType == StatisticsUserType.STUDENT){
            color=getResources().getColor(R.color.white);
        }else if(userType == StatisticsUserType.TEACHER){
            color=getResources().getColor(R.color.back_gray);
        }
        // The footer is unselectable and carries no data, so taps on it never reach the item
        // listener.
        listView.addFooterView(LayoutParamUtil.bottomListView(getContext(),color),null,false);
        listView.setFooterDividersEnabled(false);
    }
    /**
     * 区分显示
     */
    private void toggleShow(){
        if((workStudents!=null&&workStudents.size()>0)||(works!=null&&works.size()>0)){
            hintText.setVisibility(GONE);
            listView.setVisibility(VISIBLE);
        }else {
            hintText.setVisibility(VISIBLE);
            listView.setVisibility(GONE);
        }
    }
    private void initListener(){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Re-reading the type here also updates the field that sorting and the footer
                // color use afterwards.
                userType= StatisticsUserData.getUserType();
                if(userType== StatisticsUserType.STUDENT){
                    // With a footer present, the list wraps the adapter, so the position maps
                    // straight to a data item.
                    WorkStudent workStudent = (WorkStudent) parent.getAdapter().getItem(position);
                    onItemWorkStudentClickListener.onItemClick(workStudent);
                }else if(userType== StatisticsUserType.TEACHER) {
                    Work work = (Work) parent.getAdapter().getItem(position);
                    onItemWorkTeacherClickListner.onItemClick(work);
                }
            }
        });
    }
}
