/*
 * Holds one school-user record as a plain data object: audit fields for creation and last change,
 * descriptive fields such as grade, sex and subject, and counters with their ranks. Boxed fields
 * such as state or schoolid stay null until set, while the primitive int counters default to 0, so
 * a count of 0 cannot be told apart from one never filled in. It implements Serializable, and Java
 * serialization then also writes the nested User, which succeeds only if User is serializable too.
 */
package privanor.Bean;

import java.io.Serializable;

public class Schooluser implements Serializable {
    /**
     * A primitive, so it is never null and reads as 0 until set.
     */
    private int id;
    private Integer ifdelete;//是否已删除
    private Integer state;
    private Integer usetime;//使用时长
    /**
     * The time fields are boxed Long and stay null until set.
     */
    private Long starttime;
    private Long createtime;
    private String createuser;
    private Integer createuserid;
    private Long altertime;
    private String alteruser;
    private Integer alteruserid;
    private String classinfo;
    private String grade;
    private String sex;
    private String subject;
    /**
     * These counts and the two ranks below are primitives starting at 0; their setters accept any
     * int, negatives included, with no check.
     */
    private int classnum;
    private int studentnum;
    private int worknum;
    private Integer schoolid;
    private int invitenum;
    private int invitenumrank;
    private int studentnumrank;
    /**
     * Stored as given with no copy, so changes made through the object returned by getUser act on
     * the same User held here.
     */
    private User user;
    private String schoolname;

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Long getAltertime() {
        return altertime;
    }

    public void setAltertime(Long altertime) {
        this.altertime = altertime;
    }

    public String getAlteruser() {
        return alteruser;
    }

    public void setAlteruser(String alteruser) {
        this.alteruser = alteruser;
    }

    public Integer getAlteruserid() {
        return alteruserid;
    }

    public void setAlteruserid(Integer alteruserid) {
        this.alteruserid = alteruserid;
    }

    public String getClassinfo() {
        return classinfo;
    }

    public void setClassinfo(String classinfo) {
        this.classinfo = classinfo;
    }

    public Long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }

    public String getCreateuser() {
        return createuser;
    }

    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public Integer getCreateuserid() {
        return createuserid;
    }

    public void setCreateuserid(Integer createuserid) {
        this.createuserid = createuserid;
    }

    public int getId() {
        return id;
    }

    /**
     * Takes an Integer but stores into an int field, so the value is unboxed: passing null throws
     * NullPointerException here.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIfdelete() {
        return ifdelete;
    }

    public void setIfdelete(Integer ifdelete) {
        this.ifdelete = ifdelete;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public Long getStarttime() {
        return starttime;
    }

    public void setStarttime(Long starttime) {
        this.starttime = starttime;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Integer getUsetime() {
        return usetime;
    }

    public void setUsetime(Integer usetime) {
        this.usetime = usetime;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public int getClassnum() {
        return classnum;
    }

    public void setClassnum(int classnum) {
        this.classnum = classnum;
    }

    public int getStudentnum() {
        return studentnum;
    }

    public void setStudentnum(int studentnum) {
        this.studentnum = studentnum;
    }

    public int getWorknum() {
        return worknum;
    }

    public void setWorknum(int worknum) {
        this.worknum = worknum;
    }

    public Integer getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(Integer schoolid) {
        this.schoolid = schoolid;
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

    public int getStudentnumrank() {
        return studentnumrank;
    }

    public void setStudentnumrank(int studentnumrank) {
        this.studentnumrank = studentnumrank;
    }

}
