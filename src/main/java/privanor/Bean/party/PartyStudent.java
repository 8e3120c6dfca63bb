/*
 * Serializable membership of a student in a party, with totals and weekly figures for score, days,
 * check-ins, invites and helps, plus ranks and copies of the student's age, name, phone and sex.
 * The static valueOf reads party.partyType.ident from a JSON tree and, for read, builds a
 * ReadpartyStudent with a fresh Gson. PartyStudentDeserializer routes Gson parsing through
 * valueOf. The fields are protected, so subclasses and classes in the package reach them directly.
 */
package privanor.Bean.party;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.io.Serializable;

import privanor.Bean.Student;

public class PartyStudent implements Serializable{
    protected int     id;
    protected Party   party;
    protected Student student;              //具体的Student
    protected long    enterTime;            //加入分组时间
    protected int     completeRate;         //完成进度
    protected int     score;                //当前分数
    protected int     daynum;               //持续天数(持续时间)
    protected int     isJoin;               //是否在小组 (在或者被踢出)

    /**
     * Weekly counterparts of the totals. Nothing in this class resets them or ties them to the
     * totals.
     */
    protected    int     weekScore;           //每周分数
    protected    int     weekDaynum;          //每周持续天数
    protected    int     weekRank;            //周排名
    protected    int     partyRank;           //小组排名

    /**
     * The counters are plain ints defaulting to 0, so an absent JSON member leaves 0, and a
     * missing value cannot be told apart from a real zero.
     */
    protected int       dakanum;             //打卡数量
    protected int       weekDakanum;         //这周打卡的数量
    protected int       invitenum;          //邀请的朋友数量
    protected int       weekInvitenum;      //这周邀请的朋友数量
    protected int       weekZannum;         //这周帮助的朋友数量
    protected int       zannum;             //帮助的朋友数量

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Party getParty() {
        return party;
    }

    public void setParty(Party party) {
        this.party = party;
    }

    public Student getStudent() {
        return student;
    }

    public void setStudent(Student student) {
        this.student = student;
    }

    public long getEnterTime() {
        return enterTime;
    }

    public void setEnterTime(long enterTime) {
        this.enterTime = enterTime;
    }

    public int getCompleteRate() {
        return completeRate;
    }

    public void setCompleteRate(int completeRate) {
        this.completeRate = completeRate;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getDaynum() {
        return daynum;
    }

    public void setDaynum(int daynum) {
        this.daynum = daynum;
    }

    public int getIsJoin() {
        return isJoin;
    }

    public void setIsJoin(int isJoin) {
        this.isJoin = isJoin;
    }

    public int getWeekScore() {
        return weekScore;
    }

    public void setWeekScore(int weekScore) {
        this.weekScore = weekScore;
    }

    public int getWeekDaynum() {
        return weekDaynum;
    }

    public void setWeekDaynum(int weekDaynum) {
        this.weekDaynum = weekDaynum;
    }

    public int getWeekRank() {
        return weekRank;
    }

    public void setWeekRank(int weekRank) {
        this.weekRank = weekRank;
    }

    public int getPartyRank() {
        return partyRank;
    }

    public void setPartyRank(int partyRank) {
        this.partyRank = partyRank;
    }

    public int getDakanum() {
        return dakanum;
    }

    public void setDakanum(int dakanum) {
        this.dakanum = dakanum;
    }

    public int getWeekDakanum() {
        return weekDakanum;
    }

    public void setWeekDakanum(int weekDakanum) {
        this.weekDakanum = weekDakanum;
    }

    public int getInvitenum() {
        return invitenum;
    }

    public void setInvitenum(int invitenum) {
        this.invitenum = invitenum;
    }

    public int getWeekInvitenum() {
        return weekInvitenum;
    }

    public void setWeekInvitenum(int weekInvitenum) {
        this.weekInvitenum = weekInvitenum;
    }

    public int getWeekZannum() {
        return weekZannum;
    }

    public void setWeekZannum(int weekZannum) {
        this.weekZannum = weekZannum;
    }

    public int getZannum() {
        return zannum;
    }

    public void setZannum(int zannum) {
        this.zannum = zannum;
    }

    /**
     * Student details held alongside the student reference. Nothing here keeps them in step with
     * it.
     */
    protected int studentAge;
    protected String studentName;
    protected String studentPhone;
    protected String studentSex;
    public int getStudentAge() {
        return studentAge;
    }

    public void setStudentAge(int studentAge) {
        this.studentAge = studentAge;
    }

    public String getStudentName() {
        return studentName;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public String getStudentPhone() {
        return studentPhone;
    }

    public void setStudentPhone(String studentPhone) {
        this.studentPhone = studentPhone;
    }

    public String getStudentSex() {
        return studentSex;
    }

    public void setStudentSex(String studentSex) {
        this.studentSex = studentSex;
    }
    /**
     * Dispatches on the party type ident. "read" yields a ReadpartyStudent and any other ident
     * yields null, so callers must check the result. Each lookup in the chain must succeed: a
     * missing party, partyType or ident member makes get return null and the next call throw
     * NullPointerException, and a value that is not an object throws IllegalStateException. For
     * example, {"party":{"partyType":{"ident":"read"}}} parses as a ReadpartyStudent.
     */
    public static PartyStudent valueOf(JsonElement json) {
        String partyType = json.getAsJsonObject().get("party").getAsJsonObject().get("partyType").getAsJsonObject().get("ident").getAsString();
        switch(partyType){
            case "read":
                // A plain new Gson is used here, not the caller's context. Parsing the subclass
                // therefore never passes back through adapters the caller's Gson registered,
                // including one for PartyStudent.
                return new Gson().fromJson(json, ReadpartyStudent.class);
            default:
                return null;
        }
    }
}
