/*
 * Describes one row of the book sort list: an icon resource, a display name, a selected flag and
 * the SortEvent.SortType the row stands for. Only the selected flag can change after construction.
 */
package com.syvaria.listenbooklibrary.bean;

import com.syvaria.listenbooklibrary.event.user.SortEvent;

/**
 * 排序列表中的一项
 */
public class Sort {

    private int imgRes;
    private String name;
    private boolean select;
    /**
     * The sort order this row stands for; it is fixed at construction.
     */
    private SortEvent.SortType sortType;

    public Sort(int imgRes, String name, boolean select, SortEvent.SortType sortType) {
        this.imgRes = imgRes;
        this.name = name;
        this.select = select;
        this.sortType = sortType;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public SortEvent.SortType getSortType() {
        return sortType;
    }
}
