/*
 * A filter bar with a class button and a screen button, each tied to a view that is rebuilt
 * whenever setDataToView supplies data. The class view lists an all-classes entry followed by
 * every given class group, and the screen view is filled from a keyed map of screen items. After
 * each rebuild the button is initialised again with the new view and passed to addBtn from
 * FilterBar. getCondition and setScreenType go straight to the current screen view.
 */
package com.syvaria.articlelibrary.Filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.ClassSortBean;
import com.syvaria.articlelibrary.view.ScreenContainerView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import privanor.Bean.Classgrounp;
import privanor.Bean.work.ItemWorkScreen;

/**
 * 作业按钮组布局
 */
public class WorkFilterBar extends FilterBar{
    private FilterBtn classBtn;
    private FilterBtn screenBtn;

    private ClassListView classListView;
    private ScreenContainerView screenContainerView;

    /**
     * Stored only when a non-null map is supplied; it is the same value given to the screen view's
     * init.
     */
    private int resetType;

    private ArrayList<ClassSortBean> classSortBeen = new ArrayList();
    private ArrayList<Classgrounp> classgrounps = new ArrayList<>();

    private LinkedHashMap<String,ArrayList<ItemWorkScreen>> map = new LinkedHashMap<>();

    public WorkFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.work_filter_bar,this);
        classBtn = (FilterBtn) findViewById(R.id.work_filter_bar_classbtn);
        screenBtn = (FilterBtn) findViewById(R.id.work_filter_bar_screenbtn);
        // Placeholder views, so getCondition and setScreenType have a view to call before any data
        // arrives; setDataToView replaces them.
        classListView = new ClassListView(getContext(),null);
        screenContainerView = new ScreenContainerView(getContext(),null);
    }

    /**
     * 对外提供，为班级视图和筛选视图提供数据
     * @param classgrounps
     * @param map
     * @param classShowType
     * @param resetType
     */
    public void setDataToView(ArrayList<Classgrounp> classgrounps, LinkedHashMap<String,ArrayList<ItemWorkScreen>> map,int classShowType,int resetType){
        //1准备班级数据
        if(classgrounps != null){
            // Reached only for a non-null list; with null, the previous class data and view stay
            // in place, and a null map likewise keeps the previous screen view and resetType.
            this.classgrounps = classgrounps;
            setDataToClassView(classShowType);
        }
        //2准备筛选数据
        if(map != null){
            this.map = map;
            this.resetType = resetType;
            setDataToScreenView(resetType);
        }
    }
    /**为班级视图提供数据*/
    private void setDataToClassView(int type) {
        // Cleared first so repeated calls do not add to earlier entries; for example, three class
        // groups always give four entries, the first being the 全部 entry built with true.
        classSortBeen.clear();
        //全部
        Classgrounp classgrounp = new Classgrounp();
        classgrounp.setClassname("全部");
        ClassSortBean classSortBean = new ClassSortBean(classgrounp,true);
        classSortBeen.add(classSortBean);
        //全部之后的其他选项
        for(Classgrounp cg : classgrounps){
            ClassSortBean csb = new ClassSortBean(cg);
            classSortBeen.add(csb);
        }
        // A new ClassListView is created on each call instead of refreshing the old one, and
        // classBtn is initialised again with it.
        classListView = new ClassListView(getContext(),null);
        classListView.refresh(classSortBeen,type);
        classBtn.setFullWidth(true);
        classBtn.init("班级",R.drawable.simple_drop_class_select, R.drawable.simple_drop_class_normal,classListView,this);
        addBtn(classBtn);
    }
    /**为筛选视图提供数据*/
    private void setDataToScreenView(int type) {
        // Replaced on every call, so a condition read from the old view through getCondition is
        // lost once new data arrives.
        screenContainerView = new ScreenContainerView(getContext(),null);
        screenContainerView.init(map,type);
        screenBtn.setFullWidth(true);
        screenBtn.init("筛选", R.drawable.simple_drop_chevron_shaixuan_select, R.drawable.simple_drop_chevron_shaixuan_normal,screenContainerView,this);
        addBtn(screenBtn);
    }

    public LinkedHashMap<String,ArrayList<ItemWorkScreen>> getCondition(){
        return screenContainerView.getCondition();
    }

    public void setScreenType(int type){
        screenContainerView.setScreenType(type);
    }

}
