package com.syvaria.articlelibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One page of an article search: the articles plus the page number and the page count.
 */
public class ArticleSearchBean implements Serializable {
    private ArrayList<Article> articles;
    private int nowpage;
    private int allpage;

    /**
     * True for a null bean or one without articles.
     */
    public static boolean isEmpty(ArticleSearchBean bean) {
        return bean == null || bean.articles == null || bean.articles.size() == 0;
    }

    public ArrayList<Article> getArticles() {
        return articles;
    }

    public int getNowpage() {
        return nowpage;
    }

    public int getAllpage() {
        return allpage;
    }
}
