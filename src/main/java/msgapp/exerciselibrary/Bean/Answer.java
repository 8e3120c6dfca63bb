/*
 * Holds one question's answers, one collection per answer style: choice strings, sort order, match
 * pairs and per-sub-question submissions for reading questions. Every collection starts null;
 * updateChoiceAnswer and updateReadAnswers create their list on first use and then append, while
 * clear drops all four so the next update starts a fresh list.
 */
package msgapp.exerciselibrary.Bean;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import privanor.Bean.WorkSubmitBean;

/**
 * 每个题目的答案集合
 */

public class Answer {
    private ArrayList<String> choiceAnswer;
    private ArrayList<String> sortAnswer;
    private LinkedHashMap<String, String> matchAnswer;
    /**
     * 只用于阅读理解的统一 阅读题有多少就有多少答案
     */
    private ArrayList<WorkSubmitBean> readAnswers;

    public ArrayList<String> getChoiceAnswer() {
        return choiceAnswer;
    }

    public void setChoiceAnswer(ArrayList<String> choiceAnswer) {
        this.choiceAnswer = choiceAnswer;
    }

    public LinkedHashMap<String, String> getMatchAnswer() {
        return matchAnswer;
    }

    public void setMatchAnswer(LinkedHashMap<String, String> matchAnswer) {
        this.matchAnswer = matchAnswer;
    }

    public ArrayList<String> getSortAnswer() {
        return sortAnswer;
    }

    public void setSortAnswer(ArrayList<String> sortAnswer) {
        this.sortAnswer = sortAnswer;
    }

    public void updateChoiceAnswer(String answer) {
        if (choiceAnswer == null) {
            choiceAnswer = new ArrayList<>();
        }
        choiceAnswer.add(answer);
    }

    /**
     * Appends in call order, so list positions follow the order sub-answers arrive; Exercise
     * builds its merged reading record by setting this list whole instead.
     */
    public void updateReadAnswers(WorkSubmitBean answer) {
        if (readAnswers == null) {
            readAnswers = new ArrayList<>();
        }
        readAnswers.add(answer);
    }

    public ArrayList<WorkSubmitBean> getReadAnswers() {
        return readAnswers;
    }

    public void setReadAnswers(ArrayList<WorkSubmitBean> readAnswers) {
        this.readAnswers = readAnswers;
    }

    /**
     * Resets fields to null rather than emptying lists, so each getter returns null after a clear
     * until a setter or update runs again.
     */
    public void clear() {
        this.choiceAnswer = null;
        this.sortAnswer = null;
        this.matchAnswer = null;
        this.readAnswers = null;
    }
}
