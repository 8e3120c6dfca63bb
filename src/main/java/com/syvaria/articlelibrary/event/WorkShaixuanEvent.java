/*
 * Holds an ItemWorkWancheng and an ItemCollectBook fixed at construction, with getters only; it
 * has the same shape as CollectShaixuanEvent, with ItemWorkWancheng in place of ItemCollectPigai.
 */
package com.syvaria.articlelibrary.event;

import com.syvaria.articlelibrary.Filter.ItemCollectBook;
import com.syvaria.articlelibrary.Filter.ItemWorkWancheng;

public class WorkShaixuanEvent {
    private ItemWorkWancheng wancheng;
    private ItemCollectBook book;

    public WorkShaixuanEvent(ItemWorkWancheng wancheng, ItemCollectBook book) {
        this.wancheng = wancheng;
        this.book = book;
    }

    public ItemWorkWancheng getWancheng() {
        return wancheng;
    }

    public ItemCollectBook getBook() {
        return book;
    }
}
