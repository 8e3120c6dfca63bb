/*
 * A filter bar with three drop-down buttons for class, filter and sort. The constructor inflates
 * the layout and finds the buttons. Nothing is wired up until init receives the class list. init
 * then rebuilds the pop-up content of each button through setDataToView. hideClassBtn and
 * showClassBtn only toggle the class button's visibility.
 */
package com.syvaria.studentinfolibrary.view;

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
import com.syvaria.studentinfolibrary.R;

import java.util.ArrayList;

import privanor.Bean.Classgrounp;

public class SeeWorkFilterBar extends FilterBar{


    /**
     * Starts empty so the field is never null; init replaces it with the caller's list.
     */
    private ArrayList<Classgrounp>classgrounps = new ArrayList<>();


    /**
     * 班级筛选按钮
     * */
    private FilterBtn classBtn;

    /**
     * 其他筛选按钮
     * */
    private FilterBtn shaixuanBtn;


    /**
     * 排序按钮
     * */
    private FilterBtn paixuBtn;

    /**
     * The layout must be inflated into this before initView, because the buttons are looked up
     * among the inflated children.
     */
    public SeeWorkFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.see_essay_filter_bar_lib, this);
        initView();
    }


    private void initView(){
        classBtn = (FilterBtn) findViewById(R.id.see_essay_filter_bar_class_btn);
        shaixuanBtn = (FilterBtn) findViewById(R.id.see_essay_filter_bar_shaixuan_btn);
        paixuBtn = (FilterBtn) findViewById(R.id.see_essay_filter_bar_paixu_btn);
    }



    public void init(ArrayList<Classgrounp>classgrounps){
        // A null list is ignored, so the buttons stay uninitialized and the previous list is kept.
        if (classgrounps == null){
            return;
        }
        this.classgrounps=classgrounps;

        setDataToView();
    }



    public void hideClassBtn(){
        classBtn.setVisibility(GONE);
    }


    public void showClassBtn(){
        classBtn.setVisibility(VISIBLE);
    }

    private void setDataToView(){
        classBtn.setFullWidth(true);
        paixuBtn.setFullWidth(true);
        shaixuanBtn.setFullWidth(true);



        ArrayList<ClassSortBean>classSortBeens=new ArrayList<>();


        // A placeholder group, named for all class groups, goes first and is marked with true.
        // With three classes, the pop-up lists four entries.
        Classgrounp all = new Classgrounp();
        all.setClassname("所有班群");

        classSortBeens.add(new ClassSortBean(all,true));
        for (Classgrounp classgrounp : classgrounps){
            ClassSortBean classSortBean = new ClassSortBean(classgrounp);
            classSortBeens.add(classSortBean);
        }
        ClassListView classpop = new ClassListView(getContext(),null);

        classpop.refresh(classSortBeens);

        // Each button gets a title, its selected and normal icons, the pop-up view it opens, and
        // this bar itself.
        classBtn.init("班级", R.drawable.simple_drop_class_select,
                R.drawable.simple_drop_class_normal
                ,classpop,this);


            /*===================================排序===================================*/
        SortBean sortBean = new SortBean(SortEvent.STUDENT_WORK_RECENT,"按时间先后",R.drawable.ren_wu_paixu_pop_time);
        SortBean correctDesc = new SortBean(SortEvent.CORRECT_DESC,"正确率从高到低",R.drawable.ren_wu_paixu_pop_read_down);
        SortBean correctAsc = new SortBean(SortEvent.CORRECT_ASC,"正确率从低到高",R.drawable.ren_wu_paixu_pop_read_up);
        SortBean timeDesc = new SortBean(SortEvent.TIME_DESC,"费时从高到低",R.drawable.ren_wu_paixu_pop_read_down);
        SortBean timeAsc = new SortBean(SortEvent.TIME_ASC,"费时从低到高",R.drawable.ren_wu_paixu_pop_read_up);

        // The five sort options appear in the order added below: by time, accuracy high to low,
        // accuracy low to high, time spent high to low, time spent low to high.
        ArrayList<SortBean>sortBeens = new ArrayList<>();
        sortBeens.add(sortBean);
        sortBeens.add(correctDesc);
        sortBeens.add(correctAsc);
        sortBeens.add(timeDesc);
        sortBeens.add(timeAsc);
        SortListView sortListView = new SortListView(getContext(), sortBeens);


        // The sort and filter pop-ups are created fresh on every init call, like the class pop-up.
        paixuBtn.init("排序",R.drawable.simple_drop_paixu_select,R.drawable.simple_drop_paixu_normal,sortListView,this);
        shaixuanBtn.init("筛选",R.drawable.simple_drop_chevron_shaixuan_select,R.drawable.simple_drop_chevron_shaixuan_normal,
               new WorkShaixuanPop(getContext(),null)
                ,this);



    }

}
