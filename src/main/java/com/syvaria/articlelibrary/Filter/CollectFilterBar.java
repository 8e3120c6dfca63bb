/*
 * Sets up the filter bar of the collection centre, built on FilterBar. It inflates three FilterBtn
 * views and configures each with a caption, two icons and this bar as owner. The textbook button
 * and the filter button also get string keys. The sort button gets a SortListView of three
 * options.
 */
package com.syvaria.articlelibrary.Filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.SortBean;
import com.syvaria.articlelibrary.event.SortEvent;
import com.syvaria.articlelibrary.view.SortListView;

import java.util.ArrayList;

/**
 * 收藏中心的筛选栏
 */

public class CollectFilterBar extends FilterBar
{
    private FilterBtn jiaocaiBtn;
    private FilterBtn paixuBtn;
    private FilterBtn shaixuanBtn;
    public CollectFilterBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.collect_filter_bar,this);
        initView();
        setDataToView();
    }

    private void initView()
    {
        jiaocaiBtn = (FilterBtn) findViewById(R.id.collect_filter_bar_jiaocai_btn);
        paixuBtn = (FilterBtn) findViewById(R.id.collect_filter_bar_paixu_btn);
        shaixuanBtn = (FilterBtn) findViewById(R.id.collect_filter_bar_shaixuan_btn);
    }

    private void setDataToView()
    {
        // All three buttons use setFullWidth(true) before init.
        jiaocaiBtn.setFullWidth(true);
        paixuBtn.setFullWidth(true);
        shaixuanBtn.setFullWidth(true);
        //jiaocaiBtn的初始化
        jiaocaiBtn.init("教材版本", R.drawable.simple_drop_chevron_up
                , R.drawable.simple_drop_chevron_down
                , this
                ,"kudou_book","public_book");

        // Each option pairs a SortEvent constant with its caption and icon; they are added to the
        // list in this order: time, read count, collect count.
        SortBean sortBean1 = new SortBean(SortEvent.RECENT,"按时间先后",R.drawable.ren_wu_paixu_pop_time);
        SortBean sortBean2 = new SortBean(SortEvent.READNUM_DESC,"阅读量最高",R.drawable.essay_read);
        SortBean sortBean3 = new SortBean(SortEvent.COLLECT_DESC,"收藏量最高",R.drawable.essay_collection);
        ArrayList<SortBean> sortBeans = new ArrayList<>();
        sortBeans.add(sortBean1);
        sortBeans.add(sortBean2);
        sortBeans.add(sortBean3);
        SortListView sortListView = new SortListView(getContext(),sortBeans);
        // This init variant takes the selected icon, the normal icon, the dropdown view and then
        // the bar.
        paixuBtn.init("排序",R.drawable.simple_drop_paixu_select,R.drawable.simple_drop_paixu_normal
                ,sortListView,this);

        // The filter button takes the same argument form as the textbook button but three keys.
        shaixuanBtn.init("筛选",R.drawable.simple_drop_chevron_shaixuan_select,R.drawable.simple_drop_chevron_shaixuan_normal
                ,this,"kudou_grade","public_grade","wordnum");
    }
}
