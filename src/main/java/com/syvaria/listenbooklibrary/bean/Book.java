/*
 * Carries book metadata and the book's list of Audio chapters. Several getters substitute values
 * for missing fields: counts become 0, author and dub names become fixed placeholder texts, the
 * cover file name is expanded to a full image address, and a missing collect time becomes the
 * current clock. Equality and hashing use only id, matching Audio.
 */
package com.syvaria.listenbooklibrary.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class Book implements Serializable {

    private String id;
    private String name;
    private String dubname;
    private String category;
    private String topic;
    private String coverurl;
    private String publishdate;
    private String createdate;
    private Integer collectnum;
    private String introduction;
    private Integer zannum;
    private Integer playnum;
    private String authorname;
    /**
     * May be null until set; hasAudios treats null and empty alike.
     */
    private ArrayList<Audio> audios;
    private Long collecttime;
    private String country;
    /**
     * Plain int, so it reads 0 when never set, unlike the boxed count fields.
     */
    private int nowPlay;

    public ArrayList<Audio> getAudios() {
        return audios;
    }

    public void setAudios(ArrayList<Audio> audios) {
        this.audios = audios;
    }

    public String getAuthorname() {
        return authorname == null ? "示例教研部" : authorname;
    }

    public void setAuthorname(String authorname) {
        this.authorname = authorname;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public Integer getCollectnum() {
        // The boxed count stays null until set; this getter and the other count getters return 0
        // in that case.
        return collectnum == null ? 0 : collectnum;
    }

    public void setCollectnum(Integer collectnum) {
        this.collectnum = collectnum;
    }

    public String getCoverurl() {
        // Empty string when there is no cover; otherwise the stored file name is appended to a
        // fixed image base address.
        return coverurl != null ? "http://img.sample-host.example/audiobook_cover/" + coverurl : "";
    }

    public void setCoverurl(String coverurl) {
        this.coverurl = coverurl;
    }

    public String getCreatedate() {
        return createdate;
    }

    public void setCreatedate(String createdate) {
        this.createdate = createdate;
    }

    public String getDubname() {
        return dubname == null ? "示例配音组" : dubname;
    }

    public void setDubname(String dubname) {
        this.dubname = dubname;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPlaynum() {
        return playnum == null ? 0 : playnum;
    }

    public void setPlaynum(Integer playnum) {
        this.playnum = playnum;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public void setPublishdate(String publishdate) {
        this.publishdate = publishdate;
    }

    public String getTopic() {
        return topic;
    }

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public Integer getZannum() {
        return zannum == null ? 0 : zannum;
    }

    public void setZannum(Integer zannum) {
        this.zannum = zannum;
    }

    public Long getCollecttime() {
        // With no collect time set, each call returns the current clock, so two calls can return
        // different values.
        return collecttime == null ? System.currentTimeMillis() : collecttime;
    }

    public void setCollecttime(Long collecttime) {
        this.collecttime = collecttime;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public int getNowPlay() {
        return nowPlay;
    }

    public void setNowPlay(int nowPlay) {
        this.nowPlay = nowPlay;
    }

    public String[] getLabels() {
        // Always three slots, in the order category, topic, country; any slot may be null, so
        // callers must skip null labels.
        String[] labels = {category, topic, country};
        return labels;
    }

    /**
     * 是否有音频文件
     */
    public boolean hasAudios() {
        // False for both a null list and an empty one.
        return audios != null && audios.size() > 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Book book = (Book) o;

        // Ids decide equality, and two null ids count as equal.
        return id != null ? id.equals(book.id) : book.id == null;

    }

    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }
}
