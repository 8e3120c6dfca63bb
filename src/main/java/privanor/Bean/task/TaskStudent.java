/*
 * A sample-data row for one student in a task, combining the linked Student with book, progress,
 * score and rank values. Each field is written through its own setter and none has a getter in
 * this class. Each value is therefore whatever the last setter call left, or 0 or null by default.
 */
package privanor.Bean.task;

import privanor.Bean.Student;

/**
 * 功能：任务中的学生(示例数据用)
 */
public class TaskStudent {
    /**
     * Held by reference, so later changes to that Student are visible through this row.
     */
    private Student student;
    private String bookname;
    private String bookurl;
    /**
     * allnum and readnum are stored separately; no progress ratio is computed from them here.
     */
    private int allnum;       //总页数
    private int readnum;      //已读页数
    private int taskstate;
    private int account;      //积分
    private int daynum;
    private int booknum;
    private int identtype;
    private int weekrank;
    private int termrank;
    private int sumrank;

    public void setStudent(Student student) {
        this.student = student;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public void setBookurl(String bookurl) {
        this.bookurl = bookurl;
    }

    public void setAllnum(int allnum) {
        this.allnum = allnum;
    }

    public void setReadnum(int readnum) {
        this.readnum = readnum;
    }

    public void setTaskstate(int taskstate) {
        this.taskstate = taskstate;
    }

    public void setAccount(int account) {
        this.account = account;
    }

    public void setDaynum(int daynum) {
        this.daynum = daynum;
    }

    public void setBooknum(int booknum) {
        this.booknum = booknum;
    }

    public void setIdenttype(int identtype) {
        this.identtype = identtype;
    }

    public void setWeekrank(int weekrank) {
        this.weekrank = weekrank;
    }

    public void setTermrank(int termrank) {
        this.termrank = termrank;
    }

    public void setSumrank(int sumrank) {
        this.sumrank = sumrank;
    }
}
