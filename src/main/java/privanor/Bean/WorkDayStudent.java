/*
 * Holds one student's result for one day of a work assignment, as listed for a teacher: the
 * student, the day's content, submission, scores and feedback. The getters for submit state,
 * score, submit time and accuracy map null to 0, and the static sortStudentData relies on that
 * when it unboxes them to order a class list. getIndex finds a student's position in such a list.
 * convert copies the scoring fields back into a StudentWorkDay, and getRewordSorce computes a coin
 * amount for the day.
 */
package privanor.Bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class WorkDayStudent implements Serializable {

    /**
     * Only EXERCISE and ESSAY are declared here; sorting treats any type other than ESSAY like an
     * exercise.
     */
    public static final int EXERCISE = 1;//练习
    public static final int ESSAY = 2;//作文

    private int id;
    private int workid;
    private Res day;//天数中的文件以及文章(带习题)
    private Essay essay;//该天的作文
    private Student student;//学生信息
    private Script script;

    private int type;//该字段取值为 EXERCISE或者ESSAY
    private int isdaka;//是否已打卡

    private String remark;//学生对作业的反馈
    private String imgurl;//学生端
    private String postilurl;//老师端
    private int reward;//老师赠送智币
    private String correcturl;//老师端
    private Integer wrongnum; //错词数
    private Integer correctnum; //对词数
    private Integer score;
    private Integer dubid;
    private Dubing dubing;//作文配音
    private Integer accuracy; //正确率
    private Integer spendtime;

    private Byte submitstate;//提交状态
    private Long submittime; //作业提交时间

    public WorkDayStudent() {

    }

    /**
     * id is unboxed into the int field, so it must be non-null.
     */
    public WorkDayStudent(Integer id, Byte submitstate, Long submittime, Integer spendtime) {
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

    public int getWorkid() {
        return workid;
    }

    public void setWorkid(int workid) {
        this.workid = workid;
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

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    public Byte getSubmitstate() {
        // Returns 0 for an unset state so that callers can unbox it.
        return submitstate == null ? 0 : submitstate;
    }

    public void setSubmitstate(Byte submitstate) {
        this.submitstate = submitstate;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public Integer getScore() {
        return score == null ? 0 : score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }

    public Long getSubmittime() {
        return submittime == null ? 0 : submittime;
    }

    public void setSubmittime(Long submittime) {
        this.submittime = submittime;
    }

    public Integer getSpendtime() {
        // Unlike the accuracy and score getters, this returns null when unset.
        return spendtime;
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

    public Integer getCorrectnum() {
        return correctnum;
    }

    public void setCorrectnum(Integer correctnum) {
        this.correctnum = correctnum;
    }

    public Integer getWrongnum() {
        return wrongnum;
    }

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

    public int getIsdaka() {
        return isdaka;
    }

    public void setIsdaka(int isdaka) {
        this.isdaka = isdaka;
    }

    public Script getScript() {
        return script;
    }

    public void setScript(Script script) {
        this.script = script;
    }

    /**
     * Copies the scoring fields into a new StudentWorkDay. wrongnum and correctnum are unboxed
     * into its int fields, so both must be non-null; accuracy, spendtime, submittime and
     * submitstate keep a null as it is.
     */
    public StudentWorkDay convert() {
        StudentWorkDay studentWorkDay = new StudentWorkDay();
        studentWorkDay.setId(id);
        studentWorkDay.setAccuracy(accuracy);
        studentWorkDay.setDay(day);
        studentWorkDay.setSpendtime(spendtime);
        studentWorkDay.setSubmittime(submittime);
        studentWorkDay.setSubmitstate(submitstate);
        studentWorkDay.setWrongnum(wrongnum);
        studentWorkDay.setCorrectnum(correctnum);
        return studentWorkDay;
    }

    /**
     * 解锁作文类型一天解锁文章的每次完成后的奖金
     */
    public int getRewordSorce() {
        int sorce = 0;
        try {
            // With 25 exercises and accuracy 90: 25*90=2250, /100 gives 22, +1 gives 23, *2 gives
            // 46, +20 gives 66. The accuracy field is unboxed directly, so a null accuracy or a
            // null day throws, and the empty catch returns 0 rather than the base of 20.
            sorce = (day.getExercisenum() * accuracy / 100 + 1) * 2 + 20;//根据当天的正确率,单词总量等条件算出智币数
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

    public boolean equals(Object o) {
        // Equality depends on id alone; a null or non-WorkDayStudent argument gives false.
        return (o instanceof WorkDayStudent) && (((WorkDayStudent) o).getId() == id);
    }

    /**
     * Linear scan that returns the position of the first entry whose student id matches, or -1 for
     * a null list or no match. Every entry it reaches must have a non-null student. For student
     * ids [4, 9, 9] and studentId 9, it returns 1.
     */
    public static int getIndex(ArrayList<WorkDayStudent> students, int studentId) {
        int index = -1;
        WorkDayStudent student;
        if (students != null) {
            for (int pos = 0; pos < students.size(); pos++) {
                student = students.get(pos);
                if (student.getStudent().getId() == studentId) {
                    index = pos;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Sorts the list in place with Collections.sort, which is stable, so entries that the
     * comparator ties keep their previous order. A null list is left alone.
     */
    public static void sortStudentData(ArrayList<WorkDayStudent> students) {//学生列表的排序
        if (students != null) {
            Collections.sort(students, new Comparator<WorkDayStudent>() {

                @Override
                public int compare(WorkDayStudent lhs, WorkDayStudent rhs) {
                    // These getters turn null into 0, so the unboxing here does not throw for
                    // unset state, score, time or accuracy.
                    int lstate = lhs.getSubmitstate();
                    int rstate = rhs.getSubmitstate();
                    int lsorce = lhs.getScore();
                    int rsorce = rhs.getScore();
                    long ltime = lhs.getSubmittime();
                    long rtime = rhs.getSubmittime();
                    int lacc = lhs.getAccuracy();
                    int racc = rhs.getAccuracy();
                    int difference = 0;

                    // The branch is chosen from the left entry's type only.
                    if (lhs.getType() == WorkDayStudent.ESSAY) {//作文就根据提交状态、分数排序
                        if (lstate != rstate) {
                            // Higher submit state comes first: lhs state 1 against rhs state 2
                            // returns 1, placing lhs after rhs.
                            return rstate - lstate;
                        } else if (lstate == 2 && rstate == 2) {
                            // When both are in state 2, the higher score comes first, then the
                            // earlier submit time. Scores 80 and 95 return 15, so the 95 entry
                            // leads.
                            if (lsorce != rsorce) {
                                return rsorce - lsorce;
                            } else {
                                return Long.compare(ltime, rtime);
                            }
                        } else if (lstate == 1 && rstate == 1) {
                            // When both are in state 1, the earlier submit time comes first. Other
                            // equal states reach the final return of 0.
                            return Long.compare(ltime, rtime);
                        }
                    } else {

                        if (lstate != rstate) {
                            return rstate - lstate;
                        } else if (lstate == 1 && rstate == 1) {//练习的是正确率排序
                            if (lacc != racc) {
                                return racc - lacc;
                            } else {
                                return Long.compare(ltime, rtime);
                            }
                        }
                    }
                    // Reached for equal states not handled above, for example both 0, which keeps
                    // their relative order.
                    return difference;
                }
            });
        }
    }
}
