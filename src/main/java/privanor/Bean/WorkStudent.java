/*
 * Serializable link between a Student and a Work, carrying day counts, accuracy, a start time and
 * tallies of correct, check-in, reward and wrong days. Two values are derived from the day counts:
 * a completion percentage and a completion flag. The day counts are nullable Integers, so both
 * must be set before the rate is asked for.
 */
package privanor.Bean;

import java.io.Serializable;

/**
 * 作业与学生关联对象
 */
public class WorkStudent implements Serializable {
    private int id;
    private Student student;
    private Work work;
    private Integer alldaynum;              //总天数
    private Integer completedaynum;         //完成天数
    private Integer accuracy;
    private Long createtime;                //选择作业的时间（开始做作业的时间）
    private int correctnum;                 //正确准确打卡的天数（按照作业内正确天数的算法）
    private int dakanum;                    //作业打卡的天数
    private int reward;                     //作业的奖励数量
    private int wrongnum;                   //作业的错误天数（把没做和不正确的合在一起）

    public WorkStudent() {
    }

    public WorkStudent(Student student, Work work) {
        this.student = student;
        this.work = work;
    }


    public WorkStudent(Student student, Work work, Integer accuracy, Long createtime) {
        this.student = student;
        this.work = work;
        this.accuracy = accuracy;
        this.createtime = createtime;
    }

    public int getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    public Work getWork() {
        return work;
    }

    public void setWork(Work work) {
        this.work = work;
    }

    public Integer getAlldaynum() {
        return alldaynum;
    }

    public void setAlldaynum(Integer alldaynum) {
        this.alldaynum = alldaynum;
    }

    public Integer getCompletedaynum() {
        return completedaynum;
    }

    public void setCompletedaynum(Integer completedaynum) {
        this.completedaynum = completedaynum;
    }

    public Integer getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(Integer accuracy) {
        this.accuracy = accuracy;
    }

    public Long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }

    public int getCorrectnum() {
        return correctnum;
    }

    public void setCorrectnum(int correctnum) {
        this.correctnum = correctnum;
    }

    public int getDakanum() {
        return dakanum;
    }

    public void setDakanum(int dakanum) {
        this.dakanum = dakanum;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public int getWrongnum() {
        return wrongnum;
    }

    public void setWrongnum(int wrongnum) {
        this.wrongnum = wrongnum;
    }

    /**
     * Percentage of completed days, truncated toward zero: 7 of 30 days gives 100f*7/30 = 23.33,
     * returned as 23. Because the division is in float, an alldaynum of 0 yields Infinity or NaN,
     * which the int cast turns into Integer.MAX_VALUE or 0. A null count throws
     * NullPointerException on unboxing.
     */
    public int getCompletetrate() {
        return (int) (100f * completedaynum / alldaynum);
    }

    /**
     * True when both counts are null or both hold the same value, and false when only one is null.
     * For example, 30 and 30 gives true and 30 and 29 gives false.
     */
    public boolean isCompleted() {
        // compare values, not Integer references
        return getAlldaynum() == null ? getCompletedaynum() == null : getAlldaynum().equals(getCompletedaynum());
    }
}
