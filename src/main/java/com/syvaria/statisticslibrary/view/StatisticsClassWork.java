/*
 * Provides the homework-statistics tab: a button labelled 作业统计 and a ClassWorkView that fills its
 * parent. The view is fed the student-work and teacher-work lists given to the constructor.
 * Nothing is loaded here. Data comes from the caller at construction and later through the two
 * refresh methods, which copy new contents into the held lists and pass them to the view. Clicks
 * on either kind of item are forwarded to the matching listener set by the two setters.
 */
package com.syvaria.statisticslibrary.view;

import android.content.Context;

import com.zhy.autolayout.AutoFrameLayout;

import java.util.ArrayList;

import privanor.Bean.Work;
import privanor.Bean.WorkStudent;

public class StatisticsClassWork {

    private Context context;

    private StatisticsBtn statisticsBtn;

    private ArrayList<WorkStudent> workStudents = new ArrayList<>();

    private ArrayList<Work> works = new ArrayList<>();

    private OnItemStudentClickListener onItemStudentClickListener;

    private OnItemTeacherClickListener onItemTeacherClickListener;

    private ClassWorkView classWorkView;


    /**
     * The caller's lists become the fields themselves, replacing the empty initial ones. Later
     * refresh calls therefore clear and refill the caller's own lists.
     */
    public StatisticsClassWork(Context context, ArrayList<WorkStudent> workStudents, ArrayList<Work> works){
        this.context = context;
        this.workStudents = workStudents;
        this.works = works;
        initView();
        // Must follow initView, which creates the classWorkView this call fills.
        setDataToView();
        initListener();
    }

    public void setOnItemStudentClickListener(OnItemStudentClickListener onItemStudentClickListener){
        this.onItemStudentClickListener = onItemStudentClickListener;
    }

    public void setOnItemTeacherClickListener(OnItemTeacherClickListener onItemTeacherClickListener){
        this.onItemTeacherClickListener = onItemTeacherClickListener;
    }

    /**
     * If the argument is the same list held here, it is kept as it is and not cleared, so the
     * field and the view keep its contents.
     */
    public void refreshStudentWorks(ArrayList<WorkStudent> workStudents){
        // Reference comparison is the point here: with the same object, clear() would empty the
        // source too and addAll would then add nothing. With a different list, a held list of 3
        // entries and a new list of 2 ends up holding those 2.
        if (this.workStudents != workStudents) {
            this.workStudents.clear();
            this.workStudents.addAll(workStudents);
        }
        // The view receives the argument, whose contents now match the field in both branches.
        classWorkView.refreshStudentWorks(workStudents);
    }

    /**
     * Same copy-then-refresh steps as refreshStudentWorks, applied to the teacher list.
     */
    public void refreshTeacherWorks(ArrayList<Work> works){
        if (this.works != works) {
            this.works.clear();
            this.works.addAll(works);
        }
        classWorkView.refreshTeacherWorks(works);
    }

    private void initView(){
        //初始化按钮
        statisticsBtn = new StatisticsBtn(context,null);
        statisticsBtn.setText("作业统计");

        AutoFrameLayout.LayoutParams params = new AutoFrameLayout.LayoutParams(
                AutoFrameLayout.LayoutParams.MATCH_PARENT,
                AutoFrameLayout.LayoutParams.MATCH_PARENT);
        classWorkView = new ClassWorkView(context);
        classWorkView.setLayoutParams(params);
    }

    private void setDataToView(){
        classWorkView.initDataAndShow(workStudents, works);
    }

    private void initListener(){
        classWorkView.setOnItemWorkStudentClickListener(new ClassWorkView.OnItemWorkStudentClickListener() {
            @Override
            public void onItemClick(WorkStudent workStudent) {
                // Not null-checked, so a student listener must be set before any student item is
                // tapped. The teacher branch below has the same requirement.
                onItemStudentClickListener.onItemClick(workStudent);
            }
        });

        classWorkView.setOnItemWorkTeacherClickListner(new ClassWorkView.OnItemWorkTeacherClickListner() {
            @Override
            public void onItemClick(Work work) {
                onItemTeacherClickListener.onItemClick(work);
            }
        });
    }

    public StatisticsBtn getStatisticsBtn(){
        return statisticsBtn;
    }

    public ClassWorkView getClassWorkView() {
        return classWorkView;
    }

    public interface OnItemStudentClickListener {
        void onItemClick(WorkStudent workStudent);
    }

    public interface OnItemTeacherClickListener {
        void onItemClick(Work work);
    }
}
