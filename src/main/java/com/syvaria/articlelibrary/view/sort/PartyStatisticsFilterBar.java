/*
 * Builds a filter bar with two full-width dropdown buttons. The sort button's panel is a
 * SortListView listing four SortBean options keyed by SortEvent constants. The screen button's
 * panel is a ScreenContainerView filled from Screen's PARTY_RECORD_STATISTICS data. Both panels
 * are created once in the constructor, and this bar is passed to each button's init. Callers read
 * the current screen selection through getCondition, which hands the request to the container.
 */
package com.syvaria.articlelibrary.view.sort;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.syvaria.articlelibrary.Filter.FilterBar;
import com.syvaria.articlelibrary.Filter.FilterBtn;
import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Screen;
import com.syvaria.articlelibrary.bean.SortBean;
import com.syvaria.articlelibrary.event.SortEvent;
import com.syvaria.articlelibrary.view.ScreenContainerView;
import com.syvaria.articlelibrary.view.SortListView;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import privanor.Bean.work.ItemWorkScreen;

/**
 * 党员整体学习记录筛选界面
 * 没有时间筛选
 * 排序筛选
 */

public class PartyStatisticsFilterBar extends FilterBar{
    FilterBtn screenBtn;//筛选
    FilterBtn sortBtn;
    ScreenContainerView screenContainerView;
    public PartyStatisticsFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Inflates the layout into this bar first, because the two findViewById lookups below need
        // its views.
        LayoutInflater.from(getContext()).inflate(R.layout.party_statistics_filter_bar, this);
        screenBtn = (FilterBtn)findViewById(R.id.filter_screen_btn);
        sortBtn = (FilterBtn)findViewById(R.id.filter_sort_btn);

        //排序
        ArrayList<SortBean> sortBeen = new ArrayList<>();
        sortBeen.add(new SortBean(SortEvent.PARTY_RECORD_ZONGHE,"综合排序"));
        sortBeen.add(new SortBean(SortEvent.PARTY_RECORD_TIME,"按时间优先"));
        sortBeen.add(new SortBean(SortEvent.PARTY_RECORD_READ_COMPLETE,"按读完优先"));
        sortBeen.add(new SortBean(SortEvent.PARTY_RECORD_IDENT,"按认证优先"));

        // The panel is built from the list above, so the options appear in the order they were
        // added.
        SortListView sortListView = new SortListView(getContext(),sortBeen);
        sortBtn.setFullWidth(true);
        sortBtn.init("排序", R.drawable.party_record_sort_active, R.drawable.party_record_sort_normal,sortListView,this);


        //筛选
        LinkedHashMap<String, ArrayList<ItemWorkScreen>> screenss =  new Screen().getScreenData(Screen.PARTY_RECORD_STATISTICS);

        screenContainerView = new ScreenContainerView(getContext(), null);
        // The 0 passed with the data goes straight to ScreenContainerView.init; its meaning lies
        // in that class.
        screenContainerView.init(screenss,0);
        screenBtn.setFullWidth(true);
        screenBtn.init("筛选", R.drawable.simple_drop_chevron_shaixuan_select, R.drawable.simple_drop_chevron_shaixuan_normal,screenContainerView,this);
    }

    /**
     * Works only after construction, since screenContainerView is set in initView. It returns
     * whatever the container's getOneCondition builds from the current selections.
     */
    public LinkedHashMap<String, ItemWorkScreen> getCondition() {
        return screenContainerView.getOneCondition();
    }

}
