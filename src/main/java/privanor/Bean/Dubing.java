/*
 * Serializable record of one dubbing: the user, script, role name, praise and comment counts,
 * timestamps, a deletion flag, dialog and dubbing counts, and a score. The type field tells
 * personal dubbings from homework dubbings through the two constants. A helper builds the local
 * file path of the score image from the record's id and the user's id.
 */
package privanor.Bean;

import java.io.Serializable;

import privanor.Util.PathUtil;

/**
 * 功能：配音表
 */
public class Dubing implements Serializable {
    /**
     * Allowed values for the type field: TYPE_MY marks the user's own dubbing and TYPE_WORK a
     * homework dubbing.
     */
    public static final int TYPE_MY = 0;
    public static final int TYPE_WORK = 1;

    private Integer id;
    private User user;
    private Script script;
    private String rolename;
    private Integer praisenum;
    private Integer commentnum;
    private String randomcode;
    private Long createtime;
    private Integer ifdelete;//是否被删除
    private Long deletetime;
    private Integer dialognum;// 包含对话数
    private Integer dubtime;// 包含所用配音次数
    private Integer sorce;
    /**
     * Being a plain int, it defaults to 0, which equals TYPE_MY until setType is called.
     */
    private int type;//记录是否是我的配音 还是 作业配音

    public Dubing() {
    }

    /**
     * This constructor leaves id, user, dialognum, dubtime, sorce and type unset.
     */
    public Dubing(Script script, String rolename, Integer praisenum, Integer commentnum, String randomcode, Long createtime, Integer ifdelete, Long deletetime) {
        this.script = script;
        this.rolename = rolename;
        this.praisenum = praisenum;
        this.commentnum = commentnum;
        this.randomcode = randomcode;
        this.createtime = createtime;
        this.ifdelete = ifdelete;
        this.deletetime = deletetime;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Script getScript() {
        return script;
    }

    public void setScript(Script script) {
        this.script = script;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public String getRolename() {
        return rolename;
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public Integer getPraisenum() {
        return praisenum;
    }

    public void setPraisenum(Integer praisenum) {
        this.praisenum = praisenum;
    }

    public Integer getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(Integer commentnum) {
        this.commentnum = commentnum;
    }

    public String getRandomcode() {
        return randomcode;
    }

    public void setRandomcode(String randomcode) {
        this.randomcode = randomcode;
    }

    public Long getCreatetime() {
        return createtime;
    }

    public void setCreatetime(Long createtime) {
        this.createtime = createtime;
    }

    public Integer getIfdelete() {
        return ifdelete;
    }

    public void setIfdelete(Integer ifdelete) {
        this.ifdelete = ifdelete;
    }

    public Long getDeletetime() {
        return deletetime;
    }

    public void setDeletetime(Long deletetime) {
        this.deletetime = deletetime;
    }

    public Integer getDialognum() {
        return dialognum;
    }

    public void setDialognum(Integer dialognum) {
        this.dialognum = dialognum;
    }

    public Integer getDubtime() {
        return dubtime;
    }

    public void setDubtime(Integer dubtime) {
        this.dubtime = dubtime;
    }

    public Integer getSorce() {
        return sorce;
    }

    public void setSorce(Integer sorce) {
        this.sorce = sorce;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Builds the path as shoots directory + id + "_" + user id + "_dubsroce.jpg". For example, id
     * 12 and user 5 give "<shoots>12_5_dubsroce.jpg".
     */
    public String getSroceImgName() {
        String path = null;
        // Any exception, such as a null user, is swallowed and the method returns null. A null id
        // is appended as the text "null".
        try {
            path = PathUtil.getShootsPath() + id + "_" + user.getId() + "_dubsroce.jpg";
        } catch (Exception e) {
        }
        return path;
    }
}
