/*
 * Tracks one node of a student's study tree, typed by the TYPE_ constants, with counts of
 * arranged, completed and child items and a state of NONE, START or COMPLETE. Each update method
 * adds one to its counter, treating null as 0, and updateCompleteNum also resets the state.
 * Student and user are transient, so Java serialization skips them and they come back null after
 * deserializing, while tree is written, so Res must be serializable too.
 */
package privanor.Bean;

import java.io.Serializable;

@SuppressWarnings("serial")
public class StudentSubject implements Serializable {
    private Integer id;
    private transient Student student;
    private Res tree;
    private transient User user;
    private Integer pid;//父id
    private Integer type;
    private Integer worknum;
    private Integer childnum;
    private Integer arrangenum;
    private Integer completenum;
    private Integer state;
    private Long starttime;
    private Long completetime;

    public final static int NONE = 0;
    public final static int START = 1;
    public final static int COMPLETE = 2;

    public final static int TYPE_SUBJECT = 1;// 科目
    public final static int TYPE_BOOK = 2;// 课本
    public final static int TYPE_COURSE = 3;// 课程
    public final static int TYPE_MODEL = 4;// 模式

    public StudentSubject() {

    }

    /**
     * Sets every field except id, which stays null; the last parameter, endtime, is stored in
     * completetime.
     */
    public StudentSubject(Student student, Res tree, User user, Integer pid, Integer type,
                          Integer worknum, Integer childnum, Integer arrangenum, Integer completenum,
                          Integer state, Long starttime, Long endtime) {
        super();
        this.student = student;
        this.tree = tree;
        this.user = user;
        this.pid = pid;
        this.type = type;
        this.worknum = worknum;
        this.childnum = childnum;
        this.arrangenum = arrangenum;
        this.completenum = completenum;
        this.state = state;
        this.starttime = starttime;
        this.completetime = endtime;
    }

    public Integer getId() {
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

    public Res getTree() {
        return tree;
    }

    public void setTree(Res tree) {
        this.tree = tree;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Integer getPid() {
        return pid;
    }

    public void setPid(Integer pid) {
        this.pid = pid;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getWorknum() {
        return worknum;
    }

    public void setWorknum(Integer worknum) {
        this.worknum = worknum;
    }

    public Integer getChildnum() {
        return childnum;
    }

    public void setChildnum(Integer childnum) {
        this.childnum = childnum;
    }

    public Integer getArrangenum() {
        return arrangenum;
    }

    public void setArrangenum(Integer arrangenum) {
        this.arrangenum = arrangenum;
    }

    public Integer getCompletenum() {
        return completenum;
    }

    public void setCompletenum(Integer completenum) {
        this.completenum = completenum;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Long getStarttime() {
        return starttime;
    }

    public void setStarttime(Long starttime) {
        this.starttime = starttime;
    }

    /**
     * Null counts as 0, so the first call sets 1. The increment unboxes and reboxes the Integer
     * and wraps to a negative number past Integer.MAX_VALUE.
     */
    public void updateArrangeNum() {
        if (arrangenum == null) {
            arrangenum = 1;
        } else {
            arrangenum++;
        }
    }

    /**
     * Adds one completion, then sets state against arrangenum: with 3 arranged and 2 done the call
     * makes 3 and state becomes COMPLETE; with 1 done it makes 2 and state is START. A null
     * arrangenum fails the equals check, giving START. equals compares values, unlike == on
     * Integer objects.
     */
    public void updateCompleteNum() {
        if (completenum == null) {
            completenum = 1;
        } else {
            completenum++;
        }
        if (completenum.equals(arrangenum)) {
            this.state = COMPLETE;
        } else {
            this.state = START;
        }
    }

    public void updateWorkNum() {
        if (worknum == null) {
            worknum = 1;
        } else {
            worknum++;
        }
    }

    /**
     * Measures completion against childnum, while updateCompleteNum uses arrangenum; two nulls
     * count as complete, and one null beside a number does not.
     */
    public boolean isComplete() {
        if (completenum == null ? childnum == null : completenum.equals(childnum)) {
            return true;
        }
        return false;
    }

    public Long getCompletetime() {
        return completetime;
    }

    public void setCompletetime(Long completetime) {
        this.completetime = completetime;
    }

    @Override
    public String toString() {
        // Uses the tree's content as display text, or an empty string when no tree is set.
        return tree == null ? "" : tree.getContent();
    }
}
