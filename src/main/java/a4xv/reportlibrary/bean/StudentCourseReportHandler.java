/*
 * Holds one student's report figures for a single course within a book: ids, display names, day,
 * exercise, essay, knowledge, model, exam and type counts, rates, ranking lists, and tree nodes
 * for the course and its book. Values go in only through setters and come out through getters.
 * Nothing is computed or checked against another field, so the caller must keep related values
 * consistent, such as a rate and its counts. Model lists here hold plain strings, while completed
 * essays are tree nodes. toString prints a labelled set of fields to standard output as a side
 * effect.
 */
package a4xv.reportlibrary.bean;

import java.util.ArrayList;

import privanor.Bean.Student;

public class StudentCourseReportHandler {
    private int studentId;
    private int courseId;
    /**
     * Name fields start as empty strings, so their getters return "" rather than null until a
     * setter stores something else.
     */
    private String teacherName = "";
    private String className = "";
    private String bookName = "";
    private String courseName = "";
    private int allDayNum;
    private int completeDayNum;
    private int arrangeDayNum;
    private int allExerciseNum;//总题数
    private int rightExerciseNum;//正确题目数
    private int allEssayNum;//所有文章数
    /**
     * Set directly rather than computed from rightExerciseNum and allExerciseNum; updating either
     * count does not change it.
     */
    private float rightRate;//正确率
    private float essayScore;//文章质量分
    private float exerciseSpeed;//做题速率
    private int dubnum;//录音次数
    private int allKnowNum;//知识总个数
    private int allModelNum;//题模总个数
    private int allExamNum;
    private int allTypeNum;
    private int completeKnowNum;//完成知识个数
    private int completeModelNum;//完成题模个数
    private int completeExamNum;
    private int completeTypeNum;
    /**
     * Both ranking lists default to null and keep the caller's reference and order unchanged.
     */
    private ArrayList<Student> countryRank;//全国排名
    private ArrayList<Student> schoolRank;//本校排名
    private Student student;
    /**
     * course and book are separate nodes; nothing here checks that the course belongs to the book
     * or that courseId matches course.
     */
    private TreeBean course;
    private TreeBean book;
    /**
     * String model lists default to null, and their sizes are not tied to allModelNum or
     * completeModelNum, which are set separately.
     */
    private ArrayList<String> allModels;
    private ArrayList<String> completeModels;

    /**
     * The only essay list kept here, with no matching list of all essays; it defaults to null and
     * is stored by reference.
     */
    private ArrayList<TreeBean> completeEssays;
    /**
     * Unlike the name fields above, this has no empty-string default, so getEssayName returns null
     * until it is set.
     */
    private String essayName;
    /**
     * Defaults to 0 and is set independently of allExerciseNum and rightExerciseNum.
     */
    private int completeExerciseNum;


    public int getStudentId() {
        return studentId;
    }

    public int getCourseId() {
        return courseId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public String getClassName() {
        return className;
    }

    public String getBookName() {
        return bookName;
    }

    public String getCourseName() {
        return courseName;
    }

    public int getAllDayNum() {
        return allDayNum;
    }

    public int getArrangeDayNum() {
        return arrangeDayNum;
    }

    public int getCompleteDayNum() {
        return completeDayNum;
    }

    public int getAllExerciseNum() {
        return allExerciseNum;
    }

    public int getRightExerciseNum() {
        return rightExerciseNum;
    }

    public int getAllEssayNum() {
        return allEssayNum;
    }

    public float getRightRate() {
        return rightRate;
    }

    public float getEssayScore() {
        return essayScore;
    }

    public float getExerciseSpeed() {
        return exerciseSpeed;
    }

    public ArrayList<TreeBean> getCompleteEssays() {
        return completeEssays;
    }

    public void setAllDayNum(int allDayNum) {
        this.allDayNum = allDayNum;
    }

    public void setAllEssayNum(int allEssayNum) {
        this.allEssayNum = allEssayNum;
    }

    public void setAllExerciseNum(int allExerciseNum) {
        this.allExerciseNum = allExerciseNum;
    }

    public void setArrangeDayNum(int arrangeDayNum) {
        this.arrangeDayNum = arrangeDayNum;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setCompleteDayNum(int completeDayNum) {
        this.completeDayNum = completeDayNum;
    }

    /**
     * Stores the caller's list itself, so later edits to that list show through getCompleteEssays.
     */
    public void setCompleteEssays(ArrayList<TreeBean> completeEssays) {
        this.completeEssays = completeEssays;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public void setEssayScore(float essayScore) {
        this.essayScore = essayScore;
    }

    public void setExerciseSpeed(float exerciseSpeed) {
        this.exerciseSpeed = exerciseSpeed;
    }

    public void setRightExerciseNum(int rightExerciseNum) {
        this.rightExerciseNum = rightExerciseNum;
    }

    public void setRightRate(float rightRate) {
        this.rightRate = rightRate;
    }

    public void setStudentId(int studentId) {
        this.studentId = studentId;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public ArrayList<Student> getCountryRank() {
        return countryRank;
    }

    public void setCountryRank(ArrayList<Student> countryRank) {
        this.countryRank = countryRank;
    }

    public ArrayList<Student> getSchoolRank() {
        return schoolRank;
    }

    public void setSchoolRank(ArrayList<Student> schoolRank) {
        this.schoolRank = schoolRank;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    public int getAllExamNum() {
        return allExamNum;
    }

    public void setAllExamNum(int allExamNum) {
        this.allExamNum = allExamNum;
    }

    public int getAllKnowNum() {
        return allKnowNum;
    }

    public void setAllKnowNum(int allKnowNum) {
        this.allKnowNum = allKnowNum;
    }

    public int getAllModelNum() {
        return allModelNum;
    }

    public void setAllModelNum(int allModelNum) {
        this.allModelNum = allModelNum;
    }

    public int getAllTypeNum() {
        return allTypeNum;
    }

    public void setAllTypeNum(int allTypeNum) {
        this.allTypeNum = allTypeNum;
    }

    public int getCompleteExamNum() {
        return completeExamNum;
    }

    public void setCompleteExamNum(int completeExamNum) {
        this.completeExamNum = completeExamNum;
    }

    public int getCompleteKnowNum() {
        return completeKnowNum;
    }

    public void setCompleteKnowNum(int completeKnowNum) {
        this.completeKnowNum = completeKnowNum;
    }

    public int getCompleteModelNum() {
        return completeModelNum;
    }

    public void setCompleteModelNum(int completeModelNum) {
        this.completeModelNum = completeModelNum;
    }

    public int getCompleteTypeNum() {
        return completeTypeNum;
    }

    public void setCompleteTypeNum(int completeTypeNum) {
        this.completeTypeNum = completeTypeNum;
    }

    public TreeBean getCourse() {
        return course;
    }

    public void setCourse(TreeBean course) {
        this.course = course;
    }

    public TreeBean getBook() {
        return book;
    }

    public void setBook(TreeBean book) {
        this.book = book;
    }

    public String getEssayName() {
        return essayName;
    }

    public void setEssayName(String essayName) {
        this.essayName = essayName;
    }

    public int getCompleteExerciseNum() {
        return completeExerciseNum;
    }

    public void setCompleteExerciseNum(int completeExerciseNum) {
        this.completeExerciseNum = completeExerciseNum;
    }

    public int getDubnum() {
        return dubnum;
    }

    public void setDubnum(int dubnum) {
        this.dubnum = dubnum;
    }

    public ArrayList<String> getAllModels() {
        return allModels;
    }

    /**
     * Keeps the reference given, so adding to the list afterwards changes what getAllModels
     * returns.
     */
    public void setAllModels(ArrayList<String> allModels) {
        this.allModels = allModels;
    }

    public ArrayList<String> getCompleteModels() {
        return completeModels;
    }

    public void setCompleteModels(ArrayList<String> completeModels) {
        this.completeModels = completeModels;
    }

    /**
     * Each call writes twelve labelled lines to standard output, including the course name, then
     * returns Object's default class-name-and-hash string rather than any of the values.
     */
    @Override
    public String toString() {
        System.out.println("teacherName:" + teacherName);
        System.out.println("classname:" + className);
        System.out.println("bookname:" + bookName);
        System.out.println("coursename:" + courseName);
        System.out.println("alldaynum:" + allDayNum);
        System.out.println("arrangenum:" + arrangeDayNum);
        System.out.println("completedaynum:" + completeDayNum);
        System.out.println("allexercisenum:" + allExerciseNum);
        System.out.println("rightexercisenum:" + rightExerciseNum);
        System.out.println("rightrate:" + rightRate);
        System.out.println("essaynum:" + allEssayNum);
        System.out.println("essayscore:" + essayScore);
        return super.toString();
    }
}
