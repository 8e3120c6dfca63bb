/*
 * A serializable model of an activity a teacher publishes. It is built either locally before
 * publishing or from JSON through valueOf. valueOf reads partyType.ident and has Gson fill either
 * a Readparty or a plain Party, so the subclass's extra fields survive parsing. The protected
 * fields are shared with subclasses, and the getters return them without defaults.
 */
package privanor.Bean.party;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.Serializable;

import privanor.Bean.Schooluser;

/**
 * 功能：活动(分组任务)。valueOf 按 partyType.ident 选出子类, 如 "read" 为 Readparty
 */
public class Party implements Serializable {
    /**
     * Stays 0 in the publishing constructor, which never sets it; an instance filled from JSON
     * takes it from the id field.
     */
    protected int id;
    protected String subject;          //标题
    protected Schooluser schooluser;   //发布的老师
    protected String poster;           //海报(封面)地址
    protected String content;          //介绍
    protected int cost;                //费用
    protected String type;             //类型标识 如read
    protected PartyType partyType;
    protected int minDaka;             //最少打卡天数
    protected String leading;          //负责人
    protected String contact;          //联系方式
    protected String classes;          //参与班级名, 以空格分隔
    protected int isOpen;              //0未开始 1进行中 2已结束
    protected long createtime;
    protected long startTime;
    protected long endTime;
    protected int studentNum;          //报名人数
    protected int shareNum;            //分享次数
    protected int browseNum;           //浏览次数
    /**
     * The chosen image is kept as a path string and turned back into a File by getPhoto.
     */
    protected String photoPath;        //本地选的海报图片(未上传时预览用)

    public Party() {
    }

    /**
     * 发布前在本地生成的活动, id为0
     */
    public Party(String subject, Schooluser schooluser, String poster, long startTime, long endTime, int minDaka,
                 File photo, String leading, String contact, String content, int cost, String type) {
        this.subject = subject;
        this.schooluser = schooluser;
        this.poster = poster;
        this.startTime = startTime;
        this.endTime = endTime;
        this.minDaka = minDaka;
        // A null photo leaves photoPath null, so getPhoto also returns null.
        this.photoPath = photo != null ? photo.getAbsolutePath() : null;
        this.leading = leading;
        this.contact = contact;
        this.content = content;
        this.cost = cost;
        this.type = type;
    }

    /**
     * PartyDeserializer 调用, 按 partyType.ident 决定具体类型, 未知类型为 Party
     */
    public static Party valueOf(JsonElement json) {
        String ident = null;
        try {
            // getAsJsonObject throws when json is not an object. A missing ident makes get return
            // null and the getAsString call throw. Any such failure lands in the empty catch and
            // leaves ident null.
            JsonObject partyType = json.getAsJsonObject().getAsJsonObject("partyType");
            ident = partyType != null ? partyType.get("ident").getAsString() : null;
        } catch (Exception e) {
        }
        // Example: {"partyType":{"ident":"read"}} gives a Readparty, while "peiyin" or no
        // partyType at all gives a plain Party, which lacks the average fields.
        if ("read".equals(ident)) {
            // Creates a new Gson for each call; parsing with the subclass type is what fills
            // avgBookNum and the other Readparty fields.
            return new Gson().fromJson(json, Readparty.class);
        }
        return new Gson().fromJson(json, Party.class);
    }

    public int getId() {
        return id;
    }

    public String getSubject() {
        return subject;
    }

    public Schooluser getSchooluser() {
        return schooluser;
    }

    public String getPoster() {
        return poster;
    }

    public File getPhoto() {
        // Builds a new File object from the stored path on each call and does not check that the
        // file exists.
        return photoPath != null ? new File(photoPath) : null;
    }

    public String getContent() {
        return content;
    }

    public int getCost() {
        return cost;
    }

    public String getType() {
        return type;
    }

    public PartyType getPartyType() {
        return partyType;
    }

    public int getMinDaka() {
        return minDaka;
    }

    public String getLeading() {
        return leading;
    }

    public String getContact() {
        return contact;
    }

    public String getClasses() {
        return classes;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public long getCreatetime() {
        return createtime;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public int getStudentNum() {
        return studentNum;
    }

    public int getShareNum() {
        return shareNum;
    }

    public int getBrowseNum() {
        return browseNum;
    }
}
