package com.syvaria.listenbooklibrary;

import com.syvaria.listenbooklibrary.event.user.SortEvent;

import org.greenrobot.eventbus.Subscribe;

import privanor.Interface.BaseActivity;

/**
 * 听书界面的父类，把发给本界面的排序事件交给 onSort
 */
public abstract class BookSuperActivity extends BaseActivity {

    /**
     * Every registered screen receives each SortEvent, so only the one whose context posted it
     * handles it.
     */
    @Subscribe
    public void onSortEvent(SortEvent event) {
        if (event != null && event.getActivity() == this) {
            onSort(event);
        }
    }

    protected void onSort(SortEvent event) {

    }
}
