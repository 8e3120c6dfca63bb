package com.syvaria.articlelibrary.bean;

/**
 * Text of one chip in the collect filter.
 */
public class CollectShaixuanBean {
    private String text;

    public String getText() {
        return text;
    }
}
