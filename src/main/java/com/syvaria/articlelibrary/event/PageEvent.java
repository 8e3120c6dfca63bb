package com.syvaria.articlelibrary.event;

/**
 * Posted when the user turns to another page (pages start at 1).
 */
public class PageEvent {
    private int page;

    public PageEvent(int page) {
        this.page = page;
    }

    public int getPage() {
        return page;
    }
}
