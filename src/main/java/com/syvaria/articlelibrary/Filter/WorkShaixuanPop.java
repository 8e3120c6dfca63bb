/*
 * A filter panel with two grids of options, completion states and textbooks, plus reset and
 * confirm buttons. The constructor inflates the layout, fills both lists, adds each item to its
 * grid and wires the buttons. While attached to a window the panel is registered on the default
 * EventBus. An item-click event carrying an item from one list calls dismissBorder on every other
 * item in that list, leaving only the clicked one as it was. Confirm posts a WorkShaixuanEvent
 * holding the selected item from each list, and reset calls dismissBorder on every selected item.
 */
package com.syvaria.articlelibrary.Filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.articlelibrary.R;
import com.syvaria.articlelibrary.event.WorkShaixuanEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的作文收藏之筛选弹出菜单
 */

public class WorkShaixuanPop extends LinearLayout{
    private GridLayout wanchengGrid;
    private GridLayout bookGrid;

    private TextView resetBtn;
    private TextView okBtn;

    private ArrayList<ItemWorkWancheng> wanchengs = new ArrayList<>();
    private ArrayList<ItemCollectBook> books = new ArrayList<>();

    public WorkShaixuanPop(Context context,AttributeSet attributeSet){
        super(context,attributeSet);
        // Registered while the view is attached to a window, which is when its items can be
        // clicked, so the @Subscribe methods below receive item-click events.
        LayoutInflater.from(context).inflate(R.layout.collect_student_essay_shaixuan,this);
        initView();
        initData();
        setDataToView();
        initListener();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Guarded so an instance that is already registered is not registered a second time, which
        // EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering on detach stops the bus from delivering click events to a panel that is no
        // longer on screen, and from keeping a reference to it.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    private void initView() {
        wanchengGrid = (GridLayout) findViewById(R.id.collet_student_essay_shaixuan_pigai_grid);
        bookGrid = (GridLayout) findViewById(R.id.collet_student_essay_shaixuan_kudou_book_grid);
        resetBtn = (TextView) findViewById(R.id.collect_student_essay_shaixuan_reset_btn);
        okBtn = (TextView) findViewById(R.id.collect_student_essay_shaixuan_ok_condition_btn);
    }

    private void initData() {
        //完成度数据
        wanchengs.add(new ItemWorkWancheng(getContext(),"全部",(byte) 3));
        wanchengs.add(new ItemWorkWancheng(getContext(),"已完成",(byte) 1));
        wanchengs.add(new ItemWorkWancheng(getContext(),"未完成",(byte) 0));

        //书数据
        books.add(new ItemCollectBook(getContext(),"全部教材"));
        books.add(new ItemCollectBook(getContext(),"B系列上册"));
        books.add(new ItemCollectBook(getContext(),"B系列下册"));
        books.add(new ItemCollectBook(getContext(),"C系列上册"));
        books.add(new ItemCollectBook(getContext(),"C系列下册"));
        books.add(new ItemCollectBook(getContext(),"D系列上册"));
        books.add(new ItemCollectBook(getContext(),"D系列下册"));
        books.add(new ItemCollectBook(getContext(),"E系列上册"));
        books.add(new ItemCollectBook(getContext(),"E系列下册"));
        books.add(new ItemCollectBook(getContext(),"F系列上册"));
        books.add(new ItemCollectBook(getContext(),"F系列下册"));
    }

    private void setDataToView() {
        // Items are added to their grids in list order, so each grid shows them in the order
        // initData built them.
        for(ItemWorkWancheng iww:wanchengs){
            wanchengGrid.addView(iww);
        }

        for(ItemCollectBook icb:books){
            bookGrid.addView(icb);
        }
    }

    @Subscribe
    public void onItemWanchengClick(ItemWorkWancheng select){
        // Compared by reference: every other completion item has its border dismissed, while the
        // clicked instance is left as it is.
        for(ItemWorkWancheng iww:wanchengs){
            if(iww != select){
                iww.dismissBorder();
            }
        }
    }

    @Subscribe
    public void onItemBookClick(ItemCollectBook select){
        // Same rule for textbooks; the two lists are handled separately, so a choice in one never
        // clears the other.
        for(ItemCollectBook icb:books){
            if(icb != select){
                icb.dismissBorder();
            }
        }
    }

    private void initListener() {
        resetBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                for (ItemWorkWancheng iww : wanchengs) {
                    // Only items that report isSelect are touched; the rest already show no
                    // selection.
                    if (iww.isSelect()) {
                        iww.dismissBorder();
                    }
                }
                for (ItemCollectBook icb : books) {
                    if (icb.isSelect()) {
                        icb.dismissBorder();
                    }
                }
            }
        });

        okBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemWorkWancheng selectWancheng = null;
                ItemCollectBook selectBook = null;

                // Scans the whole list without stopping early, so if several items report
                // selected, the last one wins; with none selected the value stays null and is
                // posted as null.
                for(int j = 0;j<wanchengs.size();j++){
                    if(wanchengs.get(j).isSelect()){
                        selectWancheng = wanchengs.get(j);
                    }
                }

                for(int i = 0;i<books.size();i++){
                    if(books.get(i).isSelect()){
                        selectBook = books.get(i);
                    }
                }

                //发送筛选结果
                EventBus.getDefault().post(new WorkShaixuanEvent(selectWancheng,selectBook));

            }
        });
    }
}
