/*
 * Carries a Context together with a chosen SortType as one mutable value object; the constructor
 * sets both fields, and either can be replaced later through its setter.
 */
package com.syvaria.myschoollibrary.event;

import android.content.Context;

import privanor.Bean.sort.SortType;

public class SortEvent {

    public SortEvent(Context context, SortType sortType) {
        this.context = context;
        this.sortType = sortType;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public SortType getSortType() {
        return sortType;
    }

    public void setSortType(SortType sortType) {
        this.sortType = sortType;
    }

    /** 筛选方式 */
    private SortType sortType;

    /** 上下文 */
    private Context context;
}
