/*
 * Describes one day within a work assignment: its resource and exercises, its essay or script, the
 * kind of task, and class-level figures such as accuracy, check-ins, time spent and number of
 * submitters. The four-argument constructor fills only those figures together with the work id;
 * all other fields are set through setters.
 */
package privanor.Bean;

import java.io.Serializable;

public class WorkDay implements Serializable {

    public static final int EXERCISE = 1;//练习
    public static final int ESSAY = 2;//作文
    public static final int EXE_DUB = 3;//配音

    private int id;//作业天数的id
    private int workid;

    private Res day;//天数中的文件以及文章
    private Essay essay;//该天的作文
    /**
     * The setter does not check the value, so any int is accepted.
     */
    private int type; //该字段取值为 EXERCISE或者ESSAY或者 EXE_DUB
    private Script script;

    private Integer accuracy; //正确率
    private int dakanum;//打卡数
    private Integer spendtime; //用时
    private Integer submitnum; //提交人数
    private Integer allnum;

    public WorkDay() {

    }

    /**
     * workid is unboxed and must be non-null. The other three stay boxed and may be null, and id
     * remains 0.
     */
    public WorkDay(Integer workid, Integer accuracy, Integer spendtime, Integer submitnum) {
        this.workid = workid;
        this.accuracy = accuracy;
        this.spendtime = spendtime;
        this.submitnum = submitnum;
    }

    public int getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public int getWorkid() {
        return workid;
    }

    public void setWorkid(Integer workid) {
        this.workid = workid;
    }

    /**
     * Unlike StudentWorkDay, returns the stored value, null included.
     */
    public Integer getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Integer accuracy) {
        this.accuracy = accuracy;
    }

    public Integer getSpendtime() {
        return spendtime;
    }

    public void setSpendtime(Integer spendtime) {
        this.spendtime = spendtime;
    }

    public Integer getAllnum() {
        return allnum;
    }

    public void setAllnum(Integer allnum) {
        this.allnum = allnum;
    }

    public Integer getSubmitnum() {
        return submitnum;
    }

    public void setSubmitnum(Integer submitnum) {
        this.submitnum = submitnum;
    }

    public Res getDay() {
        return day;
    }

    public void setDay(Res day) {
        this.day = day;
    }

    public Essay getEssay() {
        return essay;
    }

    public void setEssay(Essay essay) {
        this.essay = essay;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Script getScript() {
        return script;
    }

    public void setScript(Script script) {
        this.script = script;
    }

    public int getDakanum() {
        return dakanum;
    }

    public void setDakanum(int dakanum) {
        this.dakanum = dakanum;
    }
}
