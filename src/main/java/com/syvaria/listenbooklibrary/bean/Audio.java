/*
 * Describes one playable audio chapter of a book and works out where its sound comes from. getUrl
 * builds a remote address from the stored relative path, and getCacheFile maps the same path into
 * the local audiobook cache directory. Download status is not kept on the object; it is looked up
 * in the shared DownloadCache singleton, so getDownloadState and isDownloading need that cache to
 * be initialised. Equality and hashing use only id, which is what the player and isDownloading
 * rely on to recognise the same chapter across separate instances.
 */
package com.syvaria.listenbooklibrary.bean;

import android.content.Context;

import com.syvaria.listenbooklibrary.util.DownloadCache;

import java.io.File;
import java.io.Serializable;

import privanor.Util.PathUtil;

public class Audio implements Serializable {

    private String id;
    private String bookid;
    private String path;
    private String name;
    private String lyric;
    private String time;
    private String subtitles;
    private int playnum;
    private int chapter;
    private int downloadprogress = 0;
    private DownloadState downloadState;
    /**
     * Starts as STOP until a caller sets another state.
     */
    private State state = State.STOP;


    public String getBookid() {
        return bookid;
    }

    public void setBookid(String bookid) {
        this.bookid = bookid;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLyric() {
        // A null lyric is replaced by a fixed placeholder text, so callers never receive null.
        return lyric == null ? "暂无歌词" : lyric;
    }

    public void setLyric(String lyric) {
        this.lyric = lyric;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public String getUrl() {
        // Returns an empty string rather than null when no path is set; otherwise the relative
        // path is appended to a fixed remote base address.
        return path == null ? "" : "http://audio.sample-host.example/" + path;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSubtitles() {
        return subtitles;
    }

    public void setSubtitles(String subtitles) {
        this.subtitles = subtitles;
    }

    public int getPlaynum() {
        return playnum;
    }

    public void setPlaynum(int playnum) {
        this.playnum = playnum;
    }

    public int getChapter() {
        return chapter;
    }

    public void setChapter(int chapter) {
        this.chapter = chapter;
    }

    public int getDownloadprogress() {
        return downloadprogress;
    }

    public void setDownloadprogress(int downloadprogress) {
        this.downloadprogress = downloadprogress;
    }

    /**
     * 获取缓存的音频文件
     */
    public File getCacheFile(Context context) {
        File file = null;
        try {
            // The file name is the second segment of the path split on '/'; for example
            // "book1/ch3.mp3" gives "ch3.mp3" inside the audiobook cache directory. A null path or
            // a path without a slash throws here, the exception is swallowed, and the method
            // returns null.
            file = new File(PathUtil.getCachePath(context, "audiobook") + "/" + getPath().split("/")[1]);
        } catch (Exception e) {
        }
        return file;
    }

    public static String getCachePath(Context context) {
        String path = "";
        try {
            // Any failure while resolving the directory yields an empty string instead of an
            // exception.
            path = PathUtil.getCachePath(context, "audiobook");
        } catch (Exception e) {
        }
        return path;
    }


    /**
     * 获取已经下载的音频缓存文件是否存在
     */
    private boolean isFileExist(Context context) {
        boolean flag = false;
        try {
            File file = getCacheFile(context);
            // A null file from getCacheFile makes exists() throw; the exception is swallowed and
            // the result stays false.
            flag = file.exists();
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * 音频文件当前的下载状态
     */
    public enum DownloadState {
        DOWNLOADED, // 已下载
        UNDOWNLOAD, // 未下载
        DOWNLOADING // 下载中

    }

    public DownloadState getDownloadState() {
        DownloadCache cache = DownloadCache.getInstance();
        // The answer comes from the shared DownloadCache at call time, not from the downloadState
        // field.
        return cache.getDownloadState(this);
    }

    /**
     * 当前是否正在下载，如果下载但并不是当前下载的音频文件，返回false
     */
    public boolean isDownloading() {
        DownloadCache cache = DownloadCache.getInstance();
        // True only when the cache's current download is this chapter, matched by id through
        // equals, and this chapter's state is DOWNLOADING.
        if (cache.getNowAudio() != null && getDownloadState() == DownloadState.DOWNLOADING && this.equals(cache.getNowAudio())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Audio audio = (Audio) o;

        // Ids decide equality, and two null ids count as equal; every other field is ignored.
        return id != null ? id.equals(audio.id) : audio.id == null;
    }


    @Override
    public int hashCode() {
        // Consistent with equals: hashes the id, or returns 0 when the id is null.
        return id != null ? id.hashCode() : 0;
    }

    /**
     * 获取总秒数
     */
    public int getTimeSeccond() {
        int result = 0;
        try {
            // Parses time as "minutes:seconds"; for example "12:05" gives 12*60+5 = 725. A null
            // time, a missing colon or a non-numeric part is swallowed and the result is 0.
            int minuates = Integer.parseInt(time.split(":")[0]);
            int seconds = Integer.parseInt(time.split(":")[1]);
            result = minuates * 60 + seconds;
        } catch (Exception e) {
        }
        return result;
    }
}
