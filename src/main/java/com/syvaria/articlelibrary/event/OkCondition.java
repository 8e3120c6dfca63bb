package com.syvaria.articlelibrary.event;

import android.app.Activity;

/**
 * Posted when a filter is confirmed. The activity tells subscribers whose filter it is; type tells
 * filter bars of one screen apart (0 when not given).
 */
public class OkCondition {
    private Activity activity;
    private int type;

    public OkCondition(Activity activity) {
        this.activity = activity;
    }

    public OkCondition(Activity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    public Activity getActivity() {
        return activity;
    }

    public int getType() {
        return type;
    }
}
