/*
 * Popup body for search results with one selectable grid of Category items filled from
 * DataMockHelper, plus reset and confirm buttons in a SimplePopBottom. As in the task filter
 * popup, the constructor builds the adapter before attaching the listeners that use it. Reset
 * clears the adapter's selection, and confirm shows the string from getSelectCategory in a toast.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Category;
import com.syvaria.articlelibrary.util.DataMockHelper;
import com.syvaria.articlelibrary.util.SimpleItemPopGridAdapter;

import java.util.ArrayList;

/**
 * 搜索结果体裁Popwindow
 */

public class SearchResultTiCaiPopLayout extends LinearLayout {
    /**
     * Replaced by the list from initData; the adapter is then built on that list.
     */
    private ArrayList<Category> popData = new ArrayList<Category>();
    private SimpleItemPopGridAdapter adapter;
    private SimplePopBottom bottomView;
    private GridView gridView;


    public SearchResultTiCaiPopLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.search_result_ti_cai_pop_window, this);
        initView();
        initData();
        setDataToView();
        initListener();
    }

    private void initView() {
        gridView = (GridView) findViewById(R.id.search_result_ti_cai_pop_window_grid_view);
        bottomView = (SimplePopBottom) findViewById(R.id.search_result_ti_cai_pop_window_bottom_view);
    }

    private void initData() {
        popData = DataMockHelper.getSearchResultTiCaiData();
    }

    private void setDataToView() {
        adapter = new SimpleItemPopGridAdapter(getContext(), popData);
        gridView.setAdapter(adapter);
    }

    private void initListener() {
        bottomView.getResetBtn().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.resetPop();
            }
        });

        bottomView.getConfirmBtn().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //TO DO: 收集被选中的项目 装入Map中 并且产生事件 用于刷新数据 并且把选中的数据设置到字段中
               String select=adapter.getSelectCategory();
                // The selection is only shown; no event is posted and no field is set here.
                Toast.makeText(getContext(),select,Toast.LENGTH_SHORT).show();
            }
        });
    }

}
