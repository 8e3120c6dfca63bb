/*
 * Holds one sound record: its chapter, scene, name, number and a relative SoundPath. Script keeps
 * these in a list, and Script.getResourceList turns each non-null SoundPath into a ".wav" download
 * URL through Script.getFilePath.
 */
package msgapp.stagelibrary.Bean;

public class Audio {
    private String ChapterName;
    private int ID;
    private String SceneName;
    private String SoundName;
    private String SoundNo;
    /**
     * A null path is skipped by getResourceList. Any "/" in it becomes "-" in the generated URL.
     */
    private String SoundPath;

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String chapterName) {
        ChapterName = chapterName;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getSceneName() {
        return SceneName;
    }

    public void setSceneName(String sceneName) {
        SceneName = sceneName;
    }

    public String getSoundName() {
        return SoundName;
    }

    public void setSoundName(String soundName) {
        SoundName = soundName;
    }

    public String getSoundNo() {
        return SoundNo;
    }

    public void setSoundNo(String soundNo) {
        SoundNo = soundNo;
    }

    public String getSoundPath() {
        return SoundPath;
    }

    public void setSoundPath(String soundPath) {
        SoundPath = soundPath;
    }

}
