/*
 * The Party subclass that Party.valueOf produces when partyType.ident is "read"; it adds three
 * group averages held as whole ints.
 */
package privanor.Bean.party;

/**
 * 功能：读书活动, 带全组平均数
 */
public class Readparty extends Party {
    private int avgBookNum;   //平均读书本数
    private int avgDakaNum;   //平均打卡次数
    private int avgDayNum;    //平均坚持天数

    public int getAvgBookNum() {
        return avgBookNum;
    }

    public int getAvgDakaNum() {
        return avgDakaNum;
    }

    public int getAvgDayNum() {
        return avgDayNum;
    }
}
