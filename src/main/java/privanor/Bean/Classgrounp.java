/*
 * Serializable record of a class group: its name, book, grade, school, teacher and student count.
 * Two instances are equal, and hash alike, exactly when their ids match. Photo values are turned
 * into absolute URLs on a fixed media host. The grade string maps to the Grade enum on demand.
 */
package privanor.Bean;

import java.io.Serializable;

public class Classgrounp implements Serializable {
    private int id;
    private String classname;
    private String bookname;
    private byte ifopen;
    private String content;
    private String grade;
    private Long createtime;
    private byte ifexist;
    private int studentnum;
    private Integer classcode;
    private String teachername;
    private String teacherphoto;

    /**
     * 学校名
     */
    private String schoolname;
    /**
     * 学校ID
     */
    private int schoolid;
    /**
     * 声明是否自动添加
     */
    private boolean autoAdd;
    /**
     * 班级图标 photo
     */
    private String photo;
    /**
     * 标记此选中状态
     */
    private boolean selectState;

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public Long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public byte getIfexist() {
        return ifexist;
    }

    public void setIfexist(byte ifexist) {
        this.ifexist = ifexist;
    }

    public byte getIfopen() {
        return ifopen;
    }

    public void setIfopen(byte ifopen) {
        this.ifopen = ifopen;
    }

    public int getStudentnum() {
        return studentnum;
    }

    public void setStudentnum(int studentnum) {
        this.studentnum = studentnum;
    }

    public Integer getClasscode() {
        return classcode;
    }

    public void setClasscode(Integer classcode) {
        this.classcode = classcode;
    }

    public boolean isSelectState() {
        return selectState;
    }

    public void setSelectState(boolean selectState) {
        this.selectState = selectState;
    }

    public String getTeachername() {
        return teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public boolean isAutoAdd() {
        return autoAdd;
    }

    public void setAutoAdd(boolean autoAdd) {
        this.autoAdd = autoAdd;
    }

    public int getSchoolid() {
        return schoolid;
    }

    public void setSchoolid(int schoolid) {
        this.schoolid = schoolid;
    }

    public String getSchoolname() {
        return schoolname;
    }

    public void setSchoolname(String schoolname) {
        this.schoolname = schoolname;
    }

    public String getPhotoUrl() {
        return photo == null ? "" : photo.startsWith("http://") ? photo : "http://media.schoolapp.example/" + photo;
    }

    public void setPhoto(String photo) {
        if (photo == null) {
            this.photo = "";
        } else {
            if (photo.startsWith("http://")) {
                this.photo = photo;
            } else {
                // Keeps only the last path segment: "img/cls/a.png" becomes the host prefix
                // followed by "a.png", and a value without slashes is kept whole.
                String[] split = photo.split("/");
                this.photo = "http://media.schoolapp.example/" + split[split.length - 1];
            }
        }
    }

    public String getTeacherphoto() {
        return teacherphoto == null ? "" : teacherphoto.startsWith("http://") || teacherphoto.startsWith("https://") ? teacherphoto : "http://media.schoolapp.example/" + teacherphoto;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares only ids, so two objects with different names but the same id are equal. This
        // keeps it consistent with hashCode.
        return obj instanceof Classgrounp && ((Classgrounp) obj).getId() == id;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public Grade getGradeEnum() {
        // Unknown or null grade strings give Grade.NONE.
        return Grade.getGrade(this.grade);
    }

    public void setTeacherphoto(String teacherphoto) {
        this.teacherphoto = teacherphoto;
    }

    @Override
    public String toString() {
        // Returns the class name, which may be null if it was never set.
        return this.classname;
    }
}
