package a4xv.reportlibrary.bean;

import java.io.Serializable;

/**
 * A node of a report (chapter, course or essay) named by its content. Nodes with the same content
 * are equal, so a completed node is found in the list of all nodes.
 */
public class TreeBean implements Serializable {
    private String content;

    public TreeBean() {
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof TreeBean)) return false;
        String other = ((TreeBean) o).content;
        return content == null ? other == null : content.equals(other);
    }

    @Override
    public int hashCode() {
        return content == null ? 0 : content.hashCode();
    }
}
