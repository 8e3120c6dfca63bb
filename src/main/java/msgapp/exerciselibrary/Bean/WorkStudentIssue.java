/*
 * Serializable record of one in-class question attempt: the exercise, a day id, the mastery state,
 * the time spent and the answer text.
 */
package msgapp.exerciselibrary.Bean;

import java.io.Serializable;

/**随堂课程记录bean
 */
public class WorkStudentIssue implements Serializable {
    private int id;
    private Exercise exercise;
    private int dayid;
    //状态（1 掌握，0 加强）
    private Byte state;
    //花费的时间
    private Integer spendtime;
    //作答的内容
    private String answer;

    public int getId() {
        return id;
    }

    /**
     * The setter takes Integer but the field is int, so the value is unboxed; passing null here or
     * to setDayid throws NullPointerException.
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Exercise getExercise() {
        return exercise;
    }

    public void setExercise(Exercise exercise) {
        this.exercise = exercise;
    }

    public int getDayid() {
        return dayid;
    }

    public void setDayid(Integer dayid) {
        this.dayid = dayid;
    }

    public Byte getState() {
        return state;
    }

    public void setState(Byte state) {
        this.state = state;
    }

    public Integer getSpendtime() {
        return spendtime;
    }

    public void setSpendtime(Integer spendtime) {
        this.spendtime = spendtime;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
