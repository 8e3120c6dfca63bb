/*
 * Holds one student's record for one day of a work assignment: the work and day it belongs to, the
 * kind of task, counts of correct and wrong answers, timing, submit state and teacher feedback.
 * Fields are filled through setters. getSpendtime and getAccuracy return 0 in place of null.
 * getRewordSorce derives a coin amount from the day's exercise count and the accuracy, and convert
 * copies the scoring fields into a WorkDayStudent. toString builds a key from the student, work
 * and day ids.
 */
package privanor.Bean;

import java.io.Serializable;

public class StudentWorkDay implements Serializable {

    /**
     * Values for type; WorkDay declares the same three numbers.
     */
    public static final int EXERCISE = 1;//练习
    public static final int ESSAY = 2;//作文
    public static final int EXE_DUB = 3;//配音文章

    private int id;
    private Work work;
    private int studentid;
    private Res day;
    private int type;
    private String feel;
    private int correctnum;
    private String correcturl;
    private Essay essay;
    private Integer dubid;
    private Dubing dubing;
    private Script script;

    private int wrongnum;
    /**
     * Boxed so an unset value is null; the getters for spendtime and accuracy report that null as
     * 0.
     */
    private Integer spendtime;
    private Integer accuracy;
    private Long submittime;
    private Byte submitstate;
    private String remark;
    private String imgurl;
    private String postilurl;
    private Integer score;
    private int reward;//赠送智币
    private int isdaka;//是否已打卡

    public StudentWorkDay() {

    }

    /**
     * Fills only id, submit state, submit time and spend time; id is unboxed into the int field,
     * so it must be non-null.
     */
    public StudentWorkDay(Integer id, Byte submitstate, Long submittime, Integer spendtime) {
        this.id = id;
        this.submitstate = submitstate;
        this.submittime = submittime;
        this.spendtime = spendtime;
    }

    public int getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Work getWork() {
        return work;
    }

    public void setWork(Work work) {
        this.work = work;
    }

    public int getStudentid() {
        return studentid;
    }

    public void setStudentid(int studentid) {
        this.studentid = studentid;
    }

    public Res getDay() {
        return day;
    }

    public void setDay(Res day) {
        this.day = day;
    }

    public Essay getEssay() {
        return essay;
    }

    public void setEssay(Essay essay) {
        this.essay = essay;
    }

    public Byte getSubmitstate() {
        return submitstate;
    }

    public void setSubmitstate(Byte submitstate) {
        this.submitstate = submitstate;
    }

    /**
     * Primitive overload, chosen for int arguments; the boxed overload further down handles
     * Integer arguments.
     */
    public void setWrongnum(int wrongnum) {
        this.wrongnum = wrongnum;
    }

    public void setCorrectnum(int correctnum) {
        this.correctnum = correctnum;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Long getSubmittime() {
        return submittime;
    }

    public void setSubmittime(Long submittime) {
        this.submittime = submittime;
    }

    /**
     * Returns 0 instead of null; convert reads the field directly, so a null still passes through
     * there.
     */
    public Integer getSpendtime() {
        return spendtime == null ? 0 : spendtime;
    }

    public void setSpendtime(Integer spendtime) {
        this.spendtime = spendtime;
    }

    public Integer getAccuracy() {
        return accuracy == null ? 0 : accuracy;
    }

    public void setAccuracy(Integer accuracy) {
        this.accuracy = accuracy;
    }

    public int getCorrectnum() {
        return correctnum;
    }

    /**
     * Boxed overload; it unboxes into the int field, so the argument must be non-null.
     */
    public void setCorrectnum(Integer correctnum) {
        this.correctnum = correctnum;
    }

    public int getWrongnum() {
        return wrongnum;
    }

    /**
     * Boxed overload, picked for Integer arguments such as those from WorkDayStudent.convert; it
     * unboxes into the int field, so the argument must be non-null.
     */
    public void setWrongnum(Integer wrongnum) {
        this.wrongnum = wrongnum;
    }

    public String getCorrecturl() {
        return correcturl;
    }

    public void setCorrecturl(String correcturl) {
        this.correcturl = correcturl;
    }

    public String getPostilurl() {
        return postilurl;
    }

    public void setPostilurl(String postilurl) {
        this.postilurl = postilurl;
    }

    public Integer getDubid() {
        return dubid;
    }

    public void setDubid(Integer dubid) {
        this.dubid = dubid;
    }

    public Dubing getDubing() {
        return dubing;
    }

    public void setDubing(Dubing dubing) {
        this.dubing = dubing;
    }

    public Script getScript() {
        return script;
    }

    public void setScript(Script script) {
        this.script = script;
    }

    //解锁练习类型一天解锁文章的每次完成后的奖金
    public int getRewordSorce() {
        int sorce = 0;
        try {
            // Integer arithmetic runs left to right: with 25 exercises and accuracy 90,
            // 25*90=2250, /100 gives 22, and *2 gives 44. The accuracy field is unboxed directly,
            // so a null accuracy or a null day throws, and the empty catch then leaves the result
            // at 0.
            sorce = day.getExercisenum() * accuracy / 100 * 2;//根据当天的正确率,单词总量等条件算出智币数
        } catch (Exception e) {
        }
        return sorce;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    /**
     * Copies id, accuracy, day, spend time, submit time, submit state and the two counts. Work,
     * studentid, type, essay, dubbing, script, feedback fields and reward are not carried over.
     * Fields are read directly, so nulls stay null rather than becoming 0, and the int counts are
     * boxed.
     */
    public WorkDayStudent convert() {
        WorkDayStudent workDayStudent = new WorkDayStudent();
        workDayStudent.setId(id);
        workDayStudent.setAccuracy(accuracy);
        workDayStudent.setDay(day);
        workDayStudent.setSpendtime(spendtime);
        workDayStudent.setSubmittime(submittime);
        workDayStudent.setSubmitstate(submitstate);
        workDayStudent.setWrongnum(wrongnum);
        workDayStudent.setCorrectnum(correctnum);
        return workDayStudent;
    }

    public String toString() {
        // Key of the form studentid_workId_dayId: student 7, work 12 and day 3 give "7_12_3". If
        // either work or day is null, the result is the empty string.
        return (work != null) && (day != null) ? studentid + "_" + work.getId() + "_" + day.getId() : "";
    }

    public String getFeel() {
        return feel;
    }

    public void setFeel(String feel) {
        this.feel = feel;
    }

    public int getIsdaka() {
        return isdaka;
    }

    public void setIsdaka(int isdaka) {
        this.isdaka = isdaka;
    }
}
