package com.syvaria.articlelibrary.event;

import android.content.Context;

/**
 * Posted when a filter is reset. The plain form resets every condition item; the form with a
 * context and type resets only the grids of that screen and type.
 */
public class ResetCondition {
    private Context context;
    private int type;

    public ResetCondition() {
    }

    public ResetCondition(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public Context getContext() {
        return context;
    }

    public int getType() {
        return type;
    }
}
