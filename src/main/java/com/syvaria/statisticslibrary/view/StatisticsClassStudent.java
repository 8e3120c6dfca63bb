/*
 * Builds the class-roster tab: a button labelled 学生情况 and a ClassStudentView that fills its
 * parent, then loads the class's students through DataNetHelper and hands them to that view. The
 * constructor runs initView, initData and initListner in that order. initData needs the dialog and
 * view that initView creates, and initListner wires that same view. When a list arrives it is
 * stored, sorted by StatisticsSortBean.STUDENT_ACCOUNT and shown on the UI thread. Item clicks in
 * the view are passed on to the listener given to setOnItemClickListener.
 */
package com.syvaria.statisticslibrary.view;

import android.app.Activity;
import android.content.Context;

import com.zhy.autolayout.AutoFrameLayout;
import com.syvaria.statisticslibrary.bean.StatisticsSortBean;
import com.syvaria.statisticslibrary.util.DataNetHelper;
import com.syvaria.statisticslibrary.util.SortUtil;

import java.util.ArrayList;

import privanor.Bean.ClassStudent;
import privanor.Bean.Classgrounp;
import privanor.customview.LoadingDialog;

public class StatisticsClassStudent {

    private Context context;

    private StatisticsBtn statisticsBtn;

    /**
     * Starts empty and is replaced by the received list, not filled, when a load succeeds.
     */
    private ArrayList<ClassStudent> classStudents = new ArrayList<>();

    private Classgrounp classgrounp;

    private LoadingDialog loadingDialog;

    private OnItemClickListener onItemClickListener;

    private ClassStudentView classStudentView;

    /**
     * The context must be an Activity, because it is cast to one for the loading dialog and for
     * runOnUiThread. A null classgrounp skips the load, so the view is never given data.
     */
    public StatisticsClassStudent(Context context , Classgrounp classgrounp){
        this.context = context;
        this.classgrounp = classgrounp;
        initView();
        initData();
        initListner();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    private void initView(){
        //初始化按钮
        statisticsBtn = new StatisticsBtn(context,null);
        statisticsBtn.setText("学生情况");
        //初始化班级学生自定义控件
        classStudentView = new ClassStudentView(context);

        // MATCH_PARENT in both directions lets the roster view fill whatever page holds it.
        AutoFrameLayout.LayoutParams params = new AutoFrameLayout.LayoutParams(
                AutoFrameLayout.LayoutParams.MATCH_PARENT,
                AutoFrameLayout.LayoutParams.MATCH_PARENT);
        classStudentView.setLayoutParams(params);

        //初始化加载界面
        loadingDialog = new LoadingDialog((Activity)context);
    }

    private void initData(){
        // Without a class there is nothing to request, so neither the dialog nor the network call
        // is started.
        if(classgrounp!=null) {
            loadingDialog.show();
            // The result is handed back through runOnUiThread, so the field change, the sort and
            // the view update all happen on the UI thread.
            DataNetHelper.onClassStudents(classgrounp, new DataNetHelper.ClassStudentsListener() {
                @Override
                public void onSuccess(final ArrayList<ClassStudent> students) {
                    if (students != null) {
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // The received list becomes the field, and the sort is applied to
                                // that same list before it is shown.
                                classStudents = students;
                                SortUtil.classStudentSort(StatisticsSortBean.STUDENT_ACCOUNT, classStudents);
                                //设置数据
                                classStudentView.initDataAndShow(classStudents);
                                loadingDialog.miss();
                            }
                        });

                    } else {
                        // A failed request or an unreadable reply still closes the dialog.
                        ((Activity)context).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.miss();
                            }
                        });
                    }

                }
            });
        }
    }

    private void initListner(){
        classStudentView.setOnStudentItemClickListner(new ClassStudentView.OnStudentItemClickListner() {
            @Override
            public void onItemClick(ClassStudent classStudent) {
                // No null check here, so setOnItemClickListener must be called before the first
                // item is tapped.
                onItemClickListener.onItemClick(classStudent);
            }
        });
    }

    public interface OnItemClickListener{
        void onItemClick(ClassStudent classStudent);
    }

    public ClassStudentView getClassStudentView(){
        return classStudentView;
    }

    public StatisticsBtn getStatisticsBtn() {
        return statisticsBtn;
    }
}
