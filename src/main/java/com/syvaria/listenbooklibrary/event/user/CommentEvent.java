/*
 * Wraps one BookComment so it can be passed around as a single object. The constructor sets it,
 * and the setter can replace it.
 */
package com.syvaria.listenbooklibrary.event.user;

import com.syvaria.listenbooklibrary.bean.BookComment;

/**
 * 评论事件
 */

public class CommentEvent {
    private BookComment bookComment;

    public CommentEvent(BookComment bookComment){
        this.bookComment = bookComment;
    }

    public BookComment getBookComment() {
        return bookComment;
    }

    public void setBookComment(BookComment bookComment) {
        this.bookComment = bookComment;
    }
}
