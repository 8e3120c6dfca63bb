/*
 * Describes one homework assignment as a class sees it: titles, book and subject, class group,
 * teacher, day counts and class-wide figures such as submit, check-in and correctness rates. Two
 * works are equal when their ids match. isCompleted compares the number of days done with the
 * total number of days.
 */
package privanor.Bean;

import java.io.Serializable;

public class Work implements Serializable {

    private int id; //作业id
    private String worktitle; //作业名字
    private String bookname; //课本名字
    private String subjectname; //课程名字
    private Classgrounp classgrounp;//作业班级
    private String daytitle;//课文单词的章节（unit）

    private String teachername;

    /**
     * Stored as int but exposed through Integer accessors; the setter unboxes, so it needs a
     * non-null argument.
     */
    private int daynum; //作业天数
    private int daydoingnum;//当前作业已经做到第几天

    /**
     * Boxed, so it stays null until set.
     */
    private Integer studentnum; //当前作业学生总数

    private Integer submitnum; //作业提交情况总计
    private int submitrate; //班级作业提交率
    private int tipnum;//点赞总数
    private int dakarate;//班级作业打卡率
    private int exercisenum; //作业单词总数
    private int rightrate; //班级作业正确率

    private Byte publishstate; //发布状态
    private Long publishtime; //发布时间
    private Long createtime; //创建时间


    public Classgrounp getClassgrounp() {
        return classgrounp;
    }

    public void setClassgrounp(Classgrounp classgrounp) {
        this.classgrounp = classgrounp;
    }

    public Long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }

    public int getId() {
        return id;
    }

    /**
     * The argument is unboxed into the int field, so it must be non-null.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Byte getPublishstate() {
        return publishstate;
    }

    public void setPublishstate(Byte publishstate) {
        this.publishstate = publishstate;
    }

    public Long getPublishtime() {
        return publishtime;
    }

    public void setPublishtime(Long publishtime) {
        this.publishtime = publishtime;
    }

    public Integer getStudentnum() {
        return studentnum;
    }

    public void setStudentnum(Integer studentnum) {
        this.studentnum = studentnum;
    }

    public Integer getSubmitnum() {
        return submitnum;
    }

    public void setSubmitnum(Integer submitnum) {
        this.submitnum = submitnum;
    }

    public String getWorktitle() {
        return worktitle;
    }

    public void setWorktitle(String worktitle) {
        this.worktitle = worktitle;
    }


    public Integer getDaynum() {
        return daynum;
    }

    public void setDaynum(Integer daynum) {
        this.daynum = daynum;
    }

    public String getBookname() {
        return bookname;
    }

    public void setBookname(String bookname) {
        this.bookname = bookname;
    }

    public String getDaytitle() {
        return daytitle;
    }

    public void setDaytitle(String daytitle) {
        this.daytitle = daytitle;
    }

    public String getSubjectname() {
        return subjectname;
    }

    public void setSubjectname(String subjectname) {
        this.subjectname = subjectname;
    }

    public String getTeachername() {
        // Returns a fixed default title when no teacher name is set.
        return teachername == null ? "老师" : teachername;
    }

    public void setTeachername(String teachername) {
        this.teachername = teachername;
    }

    public int getDaydoingnum() {
        return daydoingnum;
    }

    public void setDaydoingnum(int daydoingnum) {
        this.daydoingnum = daydoingnum;
    }

    public int getTipnum() {
        return tipnum;
    }

    public void setTipnum(int tipnum) {
        this.tipnum = tipnum;
    }

    public int getDakarate() {
        return dakarate;
    }

    public void setDakarate(int dakarate) {
        this.dakarate = dakarate;
    }

    public int getExercisenum() {
        return exercisenum;
    }

    public void setExercisenum(int exercisenum) {
        this.exercisenum = exercisenum;
    }

    public int getRightrate() {
        return rightrate;
    }

    public void setRightrate(int rightrate) {
        this.rightrate = rightrate;
    }

    public int getSubmitrate() {
        return submitrate;
    }

    public void setSubmitrate(int submitrate) {
        this.submitrate = submitrate;
    }

    public boolean equals(Object o){
        // Equality depends on id alone; every other field is ignored, and a null or non-Work
        // argument gives false.
        return (o instanceof Work) && (((Work) o).getId() == id);
    }

    public boolean isCompleted(){//作业天数全部完成

        // getDaynum returns Integer, which is unboxed for the comparison with the int, so values
        // are compared, not references. With daynum 5, daydoingnum 5 gives true and 3 gives false.
        return getDaynum() == getDaydoingnum();
    }
}
