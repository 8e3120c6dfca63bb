/*
 * Chronometer subclass that counts down in whole seconds. initTime sets the initial and remaining
 * seconds; start records the remaining value and resets the base to now; each tick recomputes what
 * is left from elapsed real time, so missed ticks do not skew it. On reaching zero, the complete
 * flag makes stop and the listener fire only once until initTime clears it.
 */
package privanor.customview;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.Chronometer;

/**
 * 倒计时, 显示 mm:ss, 到0时停止并回调 OnTimeCompleteListener
 */
public class Anticlockwise extends Chronometer {
    private long totalTime;      //初始秒数
    private long nowTime;        //剩余秒数
    private long remainAtStart;  //start时的剩余秒数
    private boolean complete;
    private OnTimeCompleteListener onTimeCompleteListener;

    public interface OnTimeCompleteListener {
        void onTimeComplete();
    }

    public Anticlockwise(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnChronometerTickListener(new OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                onTick();
            }
        });
    }

    /**
     * 剩余秒数按start以来经过的时间算, 不依赖tick的次数
     */
    private void onTick() {
        // Integer division floors the elapsed time: after 2.9 s passed is 2, so 60 remaining shows
        // 58.
        long passed = (SystemClock.elapsedRealtime() - getBase()) / 1000;
        nowTime = Math.max(0, remainAtStart - passed);
        updateTimeText();
        if (nowTime == 0 && !complete) {
            complete = true;
            stop();
            if (onTimeCompleteListener != null) {
                onTimeCompleteListener.onTimeComplete();
            }
        }
    }

    /**
     * 设置倒计时的秒数
     */
    public void initTime(long seconds) {
        totalTime = seconds;
        nowTime = seconds;
        complete = false;
        updateTimeText();
    }

    /**
     * 从剩余秒数开始倒数
     */
    @Override
    public void start() {
        // Starting again after a stop resumes from the remaining seconds, since the base restarts
        // at the current time.
        remainAtStart = nowTime;
        setBase(SystemClock.elapsedRealtime());
        updateTimeText();
        super.start();
    }

    /**
     * 从初始秒数重新开始
     */
    public void reStart() {
        stop();
        initTime(totalTime);
        start();
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener onTimeCompleteListener) {
        this.onTimeCompleteListener = onTimeCompleteListener;
    }

    private void updateTimeText() {
        // 125 seconds shows 02:05; past 99 minutes the minute part grows beyond two digits.
        setText(String.format("%02d:%02d", nowTime / 60, nowTime % 60));
    }
}
