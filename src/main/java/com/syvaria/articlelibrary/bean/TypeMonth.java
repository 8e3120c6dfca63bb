package com.syvaria.articlelibrary.bean;

/**
 * A themed entry of the month strip: its picture and the month it belongs to.
 */
public class TypeMonth {
    private int img;
    private String month;

    public TypeMonth(int img, String month) {
        this.img = img;
        this.month = month;
    }

    public int getImg() {
        return img;
    }

    public String getMonth() {
        return month;
    }
}
