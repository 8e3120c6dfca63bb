/*
 * A sample-data record of a page range plus ready-made time text; its fields are written through
 * setters and never read back in this class.
 */
package privanor.Bean.task;

/**
 * 功能：读书历史(示例数据用), 从start页读到end页
 */
public class ReadHistory {
    private int start;
    private int end;
    private String time;   //如"2天前阅读了20页"

    public void setStart(int start) {
        this.start = start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
