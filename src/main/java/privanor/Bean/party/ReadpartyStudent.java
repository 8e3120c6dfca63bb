/*
 * A PartyStudent subclass that adds a count of finished books, read-only here.
 */
package privanor.Bean.party;

/**
 * 功能：读书活动中的学生, 多了读书本数
 */
public class ReadpartyStudent extends PartyStudent {
    private int booknum;   //读完的书本数

    public int getBooknum() {
        return booknum;
    }
}
