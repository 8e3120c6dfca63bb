/*
 * Base container that keeps at most one of its added FilterBtns open, by listening on the EventBus
 * for the button a user clicked.
 */
package com.syvaria.articlelibrary.Filter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FilterBar extends FrameLayout{

    private ArrayList<FilterBtn> btns = new ArrayList<>();

    public FilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The bar registers in the constructor and again on attach if a detach removed it. The
        // isRegistered checks avoid a duplicate registration, which EventBus rejects.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromWindow();
    }

    protected void addBtn(FilterBtn btn){
        btns.add(btn);
    }

    @Subscribe
    public void onBtnSelected(FilterBtn btn){
        for(FilterBtn filterBtn : btns){
            if(filterBtn != btn){
                if(filterBtn.isActive()){
                    filterBtn.unActive();
                }
            }
        }
    }
}
