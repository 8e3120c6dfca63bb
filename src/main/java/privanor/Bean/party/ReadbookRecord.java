/*
 * A serializable record of one reading session: a page range, its day text and a timestamp. The
 * fields are read-only here, and nothing derives day from createtime.
 */
package privanor.Bean.party;

import java.io.Serializable;

/**
 * 功能：一次读书记录, 从start页读到end页
 */
public class ReadbookRecord implements Serializable {
    private int start;
    private int end;
    private String day;        //日期 yyyy-MM-dd
    private Long createtime;

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public String getDay() {
        return day;
    }

    public Long getCreatetime() {
        return createtime;
    }
}
