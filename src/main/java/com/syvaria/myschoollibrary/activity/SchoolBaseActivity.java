/*
 * Base for the school screens: it supplies empty initData and setDataToView defaults and passes
 * EventBus sort events to onSort only when the event's context is this activity.
 */
package com.syvaria.myschoollibrary.activity;

import com.syvaria.myschoollibrary.event.SortEvent;

import org.greenrobot.eventbus.Subscribe;

import privanor.Interface.BaseActivity;

public class SchoolBaseActivity extends BaseActivity {

    @Override
    protected void initData() {

    }

    protected void setDataToView(){

    }

    @Subscribe
    public void onSortEvent(SortEvent event){
        if (event!=null && event.getContext()==this){
            onSort(event);
        }
    }

    protected void onSort(SortEvent event){

    }

}
