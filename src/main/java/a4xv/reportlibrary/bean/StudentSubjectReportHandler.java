/*
 * Plain data holder for one student's report on one subject: day, exercise and essay counts, a
 * rate, display names and the subject resource. Each value is set and read through its own
 * accessor pair, and no field is derived from or checked against another.
 */
package a4xv.reportlibrary.bean;

import privanor.Bean.Res;

public class StudentSubjectReportHandler {


    /**
     * The three name strings start empty rather than null, so they can be shown or joined before
     * any setter runs; the setters take null as given, which removes that guarantee.
     */
    private String teacherName = "";

    private String className = "";
    private String subjectName= "";

    /**
     * Counts default to 0. No setter checks that a completed count stays within its matching
     * total.
     */
    private int allDayNum;
    private int arrangeDayNum;
    private int completeDayNum;
    private int allExerciseNum;
    private int completeExerciseNum;
    private int rightExerciseNum;
    private int allEssayNum;
    private int completeEssayNum;
    /**
     * Stored exactly as set and never computed from rightExerciseNum and completeExerciseNum, so
     * it can disagree with them if only one side is updated.
     */
    private float rightRate;
    /**
     * Null until setSubject is called; the setter keeps the given reference, so later changes to
     * that object show through getSubject.
     */
    private Res subject;
    private int dubnum;
    private int studentId;
    private int subjectId;
    /**
     * Starts as placeholder text instead of null, so getBookName returns something displayable
     * even if setBookName is never called.
     */
    private String bookName = "暂无";// 目前对应的教材



    /****************************************************************************************/
    // 下面的变量用于容器填充
    transient private String courseIds; //  课程的ids
    /****************************************************************************************/


    public int getStudentId() {
        return studentId;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public int getAllDayNum() {
        return allDayNum;
    }

    public void setAllDayNum(int allDayNum) {
        this.allDayNum = allDayNum;
    }

    public int getArrangeDayNum() {
        return arrangeDayNum;
    }

    public void setArrangeDayNum(int arrangeDayNum) {
        this.arrangeDayNum = arrangeDayNum;
    }

    public int getCompleteDayNum() {
        return completeDayNum;
    }

    public void setCompleteDayNum(int completeDayNum) {
        this.completeDayNum = completeDayNum;
    }

    public int getAllExerciseNum() {
        return allExerciseNum;
    }

    public void setAllExerciseNum(int allExerciseNum) {
        this.allExerciseNum = allExerciseNum;
    }

    public int getCompleteExerciseNum() {
        return completeExerciseNum;
    }

    public void setCompleteExerciseNum(int completeExerciseNum) {
        this.completeExerciseNum = completeExerciseNum;
    }

    public int getRightExerciseNum() {
        return rightExerciseNum;
    }

    public void setRightExerciseNum(int rightExerciseNum) {
        this.rightExerciseNum = rightExerciseNum;
    }

    public int getAllEssayNum() {
        return allEssayNum;
    }

    public void setAllEssayNum(int allEssayNum) {
        this.allEssayNum = allEssayNum;
    }

    public int getCompleteEssayNum() {
        return completeEssayNum;
    }

    public void setCompleteEssayNum(int completeEssayNum) {
        this.completeEssayNum = completeEssayNum;
    }

    public float getRightRate() {
        return rightRate;
    }

    public void setRightRate(float rightRate) {
        this.rightRate = rightRate;
    }

    public Res getSubject() {
        return subject;
    }

    public void setSubject(Res subject) {
        this.subject = subject;
    }

    public int getDubnum() {
        return dubnum;
    }

    public void setDubnum(int dubnum) {
        this.dubnum = dubnum;
    }

    public String getBookName() {
        return bookName;
    }

    /**
     * Passing null replaces the placeholder, after which getBookName returns null.
     */
    public void setBookName(String bookName) {
        this.bookName = bookName;
    }




}
