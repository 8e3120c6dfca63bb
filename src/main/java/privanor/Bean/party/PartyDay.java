/*
 * Serializable record of one day for a party, holding the party id, the day as a string and a
 * student count. The three-argument constructor leaves id at 0 until it is set. There are only
 * getters and setters, with no check of the day format or the count.
 */
package privanor.Bean.party;

import java.io.Serializable;

public class PartyDay implements Serializable{
    protected int  id;
    protected int partyid;            //分组id
    protected String day;                  //打卡日期
    protected int studentnum;              //打卡人数

    public PartyDay(){

    }

    public PartyDay(int partyid, String day, int studentnum) {
        this.partyid = partyid;
        this.day = day;
        this.studentnum = studentnum;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getPartyid() {
        return partyid;
    }

    public void setPartyid(int partyid) {
        this.partyid = partyid;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public int getStudentnum() {
        return studentnum;
    }

    public void setStudentnum(int studentnum) {
        this.studentnum = studentnum;
    }
}
