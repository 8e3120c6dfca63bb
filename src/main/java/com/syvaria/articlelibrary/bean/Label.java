package com.syvaria.articlelibrary.bean;

import java.io.Serializable;

/**
 * A node of the label or subject tree. preident is the parent's ident; kind is "label" or
 * "subject". Two labels are equal when kind and ident match, so a copy read back from an intent
 * still finds its original in lists and maps.
 */
public class Label implements Serializable {
    private String ident;
    private String preident;
    private String kind;
    private String name;
    private String icon;
    private Integer resnum;//文章数

    public String getIdent() {
        return ident;
    }

    public String getPreident() {
        return preident;
    }

    public String getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getResnum() {
        return resnum;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Label)) return false;
        Label l = (Label) o;
        return same(ident, l.ident) && same(kind, l.kind);
    }

    private static boolean same(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    @Override
    public int hashCode() {
        return (ident == null ? 0 : ident.hashCode()) * 31 + (kind == null ? 0 : kind.hashCode());
    }
}
