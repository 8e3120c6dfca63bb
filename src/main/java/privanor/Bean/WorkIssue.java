/*
 * Serializable record pairing an issue id with a work id, holding per-pair accuracy, spend time
 * and submit count as nullable Integers. It has only getters and setters. Because id, issueid and
 * workid are primitive ints, their Integer setters and the constructor unbox the argument and
 * throw on null.
 */
package privanor.Bean;

import java.io.Serializable;

public class WorkIssue implements Serializable {
    private int id;
    private int issueid;
    private int workid;
    private Integer spendtime;
    private Integer submitnum;
    private Integer accuracy;

    public WorkIssue() {
    }

    /**
     * Leaves id at 0. Accuracy, spendtime and submitnum may be null, but a null issueid or workid
     * throws NullPointerException on unboxing.
     */
    public WorkIssue(Integer issueid, Integer workid, Integer accuracy, Integer spendtime, Integer submitnum) {
        this.issueid = issueid;
        this.workid = workid;
        this.accuracy = accuracy;
        this.spendtime = spendtime;
        this.submitnum = submitnum;
    }

    public Integer getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Integer accuracy) {
        this.accuracy = accuracy;
    }

    public int getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getIssueid() {
        return issueid;
    }

    public void setIssueid(Integer issueid) {
        this.issueid = issueid;
    }

    public Integer getSpendtime() {
        return spendtime;
    }

    public void setSpendtime(Integer spendtime) {
        this.spendtime = spendtime;
    }

    public Integer getSubmitnum() {
        return submitnum;
    }

    public void setSubmitnum(Integer submitnum) {
        this.submitnum = submitnum;
    }


    public Integer getWorkid() {
        return workid;
    }

    public void setWorkid(Integer workid) {
        this.workid = workid;
    }


}
