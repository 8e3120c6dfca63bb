package com.syvaria.articlelibrary.event;

import android.app.Activity;

/**
 * Posted when an article screen resumes, carrying that activity.
 */
public class ResumeEvent {
    private Activity activity;

    public ResumeEvent(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
