/*
 * Shows a class's students in a list, or a hint text when the list is null or empty. The view
 * registers on the default EventBus as it is built, unregisters on an ActivityDestroyEvent from
 * its own context, and in between re-sorts the students on each StatisSortEvent for that context.
 * initDataAndShow supplies the students and creates the adapter, which starts in accuracy mode.
 * Sort events may switch it to submission mode, and item clicks go to the registered listener.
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
import com.syvaria.statisticslibrary.adapter.ClassStudentAdapter;
import com.syvaria.statisticslibrary.bean.StatisticsSortBean;
import com.syvaria.statisticslibrary.event.StatisSortEvent;
import com.syvaria.statisticslibrary.util.SortUtil;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import privanor.Bean.ClassStudent;
import privanor.Event.ActivityDestroyEvent;
import privanor.Util.view.LayoutParamUtil;

/**
 *
 * 班级学生列表
 */

public class ClassStudentView extends AutoFrameLayout {

    private ArrayList<ClassStudent> classStudents=new ArrayList<>();
    private TextView hintText;
    private ListView listView;
    private ClassStudentAdapter adapter;
    private OnStudentItemClickListner onStudentItemClickListner;

    public ClassStudentView(Context context) {
        super(context);
        regist();
        initView();
        // The click listener is set before any adapter exists; ListView keeps it across the later
        // setAdapter call.
        initListener();
    }

    public ClassStudentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        regist();
        initView();
        initListener();
    }

    public interface OnStudentItemClickListner{
        void onItemClick(ClassStudent classStudent);
    }

    public void setOnStudentItemClickListner(OnStudentItemClickListner onStudentItemClickListner) {
        this.onStudentItemClickListner = onStudentItemClickListner;
    }

    @Subscribe
    public void onDestroy(ActivityDestroyEvent event){
        if(event!=null&&event.getContext()==getContext()){
            unregist();
        }
    }

    private void regist(){
        EventBus.getDefault().register(this);
    }

    private void unregist(){
        EventBus.getDefault().unregister(this);
    }

    /**
     * 排序
     * @param event
     */
    @Subscribe
    public void onStatisSortEvent(StatisSortEvent event){
        // Because of the adapter check, sort events do nothing until initDataAndShow has run with
        // a non-null list.
        if(event!=null&&event.getContext()==getContext()&&adapter!=null) {
            //排序
            SortUtil.classStudentSort(event.getSortBean(), classStudents);
            // Sort beans other than the two checked here reorder the list but keep the adapter's
            // current display mode.
            if(event.getSortBean()== StatisticsSortBean.STUDENT_WORK_CORRECT){
                adapter.setType(ClassStudentAdapter.ACCURACY);
            }else if(event.getSortBean()==StatisticsSortBean.STUDENT_WORK_COMMIT){
                adapter.setType(ClassStudentAdapter.SUBMIT);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.class_student_view,this);
        hintText= (TextView) findViewById(R.id.class_student_view_hinttext);
        listView= (ListView) findViewById(R.id.class_student_view_listview);

    }

    /**
     * 初始化数据并显示
     * @param classStudents
     */
    public void initDataAndShow(ArrayList<ClassStudent> classStudents){
        this.classStudents=classStudents;
        toggleShow();
        // A null list leaves any earlier adapter in place and shows only the hint. Each call with
        // a non-null list adds another footer to the list view.
        if(classStudents!=null) {
            adapter = new ClassStudentAdapter(getContext(), classStudents,ClassStudentAdapter.ACCURACY);
           // The footer is unselectable and carries no data, so taps on it never reach the item
           // listener.
           listView.addFooterView(LayoutParamUtil.bottomListView(getContext(),getResources().getColor(R.color.white)),null,false);
            listView.setFooterDividersEnabled(false);
            listView.setAdapter(adapter);
        }
    }

    /**
     * 区分显示
     */
    private void toggleShow(){
        if(classStudents==null||classStudents.size()==0){
            hintText.setVisibility(VISIBLE);
            listView.setVisibility(GONE);
        }else {
            hintText.setVisibility(GONE);
            listView.setVisibility(VISIBLE);
        }
    }
    private void initListener(){
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list wraps its adapter once a footer is added, so the position maps straight
                // to a student.
                ClassStudent classStudent= (ClassStudent) parent.getAdapter().getItem(position);
                onStudentItemClickListner.onItemClick(classStudent);
            }
        });
    }
}
