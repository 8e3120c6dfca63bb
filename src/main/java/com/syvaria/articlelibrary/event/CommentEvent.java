package com.syvaria.articlelibrary.event;

import com.syvaria.articlelibrary.bean.ArticleComment;

/**
 * Carries a new comment and the order the list is shown in.
 */
public class CommentEvent {
    public enum CommentType {
        DESC, ASC
    }

    private ArticleComment comment;
    private CommentType type;

    public CommentEvent(ArticleComment comment, CommentType type) {
        this.comment = comment;
        this.type = type;
    }

    public ArticleComment getComment() {
        return comment;
    }

    public CommentType getType() {
        return type;
    }
}
