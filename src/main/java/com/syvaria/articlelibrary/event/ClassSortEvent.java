/*
 * Carries a Context, a Classgrounp, an all flag and an int type together as one mutable object,
 * each readable and replaceable through its own getter and setter.
 */
package com.syvaria.articlelibrary.event;

import android.content.Context;

import privanor.Bean.Classgrounp;

public class ClassSortEvent {

    /**
     * Values meant for the type field; neither constructor checks the int it receives against
     * them.
     */
    public static final int NONE = 0;
    public static final int WORK = 1;
    public static final int TASK = 2;

    private Context context;
    private Classgrounp classgrounp;
    private boolean isAll;
    private int type;

    /**
     * Leaves isAll at its default false; the other constructor sets it explicitly.
     */
    public ClassSortEvent(Context context, Classgrounp classgrounp, int type) {
        this.context = context;
        this.classgrounp = classgrounp;
        this.type = type;
    }

    public ClassSortEvent(Context context, Classgrounp classgrounp, boolean isAll, int type) {
        this.context = context;
        this.classgrounp = classgrounp;
        this.isAll = isAll;
        this.type = type;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Classgrounp getClassgrounp() {
        return classgrounp;
    }

    public void setClassgrounp(Classgrounp classgrounp) {
        this.classgrounp = classgrounp;
    }

    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
