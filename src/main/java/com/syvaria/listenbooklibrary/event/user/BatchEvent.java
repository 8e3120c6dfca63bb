/*
 * Holds a CollectManagerActivity.BatchFunction together with a Context. The constructor sets both,
 * and each can be replaced through its setter.
 */
package com.syvaria.listenbooklibrary.event.user;

import android.content.Context;

import com.syvaria.listenbooklibrary.CollectManagerActivity;

/**
 * 批量管理事件
 */

public class BatchEvent {

    private CollectManagerActivity.BatchFunction function;
    private Context context;

    public BatchEvent(CollectManagerActivity.BatchFunction function, Context context){
        this.function = function;
        this.context = context;
    }

    public CollectManagerActivity.BatchFunction getFunction() {
        return function;
    }

    public void setFunction(CollectManagerActivity.BatchFunction function) {
        this.function = function;
    }

    /**
     * Returns the stored Context field, whatever kind of Context was given. setActivity writes
     * this same field.
     */
    public Context getActivity() {
        return context;
    }

    public void setActivity(Context activity) {
        this.context = activity;
    }
}
