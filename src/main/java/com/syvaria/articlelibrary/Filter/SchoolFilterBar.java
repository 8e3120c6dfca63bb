/*
 * Filter bar that reuses the search layout's three buttons but configures them only when
 * setDataToView is called with a grade key. Until then the buttons are found but not initialized.
 * Two buttons take string keys. The sort button instead gets a SortListView built from four
 * options, each pairing a SortEvent constant with a label and an icon.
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

public class SchoolFilterBar extends FilterBar {
    private FilterBtn ticai,sort,shaixuan;

    public SchoolFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.search_filter_bar, this);
        initView();
    }

    private void initView() {
        ticai = (FilterBtn) findViewById(R.id.search_filter_ticai);
        sort = (FilterBtn) findViewById(R.id.search_filter_sort);
        shaixuan = (FilterBtn) findViewById(R.id.search_filter_shaixuan);
    }


    /**
     * Must be called after construction before the bar is used. The grade argument takes the place
     * of the fixed "grade" key that SearchFilterBar passes to the same button, still paired with
     * "wordnum".
     */
    public void setDataToView(String grade) {
        ticai.init("体裁",R.drawable.simple_drop_chevron_up, R.drawable.simple_drop_chevron_down,this,"ticai");
        shaixuan.init("筛选",R.drawable.simple_drop_chevron_up, R.drawable.simple_drop_chevron_down,this,grade,"wordnum");
        // Options are added in this order: most recent, highest collect count, read count high to
        // low, read count low to high.
        ArrayList<SortBean> sortBeen = new ArrayList<>();
        SortBean recent = new SortBean(SortEvent.RECENT,"时间最近",R.drawable.ren_wu_paixu_pop_time);
        SortBean collectDesc = new SortBean(SortEvent.COLLECT_DESC,"收藏量最高",R.drawable.ren_wu_paixu_pop_collect);
        SortBean readDesc = new SortBean(SortEvent.READNUM_DESC,"阅读量高到低",R.drawable.ren_wu_paixu_pop_read_down);
        SortBean readAsc = new SortBean(SortEvent.READNUM_ASC,"阅读量低到高",R.drawable.ren_wu_paixu_pop_read_up);
        sortBeen.add(recent);
        sortBeen.add(collectDesc);
        sortBeen.add(readDesc);
        sortBeen.add(readAsc);

        SortListView sortView = new SortListView(getContext(),sortBeen);
        // This init overload takes a ready-made view as the drop-down content instead of keys, and
        // the owner bar comes last.
        sort.init("综合排序",R.drawable.simple_drop_chevron_up, R.drawable.simple_drop_chevron_down,sortView,this);
    }
}
