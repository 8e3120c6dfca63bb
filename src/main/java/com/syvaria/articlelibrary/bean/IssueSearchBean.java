package com.syvaria.articlelibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of an issue search: the issues plus the page number and the page count.
 */
public class IssueSearchBean implements Serializable {
    private ArrayList<Issue> issues;
    private int nowpage;
    private int allpage;

    /**
     * True for a null bean or one without issues.
     */
    public static boolean isEmpty(IssueSearchBean bean) {
        return bean == null || bean.issues == null || bean.issues.size() == 0;
    }

    public ArrayList<Issue> getIssues() {
        return issues;
    }

    public int getNowpage() {
        return nowpage;
    }

    public int getAllpage() {
        return allpage;
    }
}
