/*
 * Wraps a class group as a selectable list row, with a flag for the row that stands for all
 * classes and a selection flag.
 */
package com.syvaria.articlelibrary.bean;

import privanor.Bean.Classgrounp;

/**
 * A row of the class list; isAll marks the "all classes" row.
 */
public class ClassSortBean {
    private Classgrounp classgrounp;
    /**
     * Set only by the two-argument constructor, and false otherwise.
     */
    private boolean isAll;
    /**
     * Starts false and changes only through setSelect.
     */
    private boolean select;

    public ClassSortBean(Classgrounp classgrounp) {
        this.classgrounp = classgrounp;
    }

    public ClassSortBean(Classgrounp classgrounp, boolean isAll) {
        this.classgrounp = classgrounp;
        this.isAll = isAll;
    }

    public Classgrounp getClassgrounp() {
        return classgrounp;
    }

    public boolean isAll() {
        return isAll;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
