/*
 * Serializable record that pairs a student with the state of their answer; both fields are
 * read-only here, with no setters.
 */
package msgapp.exerciselibrary.Bean;

import java.io.Serializable;

import privanor.Bean.Student;

/**
 * 某一题下一个学生的作答记录
 */
public class WorkIssueStudent implements Serializable {
    private Student student;
    //状态（1 正确，0 错误，2 改正后正确）
    private Byte state;

    public Student getStudent() {
        return student;
    }

    public Byte getState() {
        return state;
    }
}
