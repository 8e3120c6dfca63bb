/*
 * One clickable row of a sort menu. It inflates its layout, shows the name of the given sort type
 * and can hide the divider under it. A click posts a SortEvent carrying that sort type on the
 * default EventBus, so the subscribers decide what the sort does.
 */
package com.syvaria.myschoollibrary.view.popwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvaria.myschoollibrary.R;
import com.syvaria.myschoollibrary.event.SortEvent;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.sort.Sortbean;

public class ItemSort extends LinearLayout {
    private TextView textView;
    private Sortbean sortbean;
    private View underline;
    private boolean hideline;
    /**
     * The fields are set first because setDataToView and the listener read them. initView must run
     * before both, since they use the views it finds.
     */
    public ItemSort(Context context, Sortbean sortbean,boolean hideline) {
        super(context);
        this.sortbean=sortbean;
        this.hideline=hideline;
        initView();
        setDataToView();
        initListener();
    }
    private void initView(){
        LayoutInflater.from(getContext()).inflate(R.layout.item_sort_school,this);
        textView= (TextView) findViewById(R.id.item_sort_text);
        underline=findViewById(R.id.item_sort_underline);
    }
    private void setDataToView(){
        if(sortbean!=null){
            textView.setText(sortbean.getSortType().getName());
        }
        if(hideline){
            underline.setVisibility(GONE);
        }
    }

    private void initListener(){
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(sortbean!=null){
                    EventBus.getDefault().post(new SortEvent(getContext(),sortbean.getSortType()));
                }

            }
        });
    }


}
