/*
 * A base record whose protected id subclasses such as ReadpartyRecord use for equality.
 */
package privanor.Bean.party;

import java.io.Serializable;

/**
 * 功能：活动中的记录(基类)
 */
public class PartyRecord implements Serializable {
    protected int id;

    public int getId() {
        return id;
    }
}
