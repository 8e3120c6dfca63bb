/*
 * Pairs a StatisticsBtn labelled "任务统计" with a ClassMissonView, both created in code from a
 * context, and loads the view with the given student and teacher task lists at once. Item clicks
 * in the view are forwarded to the listeners set on this object, and teacher task refreshes are
 * passed through to the view. The button and the view are reached through the getters.
 */
package com.syvaria.statisticslibrary.view;

import android.content.Context;

import com.zhy.autolayout.AutoFrameLayout;

import java.util.ArrayList;

import privanor.Bean.party.Party;
import privanor.Bean.party.PartyStudent;

public class StatisticsClassMisson {
    private StatisticsBtn statisticsBtn;
    private ClassMissonView classMissonView;
    private ArrayList<PartyStudent> partyStudents=new ArrayList<>();
    private ArrayList<Party> parties=new ArrayList<>();
    private Context context;

    /**
     * Order matters: initView creates the view that setDataToView and initListener use. Building
     * the view also registers it on the EventBus, and it unregisters only on a destroy event whose
     * context is this same context.
     */
    public StatisticsClassMisson(Context context, ArrayList<PartyStudent> partyStudents, ArrayList<Party> parties) {
        this.context=context;
        this.partyStudents = partyStudents;
        this.parties = parties;
        initView();
        setDataToView();
        initListener();
    }
    private OnItemPartyStudentClickListener onItemPartyStudentClickListener;

    public interface OnItemPartyTeacherClickListner{
        void onItemClick(Party party);
    }

    public void setOnItemPartyTeacherClickListner(OnItemPartyTeacherClickListner onItemPartyTeacherClickListner) {
        this.onItemPartyTeacherClickListner = onItemPartyTeacherClickListner;
    }

    private OnItemPartyTeacherClickListner onItemPartyTeacherClickListner;

    public interface OnItemPartyStudentClickListener{
        void onItemClick(PartyStudent partyStudent);
    }

    public void setOnItemPartyStudentClickListener(OnItemPartyStudentClickListener onItemPartyStudentClickListener) {
        this.onItemPartyStudentClickListener = onItemPartyStudentClickListener;
    }

    private void initView(){
        statisticsBtn=new StatisticsBtn(context,null);
        statisticsBtn.setText("任务统计");
        // Makes the view fill its parent in both directions once it is added to a frame layout.
        AutoFrameLayout.LayoutParams params=new AutoFrameLayout.LayoutParams(AutoFrameLayout.LayoutParams.MATCH_PARENT,AutoFrameLayout.LayoutParams.MATCH_PARENT);
        classMissonView=new ClassMissonView(context,null);
        classMissonView.setLayoutParams(params);
    }

    /**
     * 设置显示的数据
     */
    private void setDataToView(){
        classMissonView.initDataAndShow(partyStudents,parties);
    }


    /**
     * 刷新老师任务
     * @param parties
     */
    public void refreshTeacherPartys(ArrayList<Party> parties) {
        this.parties=parties;
        // The view ignores a null list, but this field still takes it.
        classMissonView.refreshTeacherPartys(parties);
    }

    private void initListener(){
        classMissonView.setOnItemPartyStudentClickListener(new ClassMissonView.OnItemPartyStudentClickListener() {
            @Override
            public void onItemClick(PartyStudent partyStudent) {
                // The outer listener is read at click time, so a setter called after construction
                // still takes effect; it must be set before the first click of that type.
                onItemPartyStudentClickListener.onItemClick(partyStudent);
            }
        });
        classMissonView.setOnItemPartyTeacherClickListner(new ClassMissonView.OnItemPartyTeacherClickListner() {
            @Override
            public void onItemClick(Party party) {
                onItemPartyTeacherClickListner.onItemClick(party);
            }
        });
    }
    public StatisticsBtn getStatisticsBtn() {
        return statisticsBtn;
    }

    public ClassMissonView getClassMissonView() {
        return classMissonView;
    }


}
