/*
 * A serializable question record: stem, options, analysis, kind, mastery state, accuracy figures
 * and an optional list of child questions. Identity comes from id alone, through equals and
 * hashCode. getWorkSubmitBean lazily builds a parent answer record from its children: once every
 * child has its own record, they are packed into an Answer, turned to JSON with Gson and cached in
 * this object.
 */
package msgapp.exerciselibrary.Bean;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;

import privanor.Bean.WorkSubmitBean;

public class Exercise implements Serializable {
    private int id;
    private String ident;
    //题干
    private Stem stem;
    //解析
    private String analysis;
    //题目的情况 1是掌握 0是加强
    private byte state = -1;
    public static final byte TRUE = 1;
    public static final byte FALSE = 0;
    //题目类型
    private int kind;
    //选项
    private ArrayList<Option> options;
    //子题目
    private ArrayList<Exercise> childExercises;
    //该试题在播放器试题中的页码
    private int localNum;
    //所属大题
    private int pid;
    //序号
    private String serialNumber;
    //正确率统计
    private int workaccuracy;
    private int countryaccuracy;
    //个人作答记录
    private WorkSubmitBean workSubmitBean;



    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ArrayList<Option> getOptions() {
        return options;
    }

    public void setOptions(ArrayList<Option> options) {
        this.options = options;
    }

    public Stem getStem() {
        return stem;
    }

    public void setStem(Stem stem) {
        this.stem = stem;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public byte getState() {
        return state;
    }

    public void setState(byte state) {
        this.state = state;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    /**
     * Returns the stored record if one is set; otherwise, for a question with children, tries to
     * merge them. The loop stops at the first child without a record, so a merge happens only when
     * every child contributed; e.g. with 3 children where the second is unanswered, answers holds
     * 1 entry and null is returned. Nested children merge the same way, since each child's getter
     * runs this logic too.
     */
    public WorkSubmitBean getWorkSubmitBean() {

        // 子题目全部作答后，合并为一条作答记录
        if (workSubmitBean == null && childExercises != null) {
            ArrayList<WorkSubmitBean> answers  = new ArrayList<>();
            for (Exercise e : childExercises) {
                if (e.getWorkSubmitBean() == null) {
                    break;
                }
                answers.add(e.getWorkSubmitBean());
            }
            if (answers.size() == childExercises.size()) {
                Answer answer = new Answer();
                answer.setReadAnswers(answers);
                String ans = new Gson().toJson(answer);
                // The merged record is kept in the field, so later calls return it without
                // rebuilding, even if a child's record changes afterwards.
                workSubmitBean = new WorkSubmitBean(id,ident, (byte) 1, ans);
            }
        }

        return workSubmitBean;
    }

    public void setWorkSubmitBean(WorkSubmitBean workSubmitBean) {
        this.workSubmitBean = workSubmitBean;
    }

    public ArrayList<Exercise> getChildExercises() {
        return childExercises;
    }



    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public String getIdent() {
        return ident;
    }

    public void setIdent(String ident) {
        this.ident = ident;
    }

    public int getWorkaccuracy() {
        return workaccuracy;
    }

    public void setWorkaccuracy(int workaccuracy) {
        this.workaccuracy = workaccuracy;
    }

    public int getCountryaccuracy() {
        return countryaccuracy;
    }

    public void setCountryaccuracy(int countryaccuracy) {
        this.countryaccuracy = countryaccuracy;
    }


    @Override
    public boolean equals(Object o) {
        // Two exercises are equal whenever their ids match, whatever their other fields, so sets
        // and maps treat copies with the same id as one entry.
        if (o instanceof Exercise) {
            Exercise e = (Exercise)o;
            if (e.getId() == id) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return id;
    }

    public int getLocalNum() {
        return localNum;
    }

    public void setLocalNum(int localNum) {
        this.localNum = localNum;
    }
}
