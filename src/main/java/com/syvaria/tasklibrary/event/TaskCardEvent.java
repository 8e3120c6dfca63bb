package com.syvaria.tasklibrary.event;

import android.content.Context;

/**
 * Posted by a task card when it is tapped: the screen the card sits on and which task it opens
 * (1/2 book sign, 3 xiu yi xiu, 4 read feeling, 5 daka progress).
 */
public class TaskCardEvent {
    private Context context;
    private int type;

    public TaskCardEvent(Context context, int type) {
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
