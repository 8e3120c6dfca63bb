/*
 * A serializable record of one homework check-in, keyed by work, day and student ids.
 */
package privanor.Bean;

import java.io.Serializable;

import privanor.Util.data.DateFormat;

/**
 * 功能：作业打卡记录
 */
public class WorkSign implements Serializable {
    private Integer id;
    /**
     * Only workid and dayid have getters; id and studentid are held without accessors in this
     * class.
     */
    private Integer workid;
    private Integer dayid;
    private Integer studentid;
    private String createdate;  //打卡日期 yyyy-MM-dd
    private Long createtime;    //打卡时间

    public WorkSign() {
    }

    /**
     * 打卡日期由打卡时间得出
     */
    public WorkSign(Integer workid, Integer dayid, Integer studentid, Long createtime) {
        this.workid = workid;
        this.dayid = dayid;
        this.studentid = studentid;
        this.createtime = createtime;
        // createdate is fixed here from createtime. The two setters change each field separately,
        // so calling setCreatetime alone leaves the date text stale.
        this.createdate = DateFormat.yearMonthDay(createtime);
    }

    public Integer getWorkid() {
        return workid;
    }

    public Integer getDayid() {
        return dayid;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public Long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }
}
