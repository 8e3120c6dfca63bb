/*
 * Popup for filtering tasks, with two selectable grids of Category items, one for grade and one
 * for word count, both filled from DataMockHelper. The constructor order matters: views are looked
 * up, data is loaded, adapters are built on that data, and only then are listeners attached,
 * because the listeners use the adapters. Reset clears the selections in both adapters; confirm
 * joins both selections into one string and shows it in a toast. The chevron switches the grade
 * grid between a short list and a full list.
 */
package com.syvaria.articlelibrary.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Category;
import com.syvaria.articlelibrary.util.DataMockHelper;
import com.syvaria.articlelibrary.util.SimpleItemPopGridAdapter;

import java.util.ArrayList;

/**
 * 任务的筛选
 */

public class RenWuShaiXuanPopLayout extends LinearLayout {
    /**
     * Replaced in initData before any adapter sees it; after a chevron tap it holds whichever
     * grade list the adapter was last given.
     */
    private ArrayList<Category> gradeData=new ArrayList<Category>() ;
    private ArrayList<Category>  zishuData=new ArrayList<Category> ();

    private SimpleItemPopGridAdapter gradeAdapter;
    private SimpleItemPopGridAdapter  zishuAdapter;

    private SimplePopBottom bottomView;
    private GridView gradeGridView;
    private GridView zishuGridView;
    private ImageView chevron;

    /**
     * The two values mState can hold; the icon and the grade list follow whichever one is current.
     */
    private static final int CHEVRON_DOWN=1;
    private static final int CHEVRON_UP=2;
    /**
     * Per instance, so each popup keeps its own expanded or collapsed state. A new popup starts
     * collapsed, matching the short list it shows.
     */
    private int mState=CHEVRON_DOWN;


    public RenWuShaiXuanPopLayout(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ren_wu_shaixuan_pop,this);
        initView();
        initData();
        setDataToView();
        initListener();
    }

    private void initView() {
        gradeGridView=(GridView)findViewById(R.id.ren_wu_shaixuan_pop_grade_grid_view);
        zishuGridView=(GridView)findViewById(R.id.ren_wu_shaixuan_pop_zishu_grid_view);
        bottomView = (SimplePopBottom)findViewById(R.id.ren_wu_shaixuan_pop_window_bottom_view);
        chevron=(ImageView)findViewById(R.id.top_search_chevron);
    }

    private void initData() {
       gradeData= DataMockHelper.getShaiXuanGradeData();
       zishuData= DataMockHelper.getShaiXuanZiShuData();
    }

    private void setDataToView() {
      gradeAdapter=new SimpleItemPopGridAdapter(getContext(),gradeData);
      gradeGridView.setAdapter(gradeAdapter);
      zishuAdapter=new SimpleItemPopGridAdapter(getContext(),zishuData);
      zishuGridView.setAdapter(zishuAdapter);
    }

    private void initListener() {
        // Clears the selection in both grids; mState is not touched, so the grade grid keeps its
        // current length.
        bottomView.getResetBtn().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                   gradeAdapter.resetPop();
                   zishuAdapter.resetPop();
            }
        });

        bottomView.getConfirmBtn().setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //TO DO: 收集被选中的项目 装入Map中 并且产生事件 用于刷新数据 并且把选中的数据设置到字段中
                String select=gradeAdapter.getSelectCategory()+zishuAdapter.getSelectCategory();
                Toast.makeText(getContext(),select,Toast.LENGTH_SHORT).show();
            }
        });

        chevron.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeChevron();
            }
        });
    }

    private void changeChevron() {
        // DOWN moves to UP and loads the full grade list, and UP moves back to DOWN and loads the
        // short one; each switch also changes the icon, and the word-count grid keeps its data
        // either way.
        if(mState==CHEVRON_DOWN){
            mState=CHEVRON_UP;
             chevron.setImageDrawable(getResources().getDrawable(R.drawable.chevron_up_img));
            gradeData=DataMockHelper.getShaiXuanGradeAllData();
            gradeAdapter.refreshViewByData(gradeData);
        }else if(mState==CHEVRON_UP){
             mState=CHEVRON_DOWN;
             chevron.setImageDrawable(getResources().getDrawable(R.drawable.chevron_down_img));
            gradeData=DataMockHelper.getShaiXuanGradeData();
            gradeAdapter.refreshViewByData(gradeData);
        }
    }
}
