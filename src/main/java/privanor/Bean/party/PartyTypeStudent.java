/*
 * Serializable per-type score row for a student, where type names the category the figures belong
 * to. It holds a score, a day count, a book count, a completed book count, an overall rank, and
 * check-in, invite and help counts. There are only getters and setters with no checks. Int fields
 * default to 0, and type and student stay null until set.
 */
package privanor.Bean.party;

import java.io.Serializable;

import privanor.Bean.Student;

/**
 * 保存每个类型的分数
 */
public class PartyTypeStudent implements Serializable {
    private int id;
    private String type;  //单项分数类型    book 读书 abook 报书
    private int score;   //单项分数
    private int daynum; //单项持续天数
    private int booknum; //单项本数 分摊制
    /**
     * Counted separately from booknum, and nothing here keeps it at or below booknum.
     */
    private int completeBooknum;//完成的填上
    private int allRank;//总排名
    private Student student;
    /**
     * Unlike the private fields above, these three are protected, so subclasses and classes in the
     * package reach them directly.
     */
    protected int dakanum;             //打卡数量
    protected int invitenum;          //邀请的朋友数量
    protected int zannum;             //帮助的朋友数量

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getDaynum() {
        return daynum;
    }

    public void setDaynum(int daynum) {
        this.daynum = daynum;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getBooknum() {
        return booknum;
    }

    public void setBooknum(int booknum) {
        this.booknum = booknum;
    }

    public int getCompleteBooknum() {
        return completeBooknum;
    }

    public void setCompleteBooknum(int completeBooknum) {
        this.completeBooknum = completeBooknum;
    }

    public int getAllRank() {
        return allRank;
    }

    public void setAllRank(int allRank) {
        this.allRank = allRank;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    public int getDakanum() {
        return dakanum;
    }

    public void setDakanum(int dakanum) {
        this.dakanum = dakanum;
    }

    public int getZannum() {
        return zannum;
    }

    public void setZannum(int zannum) {
        this.zannum = zannum;
    }

    public int getInvitenum() {
        return invitenum;
    }

    public void setInvitenum(int invitenum) {
        this.invitenum = invitenum;
    }
}
