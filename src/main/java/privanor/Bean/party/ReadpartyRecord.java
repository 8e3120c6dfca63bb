/*
 * A serializable record of one student's day in a reading activity. It holds book progress, step
 * progress, reading-reflection content and the xiu text and images. It inherits id from
 * PartyRecord, and equality is built on that id, falling back to object identity for records that
 * have none yet.
 */
package privanor.Bean.party;

import privanor.Bean.Student;

/**
 * 功能：学生在读书活动中一天的打卡记录
 */
public class ReadpartyRecord extends PartyRecord {
    private int partyid;
    private Student student;
    private String day;              //日期 yyyy-MM-dd
    private ReadBook readBook;       //当天读的书
    private int bookReadpageNum;     //读到的页数
    private int bookProgress;        //读书进度(百分比)
    private int bookReadState;       //同ReadpartyBook的state: 0关闭 1更新 2读完
    private int recordProgress;      //当天完成的步骤数 0-4 (4为全部完成)
    private Long createTime;
    private String feelTitle;        //读后感标题
    private String feel;             //读后感
    /**
     * The image lists stay as raw JSON array text; nothing in this class parses them.
     */
    private String feelImgs;         //读后感图片(json数组)
    private String xiu;              //秀一秀
    private String xiuImgs;          //秀一秀图片(json数组)

    public int getPartyid() {
        return partyid;
    }

    public Student getStudent() {
        return student;
    }

    public String getDay() {
        return day;
    }

    public ReadBook getReadBook() {
        return readBook;
    }

    public int getBookReadpageNum() {
        return bookReadpageNum;
    }

    public int getBookProgress() {
        return bookProgress;
    }

    public int getBookReadState() {
        return bookReadState;
    }

    public int getRecordProgress() {
        return recordProgress;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getFeelTitle() {
        return feelTitle;
    }

    public String getFeel() {
        return feel;
    }

    public String getFeelImgs() {
        return feelImgs;
    }

    public String getXiu() {
        return xiu;
    }

    public String getXiuImgs() {
        return xiuImgs;
    }

    /**
     * 有id(非0)时按id比较, 否则是同一对象才相等
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // An id of 0 makes every comparison with another object false, so two unsaved records
        // never merge in a set even when all their fields match.
        if (o == null || getClass() != o.getClass() || id == 0) return false;
        return id == ((ReadpartyRecord) o).id;
    }

    @Override
    public int hashCode() {
        // Falls back to the identity hash for id 0, which keeps hashCode consistent with the
        // identity rule equals uses for those records.
        return id != 0 ? id : System.identityHashCode(this);
    }
}
