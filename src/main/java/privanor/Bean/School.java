/*
 * A plain serializable record of one school's counts and rankings, read through getters. The rank
 * values are stored as given and are not computed from the counts here, so setting studentnum
 * leaves studentnumrank unchanged until that is set too.
 */
package privanor.Bean;

import java.io.Serializable;

/**
 * 功能：学校
 */
public class School implements Serializable {
    /**
     * No setter exists for id or classnum in this class, so a School built with the no-arg
     * constructor reports 0 for both unless other code fills the fields.
     */
    private int id;
    private String schoolname;
    private int classnum;         //班级数
    private int teachernum;       //老师数
    private int studentnum;       //学生数
    private int studentnumrank;   //学生数排名
    private int invitenum;        //邀请数
    private int invitenumrank;    //邀请数排名

    public School() {
    }

    public int getId() {
        return id;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public int getClassnum() {
        return classnum;
    }

    public int getTeachernum() {
        return teachernum;
    }

    public void setTeachernum(int teachernum) {
        this.teachernum = teachernum;
    }

    public int getStudentnum() {
        return studentnum;
    }

    public void setStudentnum(int studentnum) {
        this.studentnum = studentnum;
    }

    public int getStudentnumrank() {
        return studentnumrank;
    }

    public void setStudentnumrank(int studentnumrank) {
        this.studentnumrank = studentnumrank;
    }

    public int getInvitenum() {
        return invitenum;
    }

    public void setInvitenum(int invitenum) {
        this.invitenum = invitenum;
    }

    public int getInvitenumrank() {
        return invitenumrank;
    }

    public void setInvitenumrank(int invitenumrank) {
        this.invitenumrank = invitenumrank;
    }
}
