/*
 * A sample-data snapshot of one student's task day. It holds the book and pages read, a reading
 * history and a time range. For each step it holds a state int with its text and image URLs. All
 * fields are written through setters, each independent of the others.
 */
package privanor.Bean.task;

import java.util.ArrayList;

/**
 * 功能：学生一天的任务情况(示例数据用)
 */
public class TaskStudentDay {
    private TaskBook taskBook;
    private int bookreadpages;
    private ArrayList<ReadHistory> readHistories;
    private String starttime;
    private String endtime;
    /**
     * The four state ints are separate fields: setting one changes no other, and all start at 0.
     */
    private int booksignstate;
    private int xiuyixiustate;
    /**
     * The text and the URL list for the same step are set separately, and nothing keeps them in
     * step, so either can be null while the other is filled.
     */
    private String sXiuyixiu;
    private ArrayList<String> xiuyixiuurls;
    private int duhouganstate;
    private String sDuhougan;
    private ArrayList<String> duhouganurls;
    private int dakastate;

    public void setTaskBook(TaskBook taskBook) {
        this.taskBook = taskBook;
    }

    public void setBookreadpages(int bookreadpages) {
        this.bookreadpages = bookreadpages;
    }

    public void setReadHistories(ArrayList<ReadHistory> readHistories) {
        this.readHistories = readHistories;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setBooksignstate(int booksignstate) {
        this.booksignstate = booksignstate;
    }

    public void setXiuyixiustate(int xiuyixiustate) {
        this.xiuyixiustate = xiuyixiustate;
    }

    public void setsXiuyixiu(String sXiuyixiu) {
        this.sXiuyixiu = sXiuyixiu;
    }

    public void setXiuyixiuurls(ArrayList<String> xiuyixiuurls) {
        this.xiuyixiuurls = xiuyixiuurls;
    }

    public void setDuhouganstate(int duhouganstate) {
        this.duhouganstate = duhouganstate;
    }

    public void setsDuhougan(String sDuhougan) {
        this.sDuhougan = sDuhougan;
    }

    public void setDuhouganurls(ArrayList<String> duhouganurls) {
        this.duhouganurls = duhouganurls;
    }

    public void setDakastate(int dakastate) {
        this.dakastate = dakastate;
    }
}
