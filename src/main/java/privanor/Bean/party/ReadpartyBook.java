/*
 * Serializable PartyRecord holding a student's progress through one ReadBook inside a read party:
 * the current page, a state code and an update time. State is meant to use the constants CLOSED,
 * UPDATE and COMPLETED, though the setter accepts any Integer. getProgress turns the current page
 * into a percentage of the book's page count.
 */
package privanor.Bean.party;

import java.io.Serializable;

public class ReadpartyBook extends PartyRecord implements Serializable {
    public static final int CLOSED = 0;
    public static final int UPDATE =1;
    public static final int COMPLETED =2;
    private Integer readpartyId;
    private Integer studentId;
    private ReadBook readBook;
    private Integer nowPageNum;
    private Integer state;
    private Long updatetime;

    public ReadpartyBook(Integer readpartyId, Integer studentId, ReadBook readBook, Integer nowPageNum, Integer state, Long updatetime) {
        this.readpartyId = readpartyId;
        this.studentId = studentId;
        this.readBook = readBook;
        this.nowPageNum = nowPageNum;
        this.state = state;
        this.updatetime = updatetime;
    }

    public ReadpartyBook() {
    }

    public ReadBook getReadBook() {
        return readBook;
    }

    public void setReadBook(ReadBook book) {
        this.readBook = book;
    }

    public Integer getReadpartyId() {
        return readpartyId;
    }

    public void setReadpartyId(Integer readpartyId) {
        this.readpartyId = readpartyId;
    }

    public Integer getStudentId() {
        return studentId;
    }

    public void setStudentId(Integer studentId) {
        this.studentId = studentId;
    }



    public Integer getNowPageNum() {
        return nowPageNum;
    }

    public void setNowPageNum(Integer nowPageNum) {
        this.nowPageNum = nowPageNum;
    }

    public Integer getState() {
        return state;
    }

    public void setState(Integer state) {
        this.state = state;
    }

    public Long getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(Long updatetime) {
        this.updatetime = updatetime;
    }

    /**
     * Returns a truncated percentage: page 45 of 300 gives 45*100.0f/300 = 15. Any exception, such
     * as from a null nowPageNum or readBook, returns 0. A page count of 0 makes the float division
     * give Infinity, which the cast turns into Integer.MAX_VALUE, or NaN (cast to 0) when
     * nowPageNum is also 0.
     */
    public int getProgress(){
        try{
            return (int) (nowPageNum * 100.0f / readBook.getPageNum());
        }catch (Exception e){
            return 0;
        }
    }
}
