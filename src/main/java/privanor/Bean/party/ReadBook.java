/*
 * Serializable book record with bibliographic details, a source tag and a list of reading records.
 * Several getters substitute display defaults: 暂无 for an absent author, publish time, publish
 * house or ISBN, and 0 for an absent page count. An ISBN is stored in one of two fields chosen by
 * its length. Start and end pages come from the last reading record in the list.
 */
package privanor.Bean.party;

import java.io.Serializable;
import java.util.ArrayList;

public class ReadBook implements Serializable{
    /**
     * Values meant for fromWhere. Nothing in this class checks that fromWhere holds one of them.
     */
    public static final String FROM_DOUBAN = "douban";
    public static final String FROM_USER = "user";
    private int id;
    private String author;
    private String cover;
    private String isbn10;
    private String isbn13;
    private String title;
    private String authorIntro;
    private String summary;
    private Integer pageNum;
    private String publishTime;
    private String publishHouse;
    private String fromWhere;
    private long createtime;
    private ArrayList<ReadbookRecord> bookRecords;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAuthor() {
        // A null or zero-length author yields 暂无, but a string of spaces is returned as it is.
        return author == null || author.length() == 0 || author.equals("") ? "暂无" : author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIsbn10() {
        return isbn10;
    }

    public void setIsbn10(String isbn10) {
        this.isbn10 = isbn10;
    }

    public String getIsbn13() {
        return isbn13;
    }

    public void setIsbn13(String isbn13) {
        this.isbn13 = isbn13;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }



    public String getAuthorIntro() {
        return authorIntro;
    }

    public void setAuthorIntro(String authorIntro) {
        this.authorIntro = authorIntro;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public Integer getPageNum() {
        // Unboxes to 0 when unset, so ReadpartyBook.getProgress never gets null here.
        return pageNum == null ? 0 : pageNum;
    }

    public void setPageNum(Integer pageNum) {
        this.pageNum = pageNum;
    }

    public String getPublishTime() {
        return  publishTime == null || publishTime.length() == 0 || publishTime.equals("") ? "暂无" : publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishHouse() {
        return publishHouse == null || publishHouse.length() == 0 || publishHouse.equals("") ? "暂无" : publishHouse;
    }

    public void setPublishHouse(String publishHouse) {
        this.publishHouse = publishHouse;
    }

    public long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(long createtime) {
        this.createtime = createtime;
    }

    public String getFromWhere() {
        return fromWhere;
    }

    public void setFromWhere(String fromWhere) {
        this.fromWhere = fromWhere;
    }

    public ArrayList<ReadbookRecord> getBookRecords() {
        return bookRecords;
    }

    public void setBookRecords(ArrayList<ReadbookRecord> bookRecords) {
        this.bookRecords = bookRecords;
    }

    /**
     * Prefers isbn10 when both are set, and falls back to 暂无 when neither is.
     */
    public String getIsbn(){
        if(isbn10 != null){
            return isbn10;
        }
        if(isbn13 != null){
            return isbn13;
        }

        return "暂无";
    }

    /**
     * Checks only that the length is 10 or 13, not the digits or the checksum. A null argument
     * throws NullPointerException.
     */
    public static boolean checkIsbn(String isbn) {
        if (isbn.length() == 10 || isbn.length() == 13) {
            return true;
        }
        return false;
    }

    /**
     * Routes by length: 10 characters fill isbn10 and 13 fill isbn13. Any other length is ignored
     * and both fields are left untouched. Because the other field is never cleared, a book can end
     * up with both.
     */
    public void setIsbn(String isbn){
        if(isbn.length() == 10){
            this.isbn10 = isbn;
        } else if(isbn.length() == 13){
            this.isbn13 = isbn;
        }
    }

    /**
     * Start page of the last record in the list, or 0 when there are no records.
     */
    public int getStartPage(){
        ReadbookRecord recentRecord = getLastBookRecord();

        return recentRecord != null ? recentRecord.getStart() : 0;
    }

    public int getEndPage(){
        ReadbookRecord recentRecord = getLastBookRecord();
        return recentRecord != null ? recentRecord.getEnd() : 0;
    }

    /**
     * Takes the final element, relying on list order rather than any timestamp. A null or empty
     * list gives null.
     */
    private ReadbookRecord getLastBookRecord(){
        return bookRecords != null && bookRecords.size() > 0 ? bookRecords.get(bookRecords.size() -1) : null;
    }
}
