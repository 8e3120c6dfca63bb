/*
 * Pairs a cell's text with a selected flag that starts false and changes only through setSelect.
 */
package com.syvaria.articlelibrary.bean;

/**
 * A selectable text cell of the filter grids.
 */
public class Category {
    private String text;
    private boolean select;

    public Category(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
