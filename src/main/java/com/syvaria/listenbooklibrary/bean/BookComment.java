/*
 * Holds one user's comment on a book: the author, the id of the book, the text, the creation time
 * and a score. Every field has a plain getter and setter, so all values can be changed after
 * creation.
 */
package com.syvaria.listenbooklibrary.bean;

import java.io.Serializable;

import privanor.Bean.User;

/**
 * 书籍评论；score 为 0-10，显示时除以 2 得到星数
 */
public class BookComment implements Serializable {

    private User user;
    private String bookid;
    private String comment;
    /**
     * Primitive, so a comment without a time reads as 0 rather than null.
     */
    private long createtime;
    /**
     * Primitive, so an unset score reads as 0.
     */
    private int score;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
