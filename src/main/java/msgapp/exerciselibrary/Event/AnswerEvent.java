/*
 * Carries the result of picking an answer in the paper player: the option, whether it was correct,
 * and an answer in one of three shapes. Each constructor sets its type constant and at once posts
 * ANSWER_RIGHT or ANSWER_WRONG to the default EventBus, so creating the event already reports that
 * behaviour before the event itself is posted anywhere. Readers should check getType first, since
 * only the answer field for that type is set.
 */
package msgapp.exerciselibrary.Event;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import msgapp.exerciselibrary.Bean.Option;

import org.greenrobot.eventbus.EventBus;

import privanor.Event.BehaviorEvent;

/**试卷播放页选中后的结果
 */
public class AnswerEvent {
    public static final int TYPE_CHOICE = 1;
    public static final int TYPE_SORT = 2;
    public static final int TYPE_MATCH = 3;
    private Option option;
    private boolean correct;
    private String choiceAnswer;
    private int type;
    private ArrayList<String> sortAnswer;
    private LinkedHashMap<String, String> matchAnswer;

    /**
     * A choice answer is one string; sortAnswer and matchAnswer stay null.
     */
    public AnswerEvent(Option option, boolean correct, String choiceAnswer) {
        this.option = option;
        this.correct = correct;
        this.choiceAnswer = choiceAnswer;
        this.type = TYPE_CHOICE;
        if (correct) {
            EventBus.getDefault().post(BehaviorEvent.ANSWER_RIGHT);
        } else {
            EventBus.getDefault().post(BehaviorEvent.ANSWER_WRONG);
        }
    }

    /**
     * A sort answer is an ordered list, marked TYPE_SORT; the other answer fields stay null.
     */
    public AnswerEvent(Option option, boolean correct, ArrayList<String> sortAnswer) {
        this.option = option;
        this.correct = correct;
        this.sortAnswer = sortAnswer;
        this.type = TYPE_SORT;
        if (correct) {
            EventBus.getDefault().post(BehaviorEvent.ANSWER_RIGHT);
        } else {
            EventBus.getDefault().post(BehaviorEvent.ANSWER_WRONG);
        }
    }

    /**
     * A match answer is ordered key-value pairs, marked TYPE_MATCH; the other answer fields stay
     * null.
     */
    public AnswerEvent(Option option, boolean correct, LinkedHashMap<String, String> matchAnswer) {
        this.option = option;
        this.correct = correct;
        this.matchAnswer = matchAnswer;
        this.type = TYPE_MATCH;
        if (correct) {
            EventBus.getDefault().post(BehaviorEvent.ANSWER_RIGHT);
        } else {
            EventBus.getDefault().post(BehaviorEvent.ANSWER_WRONG);
        }
    }

    public boolean isCorrect() {
        return correct;
    }

    /**
     * Changing correct after construction posts no further behaviour event, since only the
     * constructors post.
     */
    public void setCorrect(boolean correct) {
        this.correct = correct;
    }

    public Option getOption() {
        return option;
    }

    public void setOption(Option option) {
        this.option = option;
    }

    public String getChoiceAnswer() {
        return choiceAnswer;
    }

    public void setChoiceAnswer(String choiceAnswer) {
        this.choiceAnswer = choiceAnswer;
    }

    public ArrayList<String> getSortAnswer() {
        return sortAnswer;
    }

    public void setSortAnswer(ArrayList<String> sortAnswer) {
        this.sortAnswer = sortAnswer;
    }

    public LinkedHashMap<String, String> getMatchAnswer() {
        return matchAnswer;
    }

    public void setMatchAnswer(LinkedHashMap<String, String> matchAnswer) {
        this.matchAnswer = matchAnswer;
    }

    public int getType() {
        return type;
    }
}
