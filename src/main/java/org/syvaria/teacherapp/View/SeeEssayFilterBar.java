/*
 * A FilterBar that inflates a two-button layout and sets up a sort button and a filter button,
 * each with its own popup content. The sort button lists three SortBean choices; each pairs a
 * SortEvent constant with a label and an icon. The filter button opens a CollectShaixuanPop. All
 * setup runs in the constructor, so the bar is complete as soon as it is inflated from XML.
 */
package org.syvaria.teacherapp.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.syvaria.articlelibrary.Filter.ClassListView;
import com.syvaria.articlelibrary.Filter.CollectShaixuanPop;
import com.syvaria.articlelibrary.Filter.FilterBar;
import com.syvaria.articlelibrary.Filter.FilterBtn;
import com.syvaria.articlelibrary.bean.ClassSortBean;
import com.syvaria.articlelibrary.bean.SortBean;
import com.syvaria.articlelibrary.event.SortEvent;
import com.syvaria.articlelibrary.view.SortListView;

import java.util.ArrayList;

import org.syvaria.teacherapp.R;

import privanor.Bean.Classgrounp;

public class SeeEssayFilterBar extends FilterBar {

    private FilterBtn paixuBtn;
    private FilterBtn shaixuanBtn;

    private ArrayList<Classgrounp> classgrounps = new ArrayList<>();


    public SeeEssayFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.see_essay_filter_bar, this);
        initView();
        setDataToView();
    }

    private void initView(){
        paixuBtn = (FilterBtn) findViewById(R.id.see_essay_filter_bar_paixu_btn);
        shaixuanBtn = (FilterBtn) findViewById(R.id.see_essay_filter_bar_shaixuan_btn);
    }

    private void setDataToView(){
        paixuBtn.setFullWidth(true);
        shaixuanBtn.setFullWidth(true);

        //初始化classSortbean
        ArrayList<ClassSortBean> classSortBeens = new ArrayList<>();

        // The first entry is built from a fresh Classgrounp given the all-groups name. It is
        // created with the extra true argument, unlike the per-group entries added in the loop
        // below.
        Classgrounp grounp = new Classgrounp();
        grounp.setClassname("所有班群");
        ClassSortBean allClassSortBean = new ClassSortBean(grounp,true);
        classSortBeens.add(allClassSortBean);

        // classgrounps is only ever the empty list created in this class, so classSortBeens ends
        // up holding just the first entry.
        for (Classgrounp classgrounp: classgrounps){
            ClassSortBean classSortBean = new ClassSortBean(classgrounp);
            classSortBeens.add(classSortBean);
        }

        ClassListView classListView = new ClassListView(getContext(),null);
        classListView.refresh(classSortBeens);

        // The choices are added to sortBeens in this order: most recent, score high to low, score
        // low to high. The down and up icons mark the two score directions.
        SortBean time = new SortBean(SortEvent.STUDENT_ESSAY_RECENT,"按时间先后", R.drawable.ren_wu_paixu_pop_time);
        SortBean scoreDesc = new SortBean(SortEvent.SCORE_DESC,"分数从高到低", R.drawable.ren_wu_paixu_pop_read_down);
        SortBean scoreAsc = new SortBean(SortEvent.SCORE_ASC,"分数从低到高",R.drawable.ren_wu_paixu_pop_read_up);

        ArrayList<SortBean> sortBeens = new ArrayList<>();
        sortBeens.add(time);
        sortBeens.add(scoreDesc);
        sortBeens.add(scoreAsc);
        SortListView sortListView = new SortListView(getContext(),sortBeens);
        // init gets the label, the selected and normal icons, the sort list as popup content, and
        // this bar itself.
        paixuBtn.init("排序", R.drawable.simple_drop_paixu_select,R.drawable.simple_drop_paixu_normal,sortListView,this);

        shaixuanBtn.init("筛选", R.drawable.simple_drop_chevron_shaixuan_select,R.drawable.simple_drop_chevron_shaixuan_normal,new CollectShaixuanPop(getContext(),null), this);
    }
}
