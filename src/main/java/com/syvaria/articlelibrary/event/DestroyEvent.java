/*
 * Wraps one ArticleActivity reference, set at construction or replaced later, so it can be passed
 * on as a single object.
 */
package com.syvaria.articlelibrary.event;

import com.syvaria.articlelibrary.ArticleActivity;

public class DestroyEvent {
    private ArticleActivity activity;

    public DestroyEvent(ArticleActivity activity) {
        this.activity = activity;
    }

    public ArticleActivity getActivity() {
        return activity;
    }

    public void setActivity(ArticleActivity activity) {
        this.activity = activity;
    }
}
