/*
 * Stops playback either after a number of minutes or after a number of track changes. A background
 * thread started by the constructor ticks once a second and, under the same lock as setSleepMode,
 * counts the minute budget down and posts a StopAudioEvent when it runs out. Track counting
 * happens in the Last and Next handlers, which run at priority 1 ahead of PlayList and can cancel
 * the final change. SleepEvent.CHANGE and END tell the UI to refresh getShow.
 */
package com.syvaria.listenbooklibrary.component;

import com.syvaria.listenbooklibrary.bean.SleepMode;
import com.syvaria.listenbooklibrary.event.controll.StopAudioEvent;
import com.syvaria.listenbooklibrary.event.user.ExitAudioEvent;
import com.syvaria.listenbooklibrary.event.user.LastEvent;
import com.syvaria.listenbooklibrary.event.user.NextEvent;
import com.syvaria.listenbooklibrary.event.user.SleepEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SleepTimer {
    private SleepMode sleepMode = SleepMode.NEVER;

    public SleepTimer() {
        EventBus.getDefault().register(this);
        timer.start();
    }

    public SleepMode getSleepMode() {
        return sleepMode;
    }

    public String getShow() {
        if (sleepMode.isTimeMode()) {
            // Minutes are rounded up: 61 seconds left shows 2, 120 shows 2, 60 shows 1.
            return "剩" + (time % 60 == 0 ? time / 60 : time / 60 + 1) + "分钟";
        } else if (sleepMode.isShouMode()) {
            return "剩" + shou + "首";
        } else {
            return "睡眠定时";
        }
    }

    public synchronized void setSleepMode(SleepMode sleepMode) {
        // Both counters go to -1 first, so the budget of the mode not in use is never left over
        // from a previous setting.
        reset();
        this.sleepMode = sleepMode;
        if (sleepMode.isShouMode()) {
            shou = sleepMode.getNum();
        }
        if (sleepMode.isTimeMode()) {
            time = sleepMode.getNum() * 60;
        }
        EventBus.getDefault().post(SleepEvent.CHANGE);
    }

    private void reset() {
        time = -1;
        shou = -1;
    }


    // 剩余的时长
    private int time;
    // 计时器
    private Thread timer = new Thread() {
        @Override
        public void run() {
            super.run();
            // The loop exits at most one sleep after onExitEvent clears isStarting.
            while (isStarting) {
                try {
                    //定时关闭
                    synchronized (SleepTimer.this) {
                        if (sleepMode.isTimeMode()) {
                            // When time reaches 0 the timer stops playback and returns to NEVER;
                            // the same tick also posts CHANGE, because 0 is a multiple of 60, and
                            // leaves time at -1.
                            if (time <= 0) {
                                EventBus.getDefault().post(new StopAudioEvent());
                                EventBus.getDefault().post(SleepEvent.END);
                                sleepMode = SleepMode.NEVER;
                            }
                            // With a 1-minute setting, time starts at 60, so CHANGE is posted on
                            // the first tick and again when time reaches 0.
                            if (time % 60 == 0) {
                                // 每分钟变化一次
                                EventBus.getDefault().post(SleepEvent.CHANGE);
                            }
                            time--;
                        }
                    }
                    sleep(1000);
                } catch (Exception e) {

                }
            }
        }
    };

    private volatile boolean isStarting = true;


    // 剩余的首数
    private int shou;

    /**
     * With a budget of 3, the first two track changes pass through and the third is cancelled
     * before PlayList's priority-0 handler can switch tracks.
     */
    private void checkShou(Object event) {
        if (sleepMode.isShouMode()) {
            shou--;
            if (shou <= 0) {
                EventBus.getDefault().post(SleepEvent.END);
                sleepMode = SleepMode.NEVER;
                //事件将被取消
                EventBus.getDefault().cancelEventDelivery(event);
            }
            EventBus.getDefault().post(SleepEvent.CHANGE);
        }
    }

    /**
     * Priority 1 makes this run before PlayList's priority-0 handler, which is what lets a
     * cancellation stop the track change.
     */
    @Subscribe(priority = 1)
    public void onLast(LastEvent event) {
        checkShou(event);
    }

    @Subscribe(priority = 1)
    public void onNext(NextEvent event) {
        checkShou(event);
    }

    @Subscribe
    public void onExitEvent(ExitAudioEvent event) {
        // Clearing the flag ends the timer thread's loop; unregistering stops the track counting
        // at once.
        isStarting = false;
        EventBus.getDefault().unregister(this);
    }
}
