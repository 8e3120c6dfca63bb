/*
 * Serializable record linking an Essay, a Student and a Work, with a state byte, a submit time as
 * a Long, an Integer score, a remark and an image URL string. It has no behaviour beyond getters
 * and setters. The nullable wrapper types let score, state and submit time stay unset, while id is
 * a primitive int.
 */
package privanor.Bean;

import java.io.Serializable;

public class WorkEssayStudent implements Serializable {
    private int id;
    private Essay essay;
    private Student student;
    private Byte state;
    private Long submittime;
    private Integer score;
    private String remark;
    private Work work;
    private String imgurl;

    public WorkEssayStudent() {
    }

    /**
     * Leaves essay, student, work, score, remark and imgurl null. The Integer id is unboxed into
     * the int field, so a null id throws NullPointerException.
     */
    public WorkEssayStudent(Integer id, Byte state, Long submittime) {
        this.id = id;
        this.state = state;
        this.submittime = submittime;
    }

    public int getId() {
        return id;
    }

    /**
     * Takes an Integer but stores an int, so passing null throws NullPointerException.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Essay getEssay() {
        return essay;
    }

    public void setEssay(Essay essay) {
        this.essay = essay;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    public Byte getState() {
        return state;
    }

    public void setState(Byte state) {
        this.state = state;
    }

    public Long getSubmittime() {
        return submittime;
    }

    public void setSubmittime(Long submittime) {
        this.submittime = submittime;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Work getWork() {
        return work;
    }

    public void setWork(Work work) {
        this.work = work;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
