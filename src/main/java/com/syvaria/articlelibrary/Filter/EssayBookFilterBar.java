/*
 * A three-button filter bar for class, sort order and filtering, built on FilterBar. The
 * constructor inflates the layout, but the buttons get their text and popups only when init
 * receives a class-group list. Each button opens its popup below the whole bar at full width.
 */
package com.syvaria.articlelibrary.Filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.bean.ClassSortBean;
import com.syvaria.articlelibrary.bean.SortBean;
import com.syvaria.articlelibrary.event.SortEvent;
import com.syvaria.articlelibrary.view.SortListView;

import java.util.ArrayList;

import privanor.Bean.Classgrounp;

public class EssayBookFilterBar extends FilterBar{

    private FilterBtn classBtn;
    private FilterBtn paixuBtn;
    private FilterBtn shaixuanBtn;

    private ArrayList<Classgrounp> classgrounps = new ArrayList<>();

    public EssayBookFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.essay_book_filter_bar, this);

        initView();
    }

    private void initView(){
        classBtn = (FilterBtn)findViewById(R.id.essay_book_filter_bar_class_btn);
        paixuBtn = (FilterBtn)findViewById(R.id.essay_book_filter_bar_paixu_btn);
        shaixuanBtn = (FilterBtn)findViewById(R.id.essay_book_filter_bar_shaixuan_btn);
    }

    /**
     * A null list is ignored and leaves the buttons without text or popups. An empty list still
     * builds the bar, with only the all-classes entry.
     */
    public void init(ArrayList<Classgrounp> classgrounps){
        if(classgrounps == null){
            return;
        }

        this.classgrounps = classgrounps;

        setDataToView();
    }

    /**
     * GONE removes the class button from the layout, so the other buttons take its space.
     */
    public void hideClassBtn(){
        classBtn.setVisibility(GONE);
    }

    public void showClassBtn(){
        classBtn.setVisibility(VISIBLE);
    }

    private void setDataToView(){
        // Full width must be set before each init call, because FilterBtn sizes its popup window
        // while init runs.
        classBtn.setFullWidth(true);
        paixuBtn.setFullWidth(true);
        shaixuanBtn.setFullWidth(true);

        ArrayList<ClassSortBean> classSortBeens = new ArrayList<>();

        // A synthetic all-classes group goes first and is the only entry built with the true
        // argument. For example, 3 groups give 4 entries.
        Classgrounp allClass = new Classgrounp();
        allClass.setClassname("所有班群");
        classSortBeens.add(new ClassSortBean(allClass, true));

        for(Classgrounp classgrounp : classgrounps){
            ClassSortBean classSortBean = new ClassSortBean(classgrounp);
            classSortBeens.add(classSortBean);
        }

        ClassListView classListView = new ClassListView(getContext(), null);
        classListView.refresh(classSortBeens);

        // Each sort option pairs a SortEvent constant with its label and icon. List order is
        // display order, so time comes first.
        SortBean time = new SortBean(SortEvent.STUDENT_ESSAY_RECENT, "按时间先后", R.drawable.ren_wu_paixu_pop_time);
        SortBean scoreDesc = new SortBean(SortEvent.SCORE_DESC, "分数从高到低", R.drawable.ren_wu_paixu_pop_read_down);
        SortBean scoreAsc = new SortBean(SortEvent.SCORE_ASC, "分数从低到高", R.drawable.ren_wu_paixu_pop_read_up);

        ArrayList<SortBean> sortBeens = new ArrayList<>();
        sortBeens.add(time);
        sortBeens.add(scoreDesc);
        sortBeens.add(scoreAsc);

        SortListView sortListView = new SortListView(getContext(), sortBeens);

        // Every button uses this bar as its anchor, so each popup drops from the bar's bottom edge
        // rather than from the button.
        classBtn.init("班级", R.drawable.simple_drop_class_select, R.drawable.simple_drop_class_normal, classListView, this);
        paixuBtn.init("排序", R.drawable.simple_drop_paixu_select, R.drawable.simple_drop_paixu_normal, sortListView, this);
        shaixuanBtn.init("筛选", R.drawable.simple_drop_chevron_shaixuan_select, R.drawable.simple_drop_chevron_shaixuan_normal, new CollectShaixuanPop(getContext(), null), this);
    }
}
