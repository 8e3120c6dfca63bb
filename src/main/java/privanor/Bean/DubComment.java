/*
 * Serializable comment on a dubbing: it holds the dubbing, the author, the text and the creation
 * time. The four-argument constructor leaves id unset, and only the content, user and time can be
 * read.
 */
package privanor.Bean;

import java.io.Serializable;

/**
 * 功能：配音评论
 */
public class DubComment implements Serializable {
    private Integer id;
    private Dubing dubing;
    private User user;
    private String content;
    private Long createtime;

    public DubComment() {
    }

    /**
     * id不在这里设置
     */
    public DubComment(Dubing dubing, User user, String content, Long createtime) {
        this.dubing = dubing;
        this.user = user;
        this.content = content;
        this.createtime = createtime;
    }

    public String getContent() {
        return content;
    }

    /**
     * 没有时间时为0
     */
    public long getCreatetime() {
        // createtime is a boxed Long that may be null; unboxing null would throw, so a missing
        // time is returned as 0.
        return createtime == null ? 0 : createtime;
    }

    public User getUser() {
        return user;
    }
}
