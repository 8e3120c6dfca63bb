package com.syvaria.articlelibrary.bean;

import java.io.Serializable;

/**
 * An essay topic (题目) with its requirement and where it sits in the textbook.
 */
public class Issue implements Serializable {
    private String ident;
    private String title;
    private String require;//写作要求
    private String grade;
    private String book;
    private String topic;
    private String unit;

    public String getIdent() {
        return ident;
    }

    public String getTitle() {
        return title;
    }

    public String getRequire() {
        return require;
    }

    public String getGrade() {
        return grade;
    }

    public String getBook() {
        return book;
    }

    public String getTopic() {
        return topic;
    }

    public String getUnit() {
        return unit;
    }
}
