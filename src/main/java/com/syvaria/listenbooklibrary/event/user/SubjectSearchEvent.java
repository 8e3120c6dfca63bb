/*
 * Carries a Condition and an Activity, both set by the constructor and each replaceable through
 * its setter.
 */
package com.syvaria.listenbooklibrary.event.user;

import android.app.Activity;

import com.syvaria.listenbooklibrary.bean.Condition;

/**
 * 专题搜索事件
 */

public class SubjectSearchEvent {
    private Condition condition;
    private Activity activity;

    /**
     * Stores both references as given, without checking either one.
     */
    public SubjectSearchEvent(Condition condition, Activity activity){
        this.condition = condition;
        this.activity = activity;
    }

    public Condition getCondition() {
        return condition;
    }

    public void setCondition(Condition condition) {
        this.condition = condition;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }
}
