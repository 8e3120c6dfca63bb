/*
 * Immutable event carrying the number string of the question to slide to, set once in the
 * constructor.
 */
package msgapp.exerciselibrary.Event;

/**
 * 滑动到某一题，number 为题目的序号 "n-total-page[-child]"
 */
public class SlideEvent {
    private String number;

    public SlideEvent(String number) {
        this.number = number;
    }

    public String getNumber() {
        return number;
    }
}
