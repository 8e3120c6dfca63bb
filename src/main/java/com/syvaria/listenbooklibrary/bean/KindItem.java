/*
 * Holds one selectable filter value, with one flag for being selected and another for being the
 * all entry.
 */
package com.syvaria.listenbooklibrary.bean;

/**
 * 筛选项中的一个值；"全部"项 all 为 true，建立时即选中
 */
public class KindItem {

    private String name;
    private boolean select;
    private boolean all;

    public KindItem(String name) {
        this(name, false);
    }

    public KindItem(String name, boolean all) {
        this.name = name;
        this.all = all;
        // Selection starts equal to the all flag, so only entries built as all start selected.
        this.select = all;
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

    public boolean isAll() {
        return all;
    }
}
