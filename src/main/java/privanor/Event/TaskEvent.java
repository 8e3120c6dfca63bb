/*
 * An event naming an action code, the Party it applies to and the Context that sent it. All three
 * are fixed at construction and read back through getters.
 */
package privanor.Event;

import android.content.Context;

import privanor.Bean.party.Party;

/**
 * 活动操作事件 (1 删除活动)
 */
public class TaskEvent {
    private int type;
    private Party party;
    private Context context;   //发出事件的界面

    public TaskEvent(int type, Party party, Context context) {
        this.type = type;
        this.party = party;
        this.context = context;
    }

    public int getType() {
        return type;
    }

    public Party getParty() {
        return party;
    }

    public Context getContext() {
        return context;
    }
}
