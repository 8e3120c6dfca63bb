package com.syvaria.articlelibrary.event;

import com.syvaria.articlelibrary.Filter.ItemCollectBook;
import com.syvaria.articlelibrary.Filter.ItemWorkWancheng;

public class WorkShaixuanEvent {
    private ItemWorkWancheng wancheng;
    private ItemCollectBook book;

    /**
     * The first parameter is named pigai, but it is stored as wancheng and returned by
     * getWancheng.
     */
    public WorkShaixuanEvent(ItemWorkWancheng pigai, ItemCollectBook book) {
        wancheng = pigai;
        this.book = book;
    }

    public ItemWorkWancheng getWancheng() {
        return wancheng;
    }

    public ItemCollectBook getBook() {
        return book;
    }
}
