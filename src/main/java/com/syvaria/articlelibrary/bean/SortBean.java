package com.syvaria.articlelibrary.bean;

import com.syvaria.articlelibrary.event.SortEvent;

/**
 * A row of the sort list: the SortEvent it posts, its text and its icon (0 = no icon).
 */
public class SortBean {
    private SortEvent sortEvent;
    private String text;
    private int imgId;
    private boolean select;

    public SortBean(SortEvent sortEvent, String text) {
        this.sortEvent = sortEvent;
        this.text = text;
    }

    public SortBean(SortEvent sortEvent, String text, int imgId) {
        this.sortEvent = sortEvent;
        this.text = text;
        this.imgId = imgId;
    }

    public SortEvent getSortEvent() {
        return sortEvent;
    }

    public String getText() {
        return text;
    }

    public int getImgId() {
        return imgId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
