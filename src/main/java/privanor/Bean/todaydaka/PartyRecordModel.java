/*
 * Plain data holder for one party record row: an id, five text fields (subject, day, type name,
 * classes, a real name) and four integer counts. Every field is public and also has a getter and
 * setter, so callers may use either route. Nothing here validates or derives a value. Until set,
 * the ints read 0 and the Strings read null.
 */
package privanor.Bean.todaydaka;

public class PartyRecordModel {

    public int partyId;
    public String partySubject;
    /**
     * Holds the day as free text; no date format is parsed or enforced here.
     */
    public String day;
    public String partyTypeName;
    public String partyClasses;
    public String partySchooluserUserRealname;
    public int bookReadpageNum;
    /**
     * A plain int with no range check, so any value, negative included, is kept as given.
     */
    public int recordProgress;
    public int allDakaNum;
    /**
     * Set on its own, apart from allDakaNum; nothing here keeps it at or below that total.
     */
    public int myDakaNum;

    public int getPartyId() {
        return partyId;
    }

    public void setPartyId(int partyId) {
        this.partyId = partyId;
    }

    public String getPartySubject() {
        return partySubject;
    }

    public void setPartySubject(String partySubject) {
        this.partySubject = partySubject;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getPartyTypeName() {
        return partyTypeName;
    }

    public void setPartyTypeName(String partyTypeName) {
        this.partyTypeName = partyTypeName;
    }

    public String getPartyClasses() {
        return partyClasses;
    }

    public void setPartyClasses(String partyClasses) {
        this.partyClasses = partyClasses;
    }

    public String getPartySchooluserUserRealname() {
        return partySchooluserUserRealname;
    }

    public void setPartySchooluserUserRealname(String partySchooluserUserRealname) {
        this.partySchooluserUserRealname = partySchooluserUserRealname;
    }

    public int getBookReadpageNum() {
        return bookReadpageNum;
    }

    public void setBookReadpageNum(int bookReadpageNum) {
        this.bookReadpageNum = bookReadpageNum;
    }

    public int getRecordProgress() {
        return recordProgress;
    }

    public void setRecordProgress(int recordProgress) {
        this.recordProgress = recordProgress;
    }

    public int getAllDakaNum() {
        return allDakaNum;
    }

    public void setAllDakaNum(int allDakaNum) {
        this.allDakaNum = allDakaNum;
    }

    public int getMyDakaNum() {
        return myDakaNum;
    }

    public void setMyDakaNum(int myDakaNum) {
        this.myDakaNum = myDakaNum;
    }
}
