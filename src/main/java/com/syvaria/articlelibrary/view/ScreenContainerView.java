/*
 * Vertical filter panel built from an ordered map: for each key it adds a section with a title and
 * a grid of ItemWorkScreen choices, then one bottom bar at the end. init has to run with a
 * non-null map before setScreenType, getCondition or getOneCondition, because the bottom bar and
 * the list of sections exist only after it. The map's insertion order sets the order of sections
 * on screen and of the maps the getters return. Each getter reads back the current selection of
 * every section, keyed by that section's title.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.articlelibrary.Filter.FilterContainerBottom;
import com.syvaria.articlelibrary.Filter.FilterContainerTitle;
import com.syvaria.articlelibrary.Filter.ScreenContainerGrid;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import privanor.Bean.work.ItemWorkScreen;
import privanor.Util.view.Toastu;

/**
 * 筛选的容器
 */

public class ScreenContainerView extends AutoLinearLayout {
    private LinkedHashMap<String, ArrayList<ItemWorkScreen>> map=new LinkedHashMap<String, ArrayList<ItemWorkScreen>>();
    /**
     * Stored before setDataToView runs, so every section's grid and the bottom bar receive the
     * same value.
     */
    private int resetType;   //参照FilterContainerBottom 中定义的变量
    /**
     * One entry per map key, in the same order as the sections were added to the layout; both
     * getters walk this list.
     */
    private ArrayList<FilterTitleAndGridView>  titleAndGridViews=new ArrayList<FilterTitleAndGridView>();
    private FilterContainerBottom  bottomView;


    public ScreenContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setLayoutParams(new AutoLinearLayout.LayoutParams(AutoLinearLayout.LayoutParams.MATCH_PARENT, AutoLinearLayout.LayoutParams.WRAP_CONTENT));
        this.setOrientation(LinearLayout.VERTICAL);
    }

    /**
    * @param map 显示的数据
    * @param resetType  重置的类型
    */
    public void init(LinkedHashMap<String, ArrayList<ItemWorkScreen>> map,int resetType){
        // With a null map nothing is built and only a toast is shown, so bottomView stays null.
        if(map!=null){
            this.map=map;
            this.resetType=resetType;
            setDataToView();
        }else{
            Toastu.show(getContext(),"数据还没有准备好哦 请稍后");
        }
    }
    private void setDataToView() {
        // Each key gives one section; e.g. keys A then B give the views section A, section B and
        // then the bottom bar.
        for(Map.Entry<String, ArrayList<ItemWorkScreen>> entry:map.entrySet()){
            String key=entry.getKey();
            ArrayList<ItemWorkScreen> gridData=map.get(key);
            // Built as an inner class instance so it can read this container's resetType when it
            // builds its grid.
            FilterTitleAndGridView titleAndGridView=new FilterTitleAndGridView(getContext(),null);
            titleAndGridView.setDataAndShow(key,gridData);
            addView(titleAndGridView);
            titleAndGridViews.add(titleAndGridView);
        }

        bottomView=new FilterContainerBottom(getContext(),null);
        bottomView.setResetType(resetType);
        addView(bottomView);
    }

    /**
     * @param  type : 参照FilterContainerBottom 中定义的变量
     */
    public void setScreenType(int type){
         // Needs init to have run with a non-null map first; before that bottomView is null.
         bottomView.setType(type);
    }
    //获取选中的项目
    public LinkedHashMap<String, ArrayList<ItemWorkScreen>> getCondition(){
        // A new map is built on each call, in section order, and each value is the whole list of
        // selected items in that section's grid.
        LinkedHashMap<String, ArrayList<ItemWorkScreen>> map=new LinkedHashMap<String, ArrayList<ItemWorkScreen>>();
       for(FilterTitleAndGridView titleAndGridView:titleAndGridViews){
           FilterContainerTitle title=titleAndGridView.getTitle();
           ScreenContainerGrid grid=titleAndGridView.getGrid();
           String sTitle=title.getsTitle();
           ArrayList<ItemWorkScreen> selectData=grid.getSelectData();
           map.put(sTitle,selectData);
       }
       return map;
    }


    /**
     * Same walk as getCondition, but it takes one selected item per section through
     * getOnSelectData.
     */
    public LinkedHashMap<String, ItemWorkScreen> getOneCondition(){
        LinkedHashMap<String, ItemWorkScreen> map=new LinkedHashMap<String, ItemWorkScreen>();
        for(FilterTitleAndGridView titleAndGridView:titleAndGridViews){
            FilterContainerTitle title=titleAndGridView.getTitle();
            ScreenContainerGrid grid=titleAndGridView.getGrid();
            String sTitle=title.getsTitle();
            ItemWorkScreen selectData=grid.getOnSelectData();
            map.put(sTitle,selectData);
        }
        return map;
    }



    class FilterTitleAndGridView  extends LinearLayout{
        private FilterContainerTitle  title;
        private ScreenContainerGrid grid;

        public FilterTitleAndGridView(Context context, AttributeSet attrs) {
            super(context, attrs);
            this.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            this.setOrientation(LinearLayout.VERTICAL);
        }

        /**
         * The title is added before the grid so it sits above it, and resetType reaches the grid
         * before init gives it the data.
         */
        public void setDataAndShow(String sTitle,ArrayList<ItemWorkScreen> gridData){
            title=new FilterContainerTitle(getContext(),null);
            title.init(sTitle);
            grid=new ScreenContainerGrid(getContext(),null);
            grid.setResetType(resetType);
            grid.init(gridData);
            addView(title);
            addView(grid);
        }


        public FilterContainerTitle getTitle() {
            return title;
        }

        public ScreenContainerGrid getGrid() {
            return grid;
        }
    }
}
