/*
 * Holds an ItemCollectPigai and an ItemCollectBook, fixed at construction and read back through
 * getters only; either may be null, since nothing checks them.
 */
package com.syvaria.articlelibrary.event;

import com.syvaria.articlelibrary.Filter.ItemCollectBook;
import com.syvaria.articlelibrary.Filter.ItemCollectPigai;

public class CollectShaixuanEvent {
    private ItemCollectPigai pigai;
    private ItemCollectBook book;

    public CollectShaixuanEvent(ItemCollectPigai pigai, ItemCollectBook book) {
        this.pigai = pigai;
        this.book = book;
    }

    public ItemCollectPigai getPigai() {
        return pigai;
    }

    public ItemCollectBook getBook() {
        return book;
    }
}
