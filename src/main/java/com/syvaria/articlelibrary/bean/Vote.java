package com.syvaria.articlelibrary.bean;

import java.io.Serializable;

/**
 * A vote option on an article: good (赞) or bad (踩), its count, and whether this user chose it.
 */
public class Vote implements Serializable {
    private String ident;
    private String name;
    private int num;
    private boolean good;
    private boolean select;

    public String getIdent() {
        return ident;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public boolean isGood() {
        return good;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
