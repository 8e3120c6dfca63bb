/*
 * Holds one scene: chapter and scene names, id, and background audio and image with their display
 * names. Two Scenes are equal when their chapter and scene names match. Script.getScene does its
 * own name comparison against a Step instead of calling this equals. Script.getResourceList turns
 * BackgroundAudio into an ".mp3" URL and BackgroundImage into a ".jpg" URL.
 */
package msgapp.stagelibrary.Bean;

public class Scenes {
    private String BackgroundAudio;
    private String BackgroundAudioName;
    private String BackgroundImage;
    private String BackgroundImageName;
    private String ChapterName;
    private int Id;
    private String SceneName;

    public String getBackgroundAudio() {
        return BackgroundAudio;
    }

    public void setBackgroundAudio(String backgroundAudio) {
        BackgroundAudio = backgroundAudio;
    }

    public String getBackgroundAudioName() {
        return BackgroundAudioName;
    }

    public void setBackgroundAudioName(String backgroundAudioName) {
        BackgroundAudioName = backgroundAudioName;
    }

    public String getBackgroundImage() {
        return BackgroundImage;
    }

    public void setBackgroundImage(String backgroundImage) {
        BackgroundImage = backgroundImage;
    }

    public String getBackgroundImageName() {
        return BackgroundImageName;
    }

    public void setBackgroundImageName(String backgroundImageName) {
        BackgroundImageName = backgroundImageName;
    }

    public String getChapterName() {
        return ChapterName;
    }

    public void setChapterName(String chapterName) {
        ChapterName = chapterName;
    }

    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public String getSceneName() {
        return SceneName;
    }

    public void setSceneName(String sceneName) {
        SceneName = sceneName;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Scenes) {
            Scenes s = (Scenes) o;
            // Calls equals on the argument's names, so those must be non-null. This object's names
            // may be null, in which case they simply fail to match. Id and the background fields
            // are ignored, so two scenes named the same but with different backgrounds are equal.
            if (s.getChapterName().equals(ChapterName) && s.getSceneName().equals(SceneName)) {
                return true;
            } else {
                return false;
            }
        } else
            return false;
    }
}
