/*
 * Serializable link between a class group and one student, with the link's creation time and two
 * optional rate values. The two rate getters handle an unset value differently: accuracy falls
 * back to 0, while submit rate can come back null. Sorting a list with the natural order puts
 * higher student scores first.
 */
package privanor.Bean;

import java.io.Serializable;
import java.util.Date;

/**
 * 功能：班级学生关系表
 */
public class ClassStudent implements Serializable, Comparable<ClassStudent> {

    private int id;

    private Classgrounp classgrounp;

    private Student student;

    private Date createtime;

    private Integer accuracyrate;
    private Integer submitrate;

    public ClassStudent() {
    }

    public ClassStudent(Classgrounp classgrounp, Student student, Date createtime) {
        this.classgrounp = classgrounp;
        this.student = student;
        this.createtime = createtime;
    }

    public Classgrounp getClassgrounp() {
        return classgrounp;
    }

    public void setClassgrounp(Classgrounp classgrounp) {
        this.classgrounp = classgrounp;
    }

    public Date getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Date createtime) {
        this.createtime = createtime;
    }

    public int getId() {
        return id;
    }

    /**
     * The Integer argument is unboxed into an int field, so passing null throws
     * NullPointerException.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    public Integer getAccuracyrate() {
        // Returns 0 while the rate is unset, so callers never get null here.
        return accuracyrate == null ? 0 : accuracyrate;
    }

    public void setAccuracyrate(Integer accuracyrate) {
        this.accuracyrate = accuracyrate;
    }

    public Integer getSubmitrate() {
        // Unlike the accuracy getter, this passes null straight through when the rate is unset.
        return submitrate == null ? null : submitrate;
    }

    public void setSubmitrate(Integer submitrate) {
        this.submitrate = submitrate;
    }

    @Override
    public int compareTo(ClassStudent another) {
        int x = 0;
        try {
            // Descending by score: with this score 80 and another 90, x is 10, so this entry sorts
            // after the other. Any exception while reading either score leaves x at 0, so the two
            // count as equal.
            x = another.getStudent().getScore() - this.student.getScore();
        } catch (Exception e) {

        }
        return x;
    }
}
