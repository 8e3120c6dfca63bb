/*
 * Serializable ranking row for a student, holding a score, a check-in count, a book count and a
 * rank position. Its identity rests on the student alone.
 */
package privanor.Bean.party;

import java.io.Serializable;

import privanor.Bean.Student;

public class PartyRankBean implements Serializable{
    private Student student;
    private int score;
    private int dakanum;
    private int bookNum;
    private int rank;

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getBookNum() {
        return bookNum;
    }

    public void setBookNum(int bookNum) {
        this.bookNum = bookNum;
    }

    public int getRank() {
        return rank;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public int getDakanum() {
        return dakanum;
    }

    public void setDakanum(int dakanum) {
        this.dakanum = dakanum;
    }


    /**
     * Equal only when the classes match exactly and the students are equal or both null. Two rows
     * for one student with different scores are equal, so a set keeps just one of them.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PartyRankBean that = (PartyRankBean) o;

        return student != null ? student.equals(that.student) : that.student == null;
    }

    /**
     * Matches equals by hashing only the student, with 0 for null.
     */
    @Override
    public int hashCode() {
        return student != null ? student.hashCode() : 0;
    }
}
