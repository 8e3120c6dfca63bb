/*
 * A serializable description of one activity module; its ident string is what Party.valueOf tests
 * to choose the concrete Party class.
 */
package privanor.Bean.party;

import java.io.Serializable;

/**
 * 功能：活动类型(模块), ident 如 read/peiyin/langdu
 */
public class PartyType implements Serializable {
    private int id;
    private String ident;
    private String name;
    private int isOpen;   //0 暂未开放

    public String getIdent() {
        return ident;
    }

    public String getName() {
        return name;
    }

    public int getIsOpen() {
        return isOpen;
    }
}
