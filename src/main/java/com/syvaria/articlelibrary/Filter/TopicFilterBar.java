/*
 * A bar that inflates a layout holding three filter buttons and sets up two of them during
 * construction. The sort button gets a SortListView built from four sort options, and the filter
 * button gets two string keys. The category button stays uninitialised until initFenleiBtn is
 * called with a Label.
 */
package com.syvaria.articlelibrary.Filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.Label;
import com.syvaria.articlelibrary.bean.SortBean;
import com.syvaria.articlelibrary.event.SortEvent;
import com.syvaria.articlelibrary.view.SortListView;

import java.util.ArrayList;

/**
 * 页面主题和排序的按钮
 */

public class TopicFilterBar extends FrameLayout{
    private FilterBtn fenlei;
    private FilterBtn sort;
    private FilterBtn shaixuan;

    public TopicFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.topic_filter_bar,this);
        initView();
    }

    private void initView() {
        fenlei= (FilterBtn) findViewById(R.id.topic_filter_fenlei);
        sort= (FilterBtn) findViewById(R.id.topic_filter_paixu);
        shaixuan= (FilterBtn) findViewById(R.id.topic_filter_shaixuan);

        // The list order, most recent first, then most collected, read count high to low and read
        // count low to high, is the order handed to SortListView.
        ArrayList<SortBean> sortBeen = new ArrayList();
        SortBean timeDown = new SortBean(SortEvent.RECENT,"时间最近",R.drawable.ren_wu_paixu_pop_time);
        SortBean collectDown = new SortBean(SortEvent.COLLECT_DESC,"收藏量最高",R.drawable.ren_wu_paixu_pop_collect);
        SortBean readmDown = new SortBean(SortEvent.READNUM_DESC,"阅读量高到低",R.drawable.ren_wu_paixu_pop_read_down);
        SortBean readmUp = new SortBean(SortEvent.READNUM_ASC,"阅读量低到高",R.drawable.ren_wu_paixu_pop_read_up);
        sortBeen.add(timeDown);
        sortBeen.add(collectDown);
        sortBeen.add(readmDown);
        sortBeen.add(readmUp);

        SortListView sortView = new SortListView(getContext(),sortBeen);
        // Unlike the filter and category buttons, the sort button receives a ready-made view to
        // show instead of string keys.
        sort.init("综合排序",R.drawable.simple_drop_chevron_up,R.drawable.simple_drop_chevron_down,sortView,this);

        shaixuan.init("筛选",R.drawable.simple_drop_chevron_shaixuan_select,R.drawable.simple_drop_chevron_shaixuan_normal,this,"grade","wordnum");
    }

    /**
     * Passes the label's ident as the extra argument, so label must not be null; a second call
     * runs init on the same button again.
     */
    public void initFenleiBtn(Label label){
        fenlei.init("分类",R.drawable.simple_drop_chevron_fenlei_select,R.drawable.simple_drop_chevron_fenlei_normal,this,label.getIdent());
    }
}
