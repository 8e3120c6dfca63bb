/*
 * A serializable record of one dubbing script and its category, with two getters that return
 * defaults instead of missing values.
 */
package privanor.Bean;

import java.io.Serializable;

/**
 * 功能：配音剧本
 */
public class Script implements Serializable {
    private Integer id;
    private ScriptCategory category;  //剧本分类
    private String title;
    private String introduction;      //简介
    private String cover;             //封面
    private String coverThum;         //封面缩略图
    private String url;               //剧本内容(json)地址
    private Integer dubnum;           //配音次数

    public Script() {
    }

    /**
     * id不在这里设置
     */
    public Script(ScriptCategory category, String title, String introduction, String cover, String url, Integer dubnum) {
        // Leaves id and coverThum null; setId supplies the id afterwards, and with no thumbnail
        // getCoverThum returns cover.
        this.category = category;
        this.title = title;
        this.introduction = introduction;
        this.cover = cover;
        this.url = url;
        this.dubnum = dubnum;
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getCover() {
        return cover;
    }

    /**
     * 没有缩略图时用封面
     */
    public String getCoverThum() {
        // Example: coverThum null and cover "a.jpg" returns "a.jpg"; the result is null only when
        // both are null.
        return coverThum != null ? coverThum : cover;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 没有数据时为0
     */
    public int getDubnum() {
        // Checks for null before unboxing, because unboxing a null Integer directly would throw
        // NullPointerException.
        return dubnum == null ? 0 : dubnum;
    }
}
