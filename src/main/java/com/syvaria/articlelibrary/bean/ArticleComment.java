/*
 * Holds one comment on an article: the user who wrote it, its text and its creation time, all set
 * once through the constructor.
 */
package com.syvaria.articlelibrary.bean;

import java.io.Serializable;

import privanor.Bean.User;

/**
 * One comment on an article (Gson bean). createtime is in milliseconds.
 */
public class ArticleComment implements Serializable {
    private User user;
    private String content;
    /**
     * Boxed, so a comment parsed without this field returns null from getCreatetime.
     */
    private Long createtime;

    public ArticleComment(User user, String content, long createtime) {
        this.user = user;
        this.content = content;
        this.createtime = createtime;
    }

    public User getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public Long getCreatetime() {
        return createtime;
    }
}
