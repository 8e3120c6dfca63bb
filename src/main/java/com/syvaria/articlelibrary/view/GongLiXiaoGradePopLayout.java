/*
 * Builds a pop-up panel with a grid of selectable categories and a bottom bar holding reset and
 * confirm buttons. The constructor inflates the layout, finds the grid and the bar, loads the
 * category list from DataMockHelper, wraps it in a SimpleItemPopGridAdapter and then wires both
 * buttons. Only the adapter holds the selection: reset asks it to clear, and confirm asks it for
 * the chosen text and shows that text in a toast.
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

public class GongLiXiaoGradePopLayout extends LinearLayout {

    private GridView gridView;
    private SimplePopBottom bottomView;
    private ArrayList<Category> popData = new ArrayList<>();
    private SimpleItemPopGridAdapter adapter;

    public GongLiXiaoGradePopLayout(Context context) {
        super(context);
        // Inflation has to come first, because initView looks up both widgets inside the layout
        // that this call adds to the view.
        LayoutInflater.from(context).inflate(R.layout.gong_li_xiao_grade_pop_window, this);
        initView();
        initData();
        // setDataToView needs gridView from initView and the list from initData, so these three
        // calls only work in this order.
        setDataToView();
        initListener();
    }

    private void initView() {
        gridView = (GridView) findViewById(R.id.gong_li_xiao_grade_pop_window_grid_view);
        bottomView = (SimplePopBottom) findViewById(R.id.gong_li_xiao_grade_pop_window_bottom_view);
    }

    private void initData() {
        popData = DataMockHelper.getGongLiXiaoGradeData();
    }

    private void setDataToView() {
        adapter = new SimpleItemPopGridAdapter(getContext(), popData);
        gridView.setAdapter(adapter);
    }

    /**
     * 底部重置和确定按钮的点击监听
     */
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
                String select = adapter.getSelectCategory();
                Toast.makeText(getContext(), select, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
