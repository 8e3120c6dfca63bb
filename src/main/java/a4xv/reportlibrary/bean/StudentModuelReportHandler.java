/*
 * Holds one student's report figures for a whole book, in the same shape as the book report: ids,
 * display names, day, exercise, essay, knowledge, model, exam and type counts, rates, ranking
 * lists, and tree nodes for the book, its essays and its courses. All values go in through setters
 * and come out through getters with no computation or validation, so the caller must keep related
 * values consistent. Unlike the book report it has no subject name, arranged-essay count or
 * derived completed-essay count. toString prints a labelled set of fields to standard output.
 */
package a4xv.reportlibrary.bean;

import java.util.ArrayList;

import privanor.Bean.Student;

public class StudentModuelReportHandler {
    private int studentId;
    private int bookId;
    /**
     * Name fields default to "", so their getters return an empty string rather than null until a
     * setter runs.
     */
    private String teacherName = "";
    private String className = "";
    private String bookName = "";
    private int allDayNum;
    private int completeDayNum;
    private int arrangeDayNum;
    private int allExerciseNum;//总题数
    private int rightExerciseNum;//正确题目数
    private int allEssayNum;//所有文章数
    /**
     * Stored as given; it is not recalculated when rightExerciseNum or allExerciseNum change.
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
     * Plain string that is never split or parsed here; its format is whatever the setter received.
     */
    private String courseIds;//所有章节ids
    /**
     * Ranking lists default to null and are held by reference in the order supplied.
     */
    private ArrayList<Student> countryRank;//全国排名
    private ArrayList<Student> schoolRank;//本校排名
    private Student student;
    private TreeBean book;
    /**
     * Essay and course lists default to null and share the caller's reference, so the counters
     * such as allEssayNum are not updated from their sizes.
     */
    private ArrayList<TreeBean> completeEssays;
    private ArrayList<TreeBean> completeCourses;
    private ArrayList<TreeBean> allEssays;
    private ArrayList<TreeBean> allCourses;


    public int getStudentId() {
        return studentId;
    }

    /**
     * Lower-case variant that reads the same bookId field as getBookId, so both always give the
     * same value.
     */
    public int getbookId() {
        return bookId;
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

    public ArrayList<TreeBean> getCompleteCourses() {
        return completeCourses;
    }

    /**
     * Returns the same list object as getCompleteCourses, so both names see what
     * setCompleteCourses last stored.
     */
    public ArrayList<TreeBean> getCompleteCourse() {
        return completeCourses;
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

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * Keeps the caller's list itself, not a copy.
     */
    public void setCompleteCourses(ArrayList<TreeBean> completeCourses) {
        this.completeCourses = completeCourses;
    }

    public void setCompleteDayNum(int completeDayNum) {
        this.completeDayNum = completeDayNum;
    }

    public void setCompleteEssays(ArrayList<TreeBean> completeEssays) {
        this.completeEssays = completeEssays;
    }

    public void setCourseIds(String courseIds) {
        this.courseIds = courseIds;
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

    public ArrayList<TreeBean> getAllCourses() {
        return allCourses;
    }

    public void setAllCourses(ArrayList<TreeBean> allCourses) {
        this.allCourses = allCourses;
    }

    public ArrayList<TreeBean> getAllEssays() {
        return allEssays;
    }

    public void setAllEssays(ArrayList<TreeBean> allEssays) {
        this.allEssays = allEssays;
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

    public TreeBean getBook() {
        return book;
    }

    public void setBook(TreeBean book) {
        this.book = book;
    }

    /**
     * Second reader of bookId, with capitalisation matching setBookId.
     */
    public int getBookId() {
        return bookId;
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

    public String getCourseIds() {
        return courseIds;
    }

    public int getDubnum() {
        return dubnum;
    }

    public void setDubnum(int dubnum) {
        this.dubnum = dubnum;
    }

    public int getCompleteExerciseNum() {
        return completeExerciseNum;
    }

    public void setCompleteExerciseNum(int completeExerciseNum) {
        this.completeExerciseNum = completeExerciseNum;
    }

    /**
     * Declared after its accessors, which Java allows; it defaults to 0 like the other counters.
     */
    private int completeExerciseNum;

    /**
     * Each call writes eleven labelled lines to standard output, then returns Object's default
     * class-name-and-hash string, so the report values appear only in the printed output and never
     * in the returned text.
     */
    @Override
    public String toString() {
        System.out.println("teacherName:" + teacherName);
        System.out.println("classname:" + className);
        System.out.println("bookname:" + bookName);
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
