/*
 * Pairs a Context with one SortType choice; the constructor sets both, and each has a setter.
 * SortType lists nine constants: six prefixed BOOK_ and three prefixed AUDIO_.
 */
package com.syvaria.listenbooklibrary.event.user;

import android.content.Context;

/**
 * 排序事件
 */

public class SortEvent {

    public enum SortType {
        BOOK_ZAN_DOWN,
        BOOK_RECENT,
        BOOK_COLLECT_NUM_DOWN,
        BOOK_PLAY_NUM_DOWN,
        AUDIO_TIME_DOWN,
        AUDIO_CHAPTER_UP,
        AUDIO_PLAY_NUM_DOWN,
        BOOK_COLLECT_TIME,
        BOOK_NAME
    }

    private Context context;
    private SortType sortType;

    public SortEvent(Context context, SortType sort){
        this.context = context;
        this.sortType = sort;
    }

    /**
     * Returns the stored Context; setActivity replaces this same field.
     */
    public Context getActivity() {
        return context;
    }

    public void setActivity(Context activity) {
        this.context = activity;
    }

    public SortType getSortType() {
        return sortType;
    }

    public void setSortType(SortType sortType) {
        this.sortType = sortType;
    }
}
