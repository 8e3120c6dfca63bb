/*
 * A serializable student profile: identity, counts, rankings and teacher names, plus a linked User
 * and Credit level. Several getters take their result from those linked objects and fall back to 0
 * or null when the link is absent. Equality rests on id alone, so List.contains, HashSet and
 * HashMap treat records with the same id as one student.
 */
package privanor.Bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 功能：学生
 */
public class Student implements Serializable {
    private int id;
    private User user;
    private String schoolname;
    private String grade;             //年级 如"一年级"
    private Credit level;             //等级
    private int score;                //积分
    private int money;                //智币
    private int worknum;              //完成作业(闯关)数
    private int dubnum;               //配音数
    private int essaynum;             //作文数
    private int exercisenum;          //刷题数
    private int invitenum;            //邀请数
    private int inviterank;           //邀请排名
    private int schoolrank;           //校内排名
    private int countryrank;          //全国排名
    /**
     * Stored by reference: setTeachers keeps the list passed in, so later changes to that list
     * show through getTeachers.
     */
    private ArrayList<String> teachers; //任课老师名字

    public Student() {
    }

    public int getId() {
        return id;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    /**
     * 学生的真实姓名取自user, user为空时返回null
     */
    public String getRealname() {
        return user != null ? user.getRealname() : null;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public Grade getGradeEnum() {
        // Passes the stored grade text to Grade.getGrade on every call; nothing is cached, so a
        // setGrade call takes effect at once.
        return Grade.getGrade(grade);
    }

    public void setLevel(Credit level) {
        this.level = level;
    }

    /**
     * 等级数, 没有等级时为0
     */
    public int getLevel() {
        // Returns exactly getLevelNum's value, so the two getters cannot drift apart.
        return getLevelNum();
    }

    public int getLevelNum() {
        // Reads num from the Credit object; with no level set it returns 0 rather than throwing.
        return level != null ? level.getNum() : 0;
    }

    public String getLevelName() {
        return level != null ? level.getContent() : null;
    }

    public String getLevelPhotoUrl() {
        return level != null ? level.getPhoto() : null;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public int getWorknum() {
        return worknum;
    }

    public void setWorknum(int worknum) {
        this.worknum = worknum;
    }

    public int getDubnum() {
        return dubnum;
    }

    public void setDubnum(int dubnum) {
        this.dubnum = dubnum;
    }

    public int getEssaynum() {
        return essaynum;
    }

    public int getExercisenum() {
        return exercisenum;
    }

    public int getInvitenum() {
        return invitenum;
    }

    public void setInvitenum(int invitenum) {
        this.invitenum = invitenum;
    }

    public int getInviterank() {
        return inviterank;
    }

    public int getSchoolrank() {
        return schoolrank;
    }

    public void setSchoolrank(int schoolrank) {
        this.schoolrank = schoolrank;
    }

    public int getCountryrank() {
        return countryrank;
    }

    public ArrayList<String> getTeachers() {
        return teachers;
    }

    public void setTeachers(ArrayList<String> teachers) {
        this.teachers = teachers;
    }

    /**
     * 同一个学生(id相同)即相等
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Compares id only, so two objects with different names or counts but the same id are
        // equal; two students that are both still at id 0 also compare equal.
        return id == ((Student) o).id;
    }

    @Override
    public int hashCode() {
        // Returns id so that equal objects share a hash code, as HashSet and HashMap require.
        return id;
    }
}
