/*
 * A filter option whose text and type are fixed at construction while its selected flag can be
 * toggled.
 */
package privanor.Bean.work;

/**
 * 功能：筛选条件项, active为是否选中
 */
public class ItemWorkScreen {
    private String content;
    private boolean active;
    private int type;

    public ItemWorkScreen(String content, boolean active, int type) {
        this.content = content;
        this.active = active;
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public boolean isActive() {
        return active;
    }

    /**
     * The only mutator, so a list can flip selection on existing items without rebuilding them.
     */
    public void setActive(boolean active) {
        this.active = active;
    }

    public int getType() {
        return type;
    }
}
