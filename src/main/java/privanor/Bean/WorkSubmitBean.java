/*
 * Serializable submission keyed by ident, work id and day id, also carrying an issue id, a state
 * byte and an answer string. equals and hashCode use only the three key fields. Two beans that
 * differ only in answer, state or issueid therefore count as the same entry in a set or as a map
 * key.
 */
package privanor.Bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

public class WorkSubmitBean implements Serializable {
    private int dayid;
    private int issueid;
    private String ident;
    private int workid;

    public WorkSubmitBean() {
    }

    /**
     * The exerciseId argument is stored as issueid, and workid and dayid stay 0 until set.
     */
    public WorkSubmitBean(int exerciseId, String ident, byte state, String answer) {
        this.issueid = exerciseId;
        this.ident = ident;
        this.state = state;
        this.answer = answer;
    }

    public byte getState() {
        return state;
    }

    public void setState(byte state) {
        this.state = state;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    private byte state;
    private String answer;

    public int getWorkid() {
        return workid;
    }

    public void setWorkid(int workid) {
        this.workid = workid;
    }

    public int getDayid() {
        return dayid;
    }

    public void setDayid(int dayid) {
        this.dayid = dayid;
    }


    public String getIdent() {
        return ident;
    }


    public void setIdent(String ident) {
        this.ident = ident;
    }


    @Override
    public boolean equals(Object o) {
        if (o instanceof WorkSubmitBean) {
            WorkSubmitBean workSubmitBean = (WorkSubmitBean) o;
            // Reads the other bean's ident first, so a null ident there throws
            // NullPointerException. Issueid, state and answer play no part in the comparison.
            if (workSubmitBean.getIdent().equals(ident)
                    && workSubmitBean.getWorkid() == workid
                    && workSubmitBean.getDayid() == dayid) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        int result = ident != null ? ident.hashCode() : 0;
        result = 31 * result + workid;
        result = 31 * result + dayid;
        return result;
    }

    /**
     * Returns only the answer string, which is null when it was never set.
     */
    @Override
    public String toString() {
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.format(new Date());
        return answer;
    }
}
