/*
 * Shows the exercises of one work day, loaded from the network, with a wrong count and a total.
 * setDataToView sets the day name, shows a loading dialog and asks DataNetHelper for the exercises
 * of workid and dayid. The success callback moves to the UI thread, installs an ExeAnalyseAdapter,
 * updates the counts and hides the dialog. sortRefresh and getExercises let a caller read and
 * replace the loaded list afterwards. The hosting Context must be an Activity, because both the
 * dialog and the UI-thread step cast it.
 */
package com.syvaria.statisticslibrary.view.fenxi;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.statisticslibrary.R;
import com.syvaria.statisticslibrary.adapter.ExeAnalyseAdapter;
import com.syvaria.statisticslibrary.util.DataNetHelper;

import java.util.ArrayList;

import msgapp.exerciselibrary.Bean.Exercise;

import privanor.Bean.WorkDay;
import privanor.Util.view.ExeExpandableUtil;
import privanor.customview.LoadingDialog;

public class WorkDayExesView extends AutoLinearLayout{
    private LoadingDialog loadingDialog;
    private TextView daynameText;
    private TextView wrongNumText;
    private TextView allNumText;
    private ExpandableListView expandableListView;
    private ExeAnalyseAdapter adapter;
    /**
     * Last list loaded or passed to sortRefresh. getExercises returns this same list object, not a
     * copy.
     */
    private ArrayList<Exercise>exercises=new ArrayList<>();
    public WorkDayExesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
        initListener();
    }
    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.workday_xiti_fenxi,this);
        daynameText=(TextView)findViewById(R.id.workday_xiti_fenxi_daynametext);
        wrongNumText=(TextView)findViewById(R.id.workday_xiti_fenxi_wrongnumtext);
        allNumText=(TextView)findViewById(R.id.workday_xiti_fenxi_allnumtext);
        expandableListView=(ExpandableListView)findViewById(R.id.workday_xiti_fenxi_explistview);
        loadingDialog=new LoadingDialog((Activity)getContext());
    }
    private void initListener(){
        ExeExpandableUtil.exeClick(expandableListView);
    }
    public void setDataToView(WorkDay workDay,final int workid,final int dayid){
        // A null workDay skips the name, but the load still runs.
        if (workDay!=null){
            daynameText.setText(workDay.getDay().getContent());
        }
        loadingDialog.show();
        DataNetHelper.workDayExercises(workid, dayid, new DataNetHelper.OnExercisesListener() {
            @Override
            public void onSuccess(final ArrayList<Exercise> exercises) {
                ((Activity)getContext()).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // With a null result the previous list and adapter stay in place, but the
                        // dialog is still dismissed.
                        if (exercises!=null){
                            WorkDayExesView.this.exercises=exercises;
                            adapter=new ExeAnalyseAdapter(getContext(),exercises,workid,dayid);
                            expandableListView.setAdapter(adapter);
                            showExeNum();
                        }
                        loadingDialog.miss();
                    }
                });
            }
        });
    }
    /**
     * Any exercise whose accuracy is not exactly 100 counts as wrong: accuracies [100, 80, 0] give
     * 2 wrong of 3.
     */
    private void showExeNum(){
        int wrongnum=0;
        for (Exercise exercise:exercises){
            if (exercise.getWorkaccuracy()!=100){
                wrongnum++;
            }
        }
        wrongNumText.setText(String.valueOf(wrongnum));
        allNumText.setText(String.valueOf(exercises.size()));
    }
    /**
     * Replaces the stored list and notifies the current adapter. adapter is only set after a
     * successful load, so this must come after one.
     */
    public void sortRefresh(ArrayList<Exercise>exercises){
        if (exercises!=null){
            this.exercises=exercises;
            adapter.notifyDataSetChanged();
        }
    }
    public ArrayList<Exercise> getExercises(){
        return exercises;
    }
}
