package com.syvaria.articlelibrary.bean;

import java.io.Serializable;

/**
 * One essay of the library (Gson bean, carried in intents). labels and subjectlabels are comma
 * lists or JSON array strings, as the server sends them.
 */
public class Article implements Serializable {
    private String ident;
    private String title;
    private String content;
    private String author;
    private String school;
    private String schooltype;
    private String date;
    private String labels;
    private String subjectlabels;
    private int readnum;
    private int collectnum;
    private long collecttime;//收藏时间

    public String getIdent() {
        return ident;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getAuthor() {
        return author;
    }

    public String getSchool() {
        return school;
    }

    public String getSchooltype() {
        return schooltype;
    }

    public String getDate() {
        return date;
    }

    public String getLabels() {
        return labels;
    }

    public String getSubjectlabels() {
        return subjectlabels;
    }

    public int getReadnum() {
        return readnum;
    }

    public int getCollectnum() {
        return collectnum;
    }

    public long getCollecttime() {
        return collecttime;
    }
}
