/*
 * A FilterBar for student work, set up the same way as SeeEssayFilterBar and from the same layout.
 * Its sort button offers five choices and its filter button opens a WorkShaixuanPop. The
 * constructor inflates the layout, finds the two FilterBtn views, and fills them in that order, so
 * the bar is ready as soon as it is inflated from XML.
 */
package org.syvaria.teacherapp.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.syvaria.articlelibrary.Filter.ClassListView;
import com.syvaria.articlelibrary.Filter.FilterBar;
import com.syvaria.articlelibrary.Filter.FilterBtn;
import com.syvaria.articlelibrary.Filter.WorkShaixuanPop;
import com.syvaria.articlelibrary.bean.ClassSortBean;
import com.syvaria.articlelibrary.bean.SortBean;
import com.syvaria.articlelibrary.event.SortEvent;
import com.syvaria.articlelibrary.view.SortListView;

import java.util.ArrayList;

import org.syvaria.teacherapp.R;

import privanor.Bean.Classgrounp;

public class SeeWorkFilterBar extends FilterBar {

    private FilterBtn paixuBtn;
    private FilterBtn shaixuanBtn;

    private ArrayList<Classgrounp> classgrounps = new ArrayList<>();


    public SeeWorkFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Reuses the essay bar's layout, which is why the button ids below carry the
        // see_essay_filter_bar prefix.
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

        // The first entry is a fresh Classgrounp given the all-groups name and created with the
        // true argument. Because classgrounps stays empty in this class, it is the only entry the
        // list gets.
        Classgrounp grounp = new Classgrounp();
        grounp.setClassname("所有班群");
        ClassSortBean allClassSortBean = new ClassSortBean(grounp,true);
        classSortBeens.add(allClassSortBean);

        for (Classgrounp classgrounp: classgrounps){
            ClassSortBean classSortBean = new ClassSortBean(classgrounp);
            classSortBeens.add(classSortBean);
        }

        ClassListView classListView = new ClassListView(getContext(),null);
        classListView.refresh(classSortBeens);

        // The five choices are added in this order: most recent, correct rate high to low and low
        // to high, then time spent high to low and low to high. Each high-to-low choice uses the
        // same down icon and each low-to-high choice the same up icon.
        SortBean time = new SortBean(SortEvent.STUDENT_WORK_RECENT,"按时间先后", R.drawable.ren_wu_paixu_pop_time);
        SortBean correctDesc = new SortBean(SortEvent.CORRECT_DESC,"正确率从高到低", R.drawable.ren_wu_paixu_pop_read_down);
        SortBean correctAsc = new SortBean(SortEvent.CORRECT_ASC,"正确率从低到高",R.drawable.ren_wu_paixu_pop_read_up);
        SortBean timeDesc = new SortBean(SortEvent.TIME_DESC,"费时从高到低", R.drawable.ren_wu_paixu_pop_read_down);
        SortBean timeAsc = new SortBean(SortEvent.TIME_ASC,"费时从低到高",R.drawable.ren_wu_paixu_pop_read_up);

        ArrayList<SortBean> sortBeens = new ArrayList<>();
        sortBeens.add(time);
        sortBeens.add(correctDesc);
        sortBeens.add(correctAsc);
        sortBeens.add(timeDesc);
        sortBeens.add(timeAsc);


        SortListView sortListView = new SortListView(getContext(),sortBeens);
        paixuBtn.init("排序", R.drawable.simple_drop_paixu_select,R.drawable.simple_drop_paixu_normal,sortListView,this);

        // The filter popup is the work version, WorkShaixuanPop, created with a null second
        // argument, where the essay bar uses CollectShaixuanPop.
        shaixuanBtn.init("筛选", R.drawable.simple_drop_chevron_shaixuan_select,R.drawable.simple_drop_chevron_shaixuan_normal,new WorkShaixuanPop(getContext(),null), this);
    }

}
